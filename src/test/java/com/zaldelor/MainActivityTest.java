/*
 * Drives MainActivity under Robolectric: it must open on the news tab, switch the pager page, tab
 * text colours and tab icons when a tab is tapped, slide the cursor under the tapped tab, and open
 * the side drawer with the content scaled down. The color and icon helpers read a tab's current
 * text colour and the resource its icon was created from, so selected and normal states compare as
 * plain ints. cursorLeft plays the cursor's animation to its end to find where it rests.
 */
package com.zaldelor;

import android.graphics.Matrix;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.activity.MainActivity;
import com.zaldelor.weight.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Robolectric records the resource id each drawable was inflated from, so the selected and
     * normal icons are told apart by id.
     */
    private int icon(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The cursor's left edge once its slide has ended. */
    private static float cursorLeft(ImageView cursor) {
        Animation slide = cursor.getAnimation();
        Transformation moved = new Transformation();
        // Zero sizes are passed because only the translation is read from the result.
        slide.initialize(0, 0, 0, 0);
        slide.setStartTime(0);
        // A start of 0 and a sample at 1000 ms take the slide to be a second or shorter, so the
        // sample is its final position.
        slide.getTransformation(1000, moved);
        float[] by = new float[9];
        float[] at = new float[9];
        moved.getMatrix().getValues(by);
        cursor.getImageMatrix().getValues(at);
        // The resting left edge is the animation's x translation added to the image matrix's own x
        // offset.
        return by[Matrix.MTRANS_X] + at[Matrix.MTRANS_X];
    }

    @Test
    public void startsOnNewsTabSwitchesTabsAndOpensDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int blue = activity.getResources().getColor(R.color.blue);
        int grey = activity.getResources().getColor(R.color.color8DA4B7);
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.vPager);
        // On start, page 0, the news tab in blue with its selected icon, and 未登录 as the name when
        // no user is logged in.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_news));
        assertEquals(R.mipmap.main_news_s, icon(activity, R.id.iv_news));
        assertEquals("未登录", text(activity.findViewById(R.id.tv_name)));

        activity.findViewById(R.id.main_weather).performClick();
        // Pending main looper tasks run before the weather tab's state is checked.
        Backend.idle();
        // Tapping weather moves the pager to page 3, turns the news tab grey and gives it its
        // normal icon.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_weather));
        assertEquals(grey, color(activity, R.id.tv_news));
        assertEquals(R.mipmap.main_weather_s, icon(activity, R.id.iv_weather));
        assertEquals(R.mipmap.main_news_n, icon(activity, R.id.iv_news));

        activity.findViewById(R.id.main_class).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.main_class_s, icon(activity, R.id.iv_class));

        // the cursor ends under the tab that was tapped
        ImageView cursor = (ImageView) activity.findViewById(R.id.cursor);
        // Each tab is tapped in turn and the cursor, as wide as its drawable, must lie wholly
        // between that tab's left and right edges.
        for (int id : new int[]{R.id.main_cartoon, R.id.main_news, R.id.main_weather, R.id.main_class}) {
            View tab = activity.findViewById(id);
            tab.performClick();
            float left = cursorLeft(cursor);
            assertTrue(left >= tab.getLeft() && left + cursor.getDrawable().getIntrinsicWidth() <= tab.getRight());
        }

        activity.findViewById(R.id.ll_menu).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.id_drawerLayout);
        // the drawer slides on each frame that draws it
        for (int i = 0; i < 30; i++) {
            // 30 steps of 50 ms give 1.5 s of looper time; computeScroll is called by hand because
            // it is what each drawn frame would call.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // the content shrinks to 0.8 beside the open menu
        assertEquals(0.8f, drawer.getChildAt(0).getScaleX(), 0.01f);
    }
}
