/*
 * Drives the Wi-Fi speed test and the three-screen enhance flow against a stub server. setUp
 * starts the server and makes Wi-Fi the active network; network switches it to mobile or to none.
 * speed logs a user in, starts SpeedActivity and waits until its vip_id field leaves -1, meaning
 * the user's reply has been applied. Tests seed users with Backend.member, then check free tries
 * counting down, level gates and their dialogs, network prompts and failures, the averaged and
 * maximum speeds with the needle angle, and that leaving the checks screen stops its steps.
 */
package com.zaldelor;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zaldelor.activity.VipActivity;
import com.zaldelor.wifi.Enhance1Activity;
import com.zaldelor.wifi.Enhance2Activity;
import com.zaldelor.wifi.Enhance3Activity;
import com.zaldelor.wifi.SpeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TreeSet;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedEnhanceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The active network: Wi-Fi, mobile, or none for -1. */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, type, subtype 0, available, and state; null leaves no
        // active network.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** SpeedActivity for the user, once the user's reply has arrived. */
    private SpeedActivity speed(String userId) throws Exception {
        Backend.logIn(userId);
        final SpeedActivity activity = Robolectric.setupActivity(SpeedActivity.class);
        // vip_id is private, so it is read by reflection and unboxed to int.
        Backend.await(() -> (int) ReflectionHelpers.getField(activity, "vip_id") != -1);
        return activity;
    }

    private static String dialogMessage() {
        // The message text of whichever dialog was shown last.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    @Test
    public void memberWithFreeTriesRunsTheTestTwice() throws Exception {
        // User 3 seeded with 1 starts with three free tries.
        Backend.member(server, "3", "1");
        final SpeedActivity activity = speed("3");
        assertEquals("您还可以免费增强3次", text(activity.findViewById(R.id.tv_cesu_freenum)));
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("测速中", text(activity.findViewById(R.id.start_button)));
        // One run takes a free try both on screen and in the server's Test_Wifi_LeftCount.
        Backend.await(() -> text(activity.findViewById(R.id.tv_cesu_freenum)).equals("您还可以免费增强2次"));
        assertEquals("2", server.user("3").get("Test_Wifi_LeftCount"));
        Backend.await(() -> text(activity.findViewById(R.id.start_button)).equals("开始测速"));
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast());
        // After a run the maximum is positive and the current reading matches tv_dan.
        assertTrue(Long.parseLong(text(activity.findViewById(R.id.tv_3))) > 0);
        assertEquals(text(activity.findViewById(R.id.tv_1)), text(activity.findViewById(R.id.tv_dan)));

        // the second run averages its own samples, each shown as it comes, shows their maximum though
        // an earlier run was faster, and the needle turns to the last
        ReflectionHelpers.setField(activity, "maxS", Long.MAX_VALUE);
        // A sorted set, so first and last give the smallest and largest sample shown.
        final TreeSet<Long> samples = new TreeSet<>();
        activity.findViewById(R.id.start_button).performClick();
        // Each poll records the reading on screen until the button reads 开始测速 again.
        Backend.await(() -> {
            samples.add(Long.parseLong(text(activity.findViewById(R.id.tv_1))));
            return text(activity.findViewById(R.id.start_button)).equals("开始测速");
        });
        // A zero reading is not counted as a sample.
        samples.remove(0L);
        long average = Long.parseLong(text(activity.findViewById(R.id.tv_2)));
        assertTrue(average >= samples.first() && average <= samples.last());
        assertEquals(samples.last().toString(), text(activity.findViewById(R.id.tv_3)));
        Animation needle = activity.findViewById(R.id.iv_needle).getAnimation();
        Transformation turned = new Transformation();
        // Only the rotation entries of the matrix are compared, and those do not depend on the
        // sizes passed here.
        needle.initialize(10, 10, 10, 10);
        needle.setStartTime(0);
        needle.getTransformation(1000, turned);
        float[] matrix = new float[9];
        turned.getMatrix().getValues(matrix);
        // getDuShu turns the last shown speed into degrees, the angle the needle should end at.
        double angle = Math.toRadians(activity.getDuShu(Long.parseLong(text(activity.findViewById(R.id.tv_1)))));
        // A rotation by angle θ puts cos θ in MSCALE_X and sin θ in MSKEW_Y, compared within 0.01.
        assertEquals(Math.cos(angle), matrix[Matrix.MSCALE_X], 0.01);
        assertEquals(Math.sin(angle), matrix[Matrix.MSKEW_Y], 0.01);
    }

    @Test
    public void noFreeTriesLeftDownloadsNothing() throws Exception {
        Backend.member(server, "5", "1");
        // its free tries used up
        server.user("5").put("Test_Wifi_LeftCount", "0");
        SpeedActivity activity = speed("5");
        activity.findViewById(R.id.start_button).performClick();
        // With no tries left a dialog appears and the button never changes to 测速中.
        assertEquals("免费次数已用尽", dialogMessage());
        assertEquals("开始测速", text(activity.findViewById(R.id.start_button)));
    }

    @Test
    public void levelsGateTheTest() throws Exception {
        // User 4 is seeded with 3 and user 1 with 2, while user 2 is not seeded at all.
        Backend.member(server, "4", "3");
        Backend.member(server, "1", "2");
        SpeedActivity activity = speed("2");
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("您还不是会员", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Backend.idle();
        Backend.next(VipActivity.class);

        // User 4's level is refused with a message starting 您还不享有此权益.
        speed("4").findViewById(R.id.start_button).performClick();
        assertTrue(dialogMessage().startsWith("您还不享有此权益"));

        activity = speed("1");
        // User 1 sees no free-try count, and the test starts at once.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cesu_freenum).getVisibility());
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("测速中", text(activity.findViewById(R.id.start_button)));
    }

    @Test
    public void offWifiAsksNoNetworkToastsAndFailedDownloadSays() throws Exception {
        Backend.member(server, "1", "2");
        final SpeedActivity activity = speed("1");
        network(ConnectivityManager.TYPE_MOBILE);
        activity.findViewById(R.id.start_button).performClick();
        // On mobile data the user is asked whether to continue.
        assertTrue(dialogMessage().endsWith("是否继续"));

        network(-1);
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_WIFI);
        // With the server down the download fails, a 测速失败 toast shows and the button is reset.
        server.stop();
        activity.findViewById(R.id.start_button).performClick();
        Backend.await(() -> "测速失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始测速", text(activity.findViewById(R.id.start_button)));
        // Restarted so that tearDown has a running server to stop.
        server = Backend.start();
    }

    @Test
    public void enhanceRunsItsChecksAndShowsTheGain() throws Exception {
        Enhance1Activity start = Robolectric.setupActivity(Enhance1Activity.class);
        start.findViewById(R.id.tv_start).performClick();
        // The start screen finishes itself and opens the checks screen, which finishes on its own
        // once every check is done.
        assertTrue(start.isFinishing());
        final Enhance2Activity checks = Backend.next(Enhance2Activity.class).get();
        Backend.await(checks::isFinishing);
        for (int id : new int[]{R.id.tv_t1, R.id.tv_t2, R.id.tv_t3, R.id.tv_wifi1, R.id.tv_wifi2, R.id.tv_wifi3}) {
            assertEquals("成功", text(checks.findViewById(id)));
        }
        // All six checks read 成功 and rl_net2 has been filled in.
        assertTrue(((ViewGroup) checks.findViewById(R.id.rl_net2)).getChildCount() > 0);

        Enhance3Activity result = Backend.next(Enhance3Activity.class).get();
        int gain = Integer.parseInt(text(result.findViewById(R.id.tv_s)));
        // The result screen shows a gain from 4 to 10, inclusive.
        assertTrue(gain >= 4 && gain <= 10);
        result.findViewById(R.id.tv_finishi).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingTheChecksStopsThem() throws Exception {
        ActivityController<Enhance2Activity> controller = Robolectric.buildActivity(Enhance2Activity.class).setup();
        final Enhance2Activity checks = controller.get();
        // The test waits until the step label names the DNS check, then leaves and takes the
        // activity through pause, stop and destroy.
        Backend.await(() -> text(checks.findViewById(R.id.tv_youhua)).equals("DNS域服务器"));
        checks.findViewById(R.id.iv_back).performClick();
        controller.pause().stop().destroy();
        // a step left running would name the next check within about a second
        Thread.sleep(2500);
        Backend.idle();
        assertEquals("DNS域服务器", text(checks.findViewById(R.id.tv_youhua)));
        // Nothing may start the next screen after the checks were left.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
