/*
 * Bridges the game's generic channel flow to ChudianSDK: the base class calls onInit, onLogin,
 * onUpRole, onPayment, onLogout and onExit, and each hands off to the matching ChudianSDK call and
 * reports back through the base's success and failure methods. Logout completion arrives only
 * through the state-change callback registered in onInit. onUpRole keeps the latest role bean,
 * which onExit later passes to the SDK. Host activity lifecycle events are relayed to the SDK
 * because the constructor registers this instance as a listener.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import java.util.Arrays;

/**
 * Channel adapter that forwards the WeltaNiaChannel flow (init, login, role, pay, logout, exit) to
 * ChudianSDK and also registers itself for activity lifecycle callbacks.
 */
public class ChuDianChannel extends WeltaNiaChannel implements BRLifecycleListener {

    /**
     * SDK code handed to the base in setSdkCode, and the prefix of the SDK name "brcd_sdk".
     */
    final static String FLAG = "brcd";

    /**
     * Log label, also passed to showMessage as the first argument when a payment fails.
     */
    final static String TAG = "触点";

    public ChuDianChannel() {
        // Registered here so that the onActivity* relays below receive lifecycle events for as
        // long as this channel exists.
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String code, String name) {
        // Both arguments are ignored: whatever the caller passes, the base always receives code
        // "brcd" and name "brcd_sdk".
        super.setSdkCode(FLAG, FLAG +"_sdk");
    }

    @Override
    public void onProtocol() {
        // There is no protocol step for this channel, so completion is reported at once with true.
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit(final WeltaNiaState sdkState) {
        BRLogger.d("onInit...start...");

        // Set before onInitSuccess so that SDK-side events are caught from the start. An account
        // switch and a plain logout both become onLogoutSuccess, and the new token and user are
        // only logged.
        ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
            @Override
            public void onSwitchAccount(String token, String user) {
                BRLogger.d("%s %s", token, user);
                onLogoutSuccess();
            }

            @Override
            public void onLogout() {
                BRLogger.d("");
                onLogoutSuccess();
            }
        });
        // Success is reported synchronously, because no SDK init call is made here.
        onInitSuccess();
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(final boolean isSwitch) {
        BRLogger.d("onLogin...start...%s", String.valueOf(isSwitch));
        // The result arrives later through the callback, and isSwitch is only logged.
        ChudianSDK.login(getActivity(), new ISdkLoginCallback() {
            @Override
            public void onLoginSuccess(String user, String token, Bundle info) {
                BRLogger.d("%s %s %s", user, token, info);
                // The qualifier is needed to compile: the callback declares its own onLoginSuccess
                // with three parameters, which would hide the outer one-argument method. Only the
                // user id is passed on, and token and info are dropped.
                ChuDianChannel.this.onLoginSuccess(user);
            }

            @Override
            public void onLoginFailed(String msg) {
                BRLogger.d("%s", msg);
                onLoginFailure(msg);
            }
        });
        BRLogger.d("onLogin....end....");
    }

    /**
     * Last role reported by onUpRole, and still null if onUpRole never ran; onExit reads it.
     */
    private RoleInfoBean mRoleInfoBean;
    @Override
    public void onUpRole(WeltaNiaState sdkState, WeltaNiaRole sdkRole) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(sdkRole));

        mRoleInfoBean = new RoleInfoBean();
        mRoleInfoBean.setRoleId(fmtNull(sdkRole.getRoleId()));
        mRoleInfoBean.setRoleName(fmtNull(sdkRole.getRoleName()));
        mRoleInfoBean.setRoleLevel(fmtNull(sdkRole.getRoleLevel()));
        mRoleInfoBean.setServerId(fmtNull(sdkRole.getServerId()));
        mRoleInfoBean.setRolePower(fmtNull(sdkRole.getRolePower()));
        mRoleInfoBean.setServerName(fmtNull(sdkRole.getServerName()));

        // The second argument is true only for the create event, so every other role event is
        // reported as an update.
        ChudianSDK.setRoleInfo(mRoleInfoBean, sdkRole.getRoleEvent() == WeltaNiaRole.Event.create);

        // Reported right away, not from any SDK callback.
        onUpRoleSuccess();
        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaState sdkState, WeltaNiaPay sdkPay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(sdkPay));

        PayInfoBean info = new PayInfoBean();
        info.setPrice(BRUtils.fmtInt(sdkPay.getProductPrice()));
        info.setOrderId(sdkPay.getOrderNum());
        info.setServerId(fmtNull(sdkPay.getServerId()));
        info.setServerName(fmtNull(sdkPay.getServerName()));
        info.setRoleId(fmtNull(sdkPay.getRoleId()));
        info.setRoleName(fmtNull(sdkPay.getRoleName()));
        info.setRoleLevel(fmtNull(sdkPay.getRoleLevel()));
        info.setProductId(fmtNull(sdkPay.getProductId()));
        info.setProductName(fmtNull(sdkPay.getProductName()));
        // The order number goes out twice, as the order id and as ext1.
        info.setExt1(sdkPay.getOrderNum());

        ChudianSDK.pay(getActivity(), info, new ISdkPayCallback() {
            @Override
            public void onPaySuccess() {
                BRLogger.d("");
                onPaymentSuccess();
            }

            @Override
            public void onPayFailed(String msg) {
                BRLogger.d("%s", msg);
                onPaymentFailure(msg);
                // A failure is reported and also shown to the user. A cancel below is reported
                // with an empty message and no dialog.
                showMessage(TAG, msg);
            }

            @Override
            public void onPayCancel() {
                BRLogger.d("");
                onPaymentFailure("");
            }
        });
        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState sdkState) {
        BRLogger.d("onLogout...start...");
        // onLogoutSuccess is not called here. It comes only through the state-change callback
        // registered in onInit.
        ChudianSDK.logout(getActivity());
        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // If no role was ever reported, this passes null.
        ChudianSDK.exit(getActivity(), mRoleInfoBean);
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean isShow) {
        // Only logged; the floating window is not controlled for this channel.
        BRLogger.d("onFloating...start...%s", String.valueOf(isShow));
    }

    /**
     * 生命周期接口回调
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
        ChudianSDK.onActivityCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
        // Restart and start are both forwarded on every start, including the first.
        ChudianSDK.onActivityRestart(activity);
        ChudianSDK.onActivityStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        ChudianSDK.onActivityResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        ChudianSDK.onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        ChudianSDK.onActivityStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only logged, not forwarded to the SDK.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        ChudianSDK.onActivityDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are only logged, not forwarded.
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode,
                Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
        // Uses getActivity() because this callback carries no activity argument.
        ChudianSDK.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        // Configuration changes are only logged.
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }
}
