package com.weltania.android.utils;

public final class BRUtils {

    /** The whole part of a number given as text ("6.50" gives 6); 0 where the text is no number. */
    public static int fmtInt(String s) {
        try {
            // The cast truncates toward zero ("-2.7" gives -2) and clamps beyond int range; null
            // or bad text throws into the catch.
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
