package com.bbbtgo.supersdk.common.callback;

/** Chudian SDK stand-in. */
public interface ISdkPayCallback {
    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
