/*
 * Robolectric tests of the Chudian channel against ChudianSDK, which logs every call it receives.
 * Each test gets a new activity and channel, with init called before setup. The tests then compare
 * two traces: answers, built from the channel callback, and the SDK log lines read back by sdk().
 * The static SDK fields are cleared first because they outlive a single test.
 */
package com.weltania.android.platform;

import static org.junit.Assert.*;

import android.app.Activity;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChuDianChannelTest {
    /**
     * Gson leaves null fields out, so this expects every field of a role with only its event set
     * to be sent as an empty string.
     */
    private static final String ROLE = "{'roleId':'','roleName':'','roleLevel':'','rolePower':'','serverId':'','serverName':''}";
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
    private final ChuDianChannel channel = new ChuDianChannel();
    private final WeltaNiaRole role = new WeltaNiaRole();
    /**
     * Each callback appends "step ok msg|", so "init true |" marks an empty message.
     */
    private String answers = "";

    @Before
    public void setUp() {
        // While both fields are null, login fails and String.valueOf turns the pay answer into
        // "null", which falls through to "unpaid".
        ChudianSDK.sAccount = ChudianSDK.sPayAnswer = null;
        role.setRoleEvent(WeltaNiaRole.Event.create);
        channel.init(controller.get(), "code", "name", (step, ok, msg) -> answers += step + " " + ok + " " + msg + "|");
        controller.setup();
    }

    private String sdk() {
        StringBuilder log = new StringBuilder();
        // Double quotes become single quotes so that the JSON can be matched by plain Java
        // literals.
        ShadowLog.getLogsForTag("ChudianSDK").forEach(l -> log.append(l.msg.replace('"', '\'')).append('\n'));
        return log.toString();
    }

    @Test
    public void initAndLifecycle() {
        // init together with setup has already produced both answers, in this order.
        assertEquals("protocol true |init true |", answers);
        // The state ends up holding "brcd" and "brcd_sdk", not the code and name handed to init.
        assertEquals("brcd brcd_sdk", channel.getState().getSdkCode() + " " + channel.getState().getSdkName());
        controller.pause().stop().destroy();
        // A null Intent is logged as the word null.
        channel.onActivityResult(1, 2, null);
        assertEquals("setStateChangeCallback\nonActivityCreate\nonActivityRestart\nonActivityStart\nonActivityResume\n"
                + "onActivityPause\nonActivityStop\nonActivityDestroy\nonActivityResult 1 2 null\n", sdk());
    }

    @Test
    public void login() {
        channel.login(false);
        ChudianSDK.sAccount = "hero_42";
        channel.login(false);
        // The first login fails with the SDK's message. The second one succeeds and returns the
        // account as msg.
        assertTrue(answers.endsWith("|login false no account signed in|login true hero_42|"));
    }

    @Test
    public void upRoleFlagsOnlyCreate() {
        channel.upRole(role);
        role.setRoleEvent(WeltaNiaRole.Event.levelUp);
        channel.upRole(role);
        // Both role reports succeed, but only the create event reaches the SDK with true.
        assertTrue(answers.endsWith("|role true |role true |"));
        assertTrue(sdk().endsWith("setRoleInfo " + ROLE + " true\nsetRoleInfo " + ROLE + " false\n"));
    }

    @Test
    public void paymentUnpaidPaidAndCancel() {
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setProductPrice("30.50");
        pay.setOrderNum("o-77");
        channel.payment(pay);
        // With no pay answer set, the SDK fails with "unpaid", and that failure is shown as a
        // toast.
        assertEquals("触点: unpaid", ShadowToast.getTextOfLatestToast());
        // The price "30.50" reaches the SDK as the whole number 30, and the order number fills
        // both orderId and ext1.
        assertTrue(sdk().matches("(?s).*pay \\{'price':30,'orderId':'o-77',.*'ext1':'o-77'}\n"));
        ChudianSDK.sPayAnswer = "paid";
        channel.payment(pay);
        ChudianSDK.sPayAnswer = "cancel";
        channel.payment(pay);
        // A cancel is reported as a failure with an empty message.
        assertTrue(answers.endsWith("|pay false unpaid|pay true |pay false |"));
        // Three payments produce only one toast, since neither success nor cancel shows one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void logoutAndSwitchAccount() {
        channel.logout();
        assertTrue(answers.endsWith("|init true |logout true |"));
        ChudianSDK.switchAccount("alt");
        // A switch made in the SDK is reported as a second logout, with no login answer after it.
        assertEquals("protocol true |init true |logout true |logout true |", answers);
    }

    @Test
    public void exit() {
        channel.upRole(role);
        channel.exit();
        // exit sends the SDK the last role reported through upRole.
        assertTrue(sdk().endsWith("\nexit " + ROLE + "\n"));
        // The SDK's exit finishes the activity.
        assertTrue(controller.get().isFinishing());
    }
}
