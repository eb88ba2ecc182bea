/*
 * Formats a printf-style message and logs it at debug level.
 */
package com.weltania.android.utils;

import android.util.Log;

public final class BRLogger {
    public static void d(String format, Object... args) {
        Log.d("WeltaNia", String.format(format, args));
    }
}
