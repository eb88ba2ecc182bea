/*
 * Base for channel adapters. The game calls init once and then the public steps, each of which is
 * handed to an abstract hook that a subclass fills in, and every outcome comes back through one
 * Callback. Startup is a chain: init calls onProtocol, the subclass answers with onProtocolEnd,
 * and within this class only an agreement leads on to onInit. mState is a single object passed to
 * onInit, onUpRole, onPayment and onLogout. Listeners are registered for lifecycle callbacks
 * during init, while activity results, permission results and configuration changes are forwarded
 * to them by hand.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;

import java.util.ArrayList;
import java.util.List;

/** Base of every channel: the game calls its public steps and hears each answer through Callback. */
public abstract class WeltaNiaChannel {

    /**
     * The step names come from the helpers below: "protocol", "init", "login", "role", "pay" and
     * "logout". On a login success msg carries the user, on a failure it carries the error text,
     * and otherwise it is empty.
     */
    public interface Callback {
        void onResult(String step, boolean success, String msg);
    }

    /**
     * The same instance is handed to every hook, so a code set through setSdkCode is seen by later
     * steps.
     */
    private final WeltaNiaState mState = new WeltaNiaState();
    /**
     * Listeners are forwarded calls in the order they were added.
     */
    private final List<BRLifecycleListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private Callback mCallback;

    /**
     * Run this before any step or helper, because mActivity and mCallback are only set here.
     */
    public void init(Activity activity, String code, String name, Callback callback) {
        mActivity = activity;
        mCallback = callback;
        setSdkCode(code, name);
        // Only listeners added before this point are registered with the application, which
        // reports the lifecycle of all its activities. Listeners added later still receive the
        // three forwarded calls below.
        mListeners.forEach(activity.getApplication()::registerActivityLifecycleCallbacks);
        // This call comes last so that mCallback and mState are ready when the subclass answers
        // through onProtocolEnd.
        onProtocol();
    }

    /**
     * The public steps do nothing themselves. Three of them pass mState along, and login and exit
     * do not.
     */
    public void login(boolean isSwitch) { onLogin(isSwitch); }
    public void upRole(WeltaNiaRole role) { onUpRole(mState, role); }
    public void payment(WeltaNiaPay pay) { onPayment(mState, pay); }
    public void logout() { onLogout(mState); }
    public void exit() { onExit(); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mListeners.forEach(listener -> listener.onActivityResult(requestCode, resultCode, data));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mListeners.forEach(listener -> listener.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mListeners.forEach(listener -> listener.onConfiguration(newConfig));
    }

    public abstract void onProtocol();
    public abstract void onInit(WeltaNiaState sdkState);
    public abstract void onLogin(boolean isSwitch);
    public abstract void onUpRole(WeltaNiaState sdkState, WeltaNiaRole sdkRole);
    public abstract void onPayment(WeltaNiaState sdkState, WeltaNiaPay sdkPay);
    public abstract void onLogout(WeltaNiaState sdkState);
    public abstract void onExit();
    public abstract void onFloating(boolean isShow);

    protected void setSdkCode(String code, String name) {
        mState.setSdkCode(code);
        mState.setSdkName(name);
    }

    public WeltaNiaState getState() { return mState; }

    /**
     * The "protocol" answer always goes out first. A refusal stops there, with no onInit call and
     * no "init" answer.
     */
    protected void onProtocolEnd(boolean agree) {
        mCallback.onResult("protocol", agree, "");
        if (agree) {
            onInit(mState);
        }
    }

    /**
     * Each helper maps to exactly one step name. Init, role and logout only have a success form.
     */
    protected void onInitSuccess() { mCallback.onResult("init", true, ""); }
    protected void onLoginSuccess(String user) { mCallback.onResult("login", true, user); }
    protected void onLoginFailure(String msg) { mCallback.onResult("login", false, msg); }
    protected void onUpRoleSuccess() { mCallback.onResult("role", true, ""); }
    protected void onPaymentSuccess() { mCallback.onResult("pay", true, ""); }
    protected void onPaymentFailure(String msg) { mCallback.onResult("pay", false, msg); }
    protected void onLogoutSuccess() { mCallback.onResult("logout", true, ""); }

    /**
     * Shows one short toast on the activity given to init, reading "title: msg".
     */
    protected void showMessage(String title, String msg) {
        Toast.makeText(mActivity, title + ": " + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, null gives "" and "x" stays "x".
     */
    protected String fmtNull(String s) { return s == null ? "" : s; }
    protected Activity getActivity() { return mActivity; }
    /**
     * Call this before init if the listener also needs lifecycle callbacks.
     */
    protected void addOnLifecycleListener(BRLifecycleListener listener) { mListeners.add(listener); }
}
