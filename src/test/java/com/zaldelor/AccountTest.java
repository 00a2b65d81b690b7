/*
 * Robolectric tests for login, the profile screen, settings and logout, the drawer's login and
 * membership checks, and feedback. Each test gets a fresh StubServer from Backend.start, which
 * tearDown stops. Tests store a login with Backend.logIn or through the login screen, open
 * MainActivity, and follow the screen a click started with Backend.next. Backend.await waits while
 * server replies reach the views.
 */
package com.zaldelor;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zaldelor.activity.FeedBackActivity;
import com.zaldelor.activity.LoginActivity;
import com.zaldelor.activity.MainActivity;
import com.zaldelor.activity.PersonInfoActivity;
import com.zaldelor.activity.SetUpActivity;
import com.zaldelor.utils.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logInWithNewNameShowsItInHeader() throws Exception {
        // The controller is kept so the test can pause and resume MainActivity later, which makes
        // it show the new login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_userinfo).performClick();
        final LoginActivity login = Backend.next(LoginActivity.class).get();
        login.findViewById(R.id.btn_login).performClick();
        // An empty name stops at a toast and stores no login.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedUtil.getBoolean(app, "isLogined", false));

        ((EditText) login.findViewById(R.id.et_name)).setText("新同学");
        login.findViewById(R.id.btn_login).performClick();
        // Login reaches the server asynchronously, so the test waits until the screen finishes
        // before checking stored data.
        Backend.await(login::isFinishing);
        // The server registers the new name as user 6, and that id is what gets stored.
        assertEquals("6", SharedUtil.getString(app, "userInfo_id"));
        assertEquals("新同学", server.user("6").get("UserName"));
        main.pause().resume();
        Backend.await(() -> text(main.get().findViewById(R.id.tv_name)).equals("新同学"));
    }

    @Test
    public void personInfoShowsNameAndMembership() throws Exception {
        Backend.logIn("2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ll_userinfo).performClick();
        final PersonInfoActivity info = Backend.next(PersonInfoActivity.class).get();
        Backend.await(() -> text(info.findViewById(R.id.tv_name)).equals("李四"));
        assertEquals("未开通会员", text(info.findViewById(R.id.tv_vip)));
    }

    @Test
    public void settingsShowVersionAndLogOutClearsTheGate() throws Exception {
        // User 1 becomes a level-2 member before logging in, so the first load of user 1 finds the
        // membership.
        Backend.member(server, "1", "2");
        Backend.logIn("1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> text(main.get().findViewById(R.id.tv_name)).equals("张三"));
        // The static isOpen flag is true once user 1's record has loaded.
        assertTrue(MainActivity.isOpen);
        main.get().findViewById(R.id.rl_setup).performClick();
        SetUpActivity setUp = Backend.next(SetUpActivity.class).get();
        assertEquals("1.5", text(setUp.findViewById(R.id.tv_version)));
        setUp.findViewById(R.id.btn_logout).performClick();
        assertTrue(setUp.isFinishing());
        assertFalse(SharedUtil.getBoolean(app, "isLogined", false));
        // The stored id reads back as the empty default after logout.
        assertEquals("", SharedUtil.getString(app, "userInfo_id"));
        main.pause().resume();
        assertEquals("未登录", text(main.get().findViewById(R.id.tv_name)));
        // a non-member logs in; before the user's record arrives, the last user's membership opens nothing
        Backend.logIn("2");
        assertEquals("您还不是会员", click(main.get(), R.id.rl_wallpaper));
    }

    /** Clicks a drawer entry and returns the toast it gave, or null when it opened a screen. */
    private String click(MainActivity main, int id) {
        // Clearing the last toast and the started-activity queue keeps the results of earlier
        // clicks from being read as this click's result.
        ShadowToast.reset();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(id).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // A started screen wins: null is returned even if a toast was also shown.
        return started != null ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void drawerEntriesCheckLoginAndMembership() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Logged out, the entries refuse with one of two wordings; setup opens without a login.
        assertEquals("请先登录", click(main, R.id.rl_vip));
        assertEquals("请先登录", click(main, R.id.rl_wallpaper));
        assertEquals("您还未登录", click(main, R.id.rl_picture));
        assertEquals("请先登录", click(main, R.id.rl_cesu));
        assertEquals("您还未登录", click(main, R.id.rl_feedback));
        assertNull(click(main, R.id.rl_setup));

        // User 3 gets level 1 and user 1 gets level 2; user 2 stays a non-member.
        Backend.member(server, "3", "1");
        Backend.member(server, "1", "2");
        // Each case gives a user id, the expected header name, and the toast from wallpaper and
        // picture: none for level 2, the advanced-member prompt for level 1, and the member prompt
        // for no membership.
        String[][] cases = {{"2", "李四", "您还不是会员"}, {"3", "王五", "您还不是高级会员"}, {"1", "张三", null}};
        for (final String[] c : cases) {
            Backend.logIn(c[0]);
            // A fresh MainActivity per case reads the login just stored.
            final MainActivity member = Robolectric.setupActivity(MainActivity.class);
            // Waiting for the name means the user's record, with its membership, has loaded before
            // any click.
            Backend.await(() -> text(member.findViewById(R.id.tv_name)).equals(c[1]));
            assertEquals(c[2], click(member, R.id.rl_wallpaper));
            assertEquals(c[2], click(member, R.id.rl_picture));
            assertNull(click(member, R.id.rl_vip));
            assertNull(click(member, R.id.rl_wifi));
            assertNull(click(member, R.id.rl_cesu));
            assertNull(click(member, R.id.rl_feedback));
        }
    }

    @Test
    public void feedbackChecksFieldsAndIsStored() throws Exception {
        Backend.logIn("2");
        final FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Waits for the submit request to finish the screen.
        Backend.await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The fresh server's first feedback record is this submission, tied to the logged-in user.
        assertEquals("希望增加夜间模式", server.feedback().get(0).get("Advise"));
        assertEquals("2", server.feedback().get(0).get("User_ID"));
    }
}
