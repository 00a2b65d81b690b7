package com.zaldelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.config.UrlConfig;
import com.zaldelor.utils.SharedUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh stand-in server for each test, with the JVM's proxy pointed at it, and a
 * wait that runs the main looper until a condition holds.
 */
public class Backend {
    private static final String DATA = "stubs/server/data.json";

    public static StubServer start() throws IOException {
        return start(new StubServer(DATA));
    }

    /** A server on the data file with one piece of its text replaced. */
    public static StubServer start(String from, String to) throws IOException {
        Path data = Files.createTempFile("data", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get(DATA)), UTF_8).replace(from, to).getBytes(UTF_8));
        return start(new StubServer(data.toString()));
    }

    private static StubServer start(StubServer server) throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
        return server;
    }

    /** Stores a login as LoginActivity does. */
    public static void logIn(String userId) {
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogined", true);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "userInfo_id", userId);
    }

    /** Makes the user a member of the level the only way there is: an Alipay order that the test pays. */
    public static void member(StubServer server, String userId, String vipId) throws IOException {
        new URL(UrlConfig.ALPAY + "User_ID=" + userId + "&VIP_ID=" + vipId).openStream().close();
        List<Map<String, Object>> orders = server.orders();
        server.markPaid((String) orders.get(orders.size() - 1).get("Order_ID"));
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** The item view at the position, once the list has laid out its latest data. */
    public static View row(final RecyclerView list, final int position) throws Exception {
        await(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen that the last click started. */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
