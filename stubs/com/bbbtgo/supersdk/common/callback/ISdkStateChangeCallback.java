package com.bbbtgo.supersdk.common.callback;

/** Chudian SDK stand-in. */
public interface ISdkStateChangeCallback {
    void onSwitchAccount(String token, String user);

    void onLogout();
}
