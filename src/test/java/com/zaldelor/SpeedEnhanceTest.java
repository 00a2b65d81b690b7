package com.zaldelor;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaldelor.activity.VipActivity;
import com.zaldelor.utils.SharedUtil;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

import static org.junit.Assert.assertEquals;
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
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** SpeedActivity for the user, once the user's reply has arrived. */
    private SpeedActivity speed(String userId) throws Exception {
        Backend.logIn(userId);
        final SpeedActivity activity = Robolectric.setupActivity(SpeedActivity.class);
        Backend.await(() -> (int) ReflectionHelpers.getField(activity, "vip_id") != -1);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void memberWithFreeTriesRunsTheTest() throws Exception {
        final SpeedActivity activity = speed("3");
        assertEquals("您还可以免费增强2次", text(activity, R.id.tv_cesu_freenum));
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("测速中", text(activity, R.id.start_button));
        Backend.await(() -> text(activity, R.id.tv_cesu_freenum).equals("您还可以免费增强1次"));
        assertEquals("1", server.user("3").get("Test_Wifi_LeftCount"));
        Backend.await(() -> text(activity, R.id.start_button).equals("开始测速"));
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast());
        assertTrue(Long.parseLong(text(activity, R.id.tv_3)) > 0);
        assertTrue(Long.parseLong(text(activity, R.id.tv_2)) > 0);
        assertEquals(text(activity, R.id.tv_1), text(activity, R.id.tv_dan));
    }

    @Test
    public void noFreeTriesLeftDownloadsNothing() throws Exception {
        SpeedActivity activity = speed("5");
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("免费次数已用尽", dialogMessage());
        assertEquals("开始测速", text(activity, R.id.start_button));
    }

    @Test
    public void levelsGateTheTest() throws Exception {
        SpeedActivity activity = speed("2");
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("您还不是会员", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Backend.idle();
        assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        speed("4").findViewById(R.id.start_button).performClick();
        assertTrue(dialogMessage().startsWith("您还不享有此权益"));

        activity = speed("1");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cesu_freenum).getVisibility());
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("测速中", text(activity, R.id.start_button));
    }

    @Test
    public void offWifiAsksNoNetworkToastsAndFailedDownloadSays() throws Exception {
        final SpeedActivity activity = speed("1");
        network(ConnectivityManager.TYPE_MOBILE);
        activity.findViewById(R.id.start_button).performClick();
        assertTrue(dialogMessage().endsWith("是否继续"));

        network(-1);
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_WIFI);
        server.stop();
        activity.findViewById(R.id.start_button).performClick();
        Backend.await(() -> "测速失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始测速", text(activity, R.id.start_button));
        server = Backend.start();
    }

    @Test
    public void enhanceRunsItsChecksAndShowsTheGain() throws Exception {
        Enhance1Activity start = Robolectric.setupActivity(Enhance1Activity.class);
        start.findViewById(R.id.tv_start).performClick();
        assertTrue(start.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Enhance2Activity.class.getName(), intent.getComponent().getClassName());
        final Enhance2Activity checks = Robolectric.buildActivity(Enhance2Activity.class, intent).setup().get();
        Backend.await(checks::isFinishing);
        for (int id : new int[]{R.id.tv_t1, R.id.tv_t2, R.id.tv_t3, R.id.tv_wifi1, R.id.tv_wifi2, R.id.tv_wifi3}) {
            assertEquals("成功", text(checks, id));
        }
        assertTrue(((ViewGroup) checks.findViewById(R.id.rl_net2)).getChildCount() > 0);

        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Enhance3Activity.class.getName(), intent.getComponent().getClassName());
        Enhance3Activity result = Robolectric.buildActivity(Enhance3Activity.class, intent).setup().get();
        int gain = Integer.parseInt(text(result, R.id.tv_s));
        assertTrue(gain >= 4 && gain <= 10);
        result.findViewById(R.id.tv_finishi).performClick();
        assertTrue(result.isFinishing());
    }
}
