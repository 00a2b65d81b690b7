package com.zaldelor;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zaldelor.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherCartoonTest {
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

    private String weather(int id) {
        return text(main.wFragment.getView().findViewById(id));
    }

    @Test
    public void weatherShowsTodayAndNextTwoDays() throws Exception {
        main.findViewById(R.id.main_weather).performClick();
        Backend.await(() -> main.wFragment.getView() != null && weather(R.id.tv_status).length() > 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), weather(R.id.tv_date));
        assertEquals(new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(day.getTime()), weather(R.id.tv_week));
        assertEquals("晴", weather(R.id.tv_status));
        assertEquals("-3~6℃", weather(R.id.tv_temperature));
        assertEquals("风力：北风3级", weather(R.id.tv_wind));
        assertEquals("湿度：35%", weather(R.id.tv_humidity));
        assertEquals("气压：1025hPa", weather(R.id.tv_pressure));
        assertEquals("PM2.5：42", weather(R.id.tv_pm));
        assertEquals("空气质量：优", weather(R.id.tv_quality));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format.format(day.getTime()), weather(R.id.tv_date1));
        assertEquals("多云", weather(R.id.tv_status1));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format.format(day.getTime()), weather(R.id.tv_date2));
        assertEquals("-5~1℃", weather(R.id.tv_temperature2));
    }

    @Test
    public void cartoonsPageAndRefresh() throws Exception {
        main.findViewById(R.id.main_cartoon).performClick();
        Backend.await(() -> main.cFragment.getView() != null
                && ((RecyclerView) main.cFragment.getView()).getAdapter().getItemCount() == 10);
        final RecyclerView list = (RecyclerView) main.cFragment.getView();
        assertEquals("漫画1", text(Backend.row(list, 0).findViewById(R.id.tv_mh_name)));
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, -100000);
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
    }
}
