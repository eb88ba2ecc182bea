package com.bbbtgo.supersdk.common.callback;

import android.os.Bundle;

/** Chudian SDK stand-in. */
public interface ISdkLoginCallback {
    void onLoginSuccess(String user, String token, Bundle info);

    void onLoginFailed(String msg);
}
