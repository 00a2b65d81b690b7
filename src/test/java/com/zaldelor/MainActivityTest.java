package com.zaldelor;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.activity.MainActivity;
import com.zaldelor.weight.MyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private int icon(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startsOnNewsTabSwitchesTabsAndOpensDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int blue = activity.getResources().getColor(R.color.blue);
        int grey = activity.getResources().getColor(R.color.color8DA4B7);
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.vPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_news));
        assertEquals(R.mipmap.main_news_s, icon(activity, R.id.iv_news));
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        long now = SystemClock.uptimeMillis();
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0)));

        activity.findViewById(R.id.main_weather).performClick();
        Backend.idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_weather));
        assertEquals(grey, color(activity, R.id.tv_news));
        assertEquals(R.mipmap.main_weather_s, icon(activity, R.id.iv_weather));
        assertEquals(R.mipmap.main_news_n, icon(activity, R.id.iv_news));
        assertTrue(activity.findViewById(R.id.cursor).getAnimation() != null);

        activity.findViewById(R.id.main_class).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.main_class_s, icon(activity, R.id.iv_class));

        activity.findViewById(R.id.ll_menu).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.id_drawerLayout);
        // the drawer slides on each frame that draws it
        for (int i = 0; i < 30; i++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // the content shrinks to 0.8 beside the open menu
        assertEquals(0.8f, drawer.getChildAt(0).getScaleX(), 0.01f);
    }

    @Test
    public void headerShowsLoggedInUser() throws Exception {
        Backend.logIn("1");
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final TextView name = (TextView) activity.findViewById(R.id.tv_name);
        Backend.await(() -> name.getText().toString().equals("张三"));
        assertTrue(MainActivity.isOpen);
        assertEquals(MainActivity.vip_id2, MainActivity.vip_id);
    }
}
