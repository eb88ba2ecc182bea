package com.bbbtgo.supersdk.common.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bbbtgo.supersdk.common.bean.*;
import com.bbbtgo.supersdk.common.callback.*;
import com.google.gson.Gson;

import java.util.UUID;

/** Stand-in for the Chudian SDK's sign-in and billing: logs each call; see README. */
public class ChudianSDK {
    public static String sAccount, sPayAnswer;
    private static ISdkStateChangeCallback sStateCallback;

    private static void log(String call, Object... handed) {
        for (Object o : handed) {
            call += " " + (o instanceof RoleInfoBean || o instanceof PayInfoBean ? new Gson().toJson(o) : o);
        }
        Log.d("ChudianSDK", call);
    }

    public static void setStateChangeCallback(ISdkStateChangeCallback callback) {
        log("setStateChangeCallback");
        sStateCallback = callback;
    }

    public static void login(Activity activity, ISdkLoginCallback callback) {
        log("login", sAccount);
        if (sAccount == null) {
            callback.onLoginFailed("no account signed in");
        } else {
            callback.onLoginSuccess(sAccount, UUID.randomUUID().toString(), new Bundle());
        }
    }

    /** The player switching account in the SDK's menu. */
    public static void switchAccount(String user) {
        log("switchAccount", user);
        sAccount = user;
        sStateCallback.onSwitchAccount(UUID.randomUUID().toString(), user);
    }

    public static void setRoleInfo(RoleInfoBean role, boolean create) {
        log("setRoleInfo", role, create);
    }

    public static void pay(Activity activity, PayInfoBean info, ISdkPayCallback callback) {
        log("pay", info);
        switch (String.valueOf(sPayAnswer)) {
            case "paid" -> callback.onPaySuccess();
            case "cancel" -> callback.onPayCancel();
            default -> callback.onPayFailed("unpaid");
        }
    }

    public static void logout(Activity activity) {
        log("logout");
        sStateCallback.onLogout();
    }

    public static void exit(Activity activity, RoleInfoBean role) {
        log("exit", role);
        activity.finish();
    }

    public static void onActivityCreate(Activity a) { log("onActivityCreate"); }
    public static void onActivityRestart(Activity a) { log("onActivityRestart"); }
    public static void onActivityStart(Activity a) { log("onActivityStart"); }
    public static void onActivityResume(Activity a) { log("onActivityResume"); }
    public static void onActivityPause(Activity a) { log("onActivityPause"); }
    public static void onActivityStop(Activity a) { log("onActivityStop"); }
    public static void onActivityDestroy(Activity a) { log("onActivityDestroy"); }

    public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }
}
