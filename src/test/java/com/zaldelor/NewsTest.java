/*
 * Exercises the three pages of MainActivity's news tab against a stub server: item counts, loading
 * more on scroll, pull-to-refresh by a drag, opening the detail activities, and whether each row
 * shows a picture. setUp starts the server before the activity so requests made at startup can be
 * answered, and tearDown stops it after each test. list selects a page by tapping its header and
 * waits until that page's RecyclerView holds items; title and touch read a row's title and send
 * raw touch events.
 */
package com.zaldelor;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zaldelor.activity.InformationDetailsActivity;
import com.zaldelor.activity.MainActivity;
import com.zaldelor.activity.NewsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of the news tab's page 0 资讯, 1 教育培训 or 2 科普宣传, once it holds items. */
    private RecyclerView list(int page) throws Exception {
        main.findViewById(page == 0 ? R.id.tv_information : page == 1 ? R.id.tv_education : R.id.tv_science).performClick();
        // The page's fragment is taken by index from aFragmnet's child fragments, and its root
        // view is the RecyclerView.
        final Fragment fragment = main.aFragmnet.getChildFragmentManager().getFragments().get(page);
        // Items arrive asynchronously, so the list is only returned once its adapter is no longer
        // empty.
        Backend.await(() -> ((RecyclerView) fragment.getView()).getAdapter().getItemCount() > 0);
        return (RecyclerView) fragment.getView();
    }

    private static String title(RecyclerView list, int position) throws Exception {
        // Scrolling first lays out the row at that position so that Backend.row can find it.
        list.scrollToPosition(position);
        return text(Backend.row(list, position).findViewById(R.id.tv_title));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event sits at x 10 and the given y with no meta state; the down and event times are
        // the same instant.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void informationPagesRefreshesAndOpensDetails() throws Exception {
        final RecyclerView list = list(0);
        // The first page holds 8 items; scrolling far past the bottom loads more until there are
        // 10, and position 8 is the ninth item.
        assertEquals(8, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("资讯9：校园网络升级通知", title(list, 8));

        list.scrollBy(0, -100000);
        // A down at y 10 and an up at y 400, a 390 px drag from the top, is a pull-to-refresh,
        // which reloads only the first page and brings the count back to 8.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_UP, 400);
        Backend.await(() -> list.getAdapter().getItemCount() == 8);

        // Position 2 is the third item, so the detail screen shows 资讯3 with its source, its
        // prefixed update time, its body and two pictures.
        Backend.row(list, 2).performClick();
        InformationDetailsActivity details = Backend.next(InformationDetailsActivity.class).get();
        assertEquals("资讯3：校园网络升级通知", text(details.findViewById(R.id.tv_title)));
        assertEquals("校园网", text(details.findViewById(R.id.tv_press)));
        assertEquals("更新于2026-12-03 08:00", text(details.findViewById(R.id.tv_time)));
        assertEquals("资讯3的正文。", text(details.findViewById(R.id.tv_content)));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerview_picture)).getAdapter().getItemCount());

        // a refresh whose first page comes back empty leaves no rows on screen
        server.stop();
        // The restarted server is given two extra strings that alter its replies.
        server = Backend.start("\"Type\": \"1\"", "\"Type\": \"0\"");
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_UP, 400);
        // The child count is checked rather than the adapter count, since the rows on screen are
        // what must go.
        Backend.await(() -> list.getChildCount() == 0);
    }

    @Test
    public void educationShowsTenAndOpensFetchedContent() throws Exception {
        RecyclerView list = list(1);
        assertEquals(10, list.getAdapter().getItemCount());
        Backend.row(list, 0).performClick();
        final NewsDetailsActivity details = Backend.next(NewsDetailsActivity.class).get();
        assertEquals("教育培训1：期末复习讲座", text(details.findViewById(R.id.tv_title)));
        assertEquals("教务处", text(details.findViewById(R.id.tv_press)));
        // The body is fetched after the detail screen opens, so the test waits for its two
        // paragraphs, joined by a newline.
        Backend.await(() -> text(details.findViewById(R.id.tv_content)).equals("教育培训1的第一段。\n教育培训1的第二段。"));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview_picture)).getAdapter().getItemCount());
    }

    @Test
    public void scienceShowsItsOwnItems() throws Exception {
        RecyclerView list = list(2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("科普1：如何保护视力", title(list, 0));
    }

    @Test
    public void itemWithoutTitlePictureShowsFirstPictureOrNone() throws Exception {
        RecyclerView list = list(0);
        assertEquals(View.VISIBLE, Backend.row(list, 0).findViewById(R.id.new_img).getVisibility());
        assertEquals(View.GONE, Backend.row(list, 1).findViewById(R.id.new_img).getVisibility());
        // isShown also requires every ancestor to be visible, not just the image itself.
        assertTrue(Backend.row(list, 2).findViewById(R.id.new_img).isShown());
    }
}
