/*
 * Walks a channel through every step once under Robolectric, printing each answer from the
 * channel. Logging goes to standard output, so both the answers and the ChudianSDK log lines can
 * be read there.
 */
package com.weltania.android.example;

import android.app.Activity;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.platform.ChuDianChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: a game driving the channel through every step. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        // Without this, Robolectric keeps log lines in memory and nothing from Log.d is printed.
        ShadowLog.stream = System.out;
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class);
        ChuDianChannel channel = new ChuDianChannel();
        // init runs before setup so that the registered listeners see the activity being created,
        // started and resumed.
        channel.init(game.get(), "demo", "Demo", (step, ok, msg) -> System.out.println(step + ": " + ok + " " + msg));
        game.setup();
        // The account is set before login. While it is null, ChudianSDK reports a login failure
        // instead.
        ChudianSDK.sAccount = "player_1";
        channel.login(false);
        WeltaNiaRole role = new WeltaNiaRole();
        // The create event makes this the first role report.
        role.setRoleEvent(WeltaNiaRole.Event.create);
        role.setRoleName("Aria");
        channel.upRole(role);
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setOrderNum("o-1");
        pay.setProductPrice("6.00");
        channel.payment(pay);
        channel.logout();
        channel.exit();
    }
}
