package com.zaldelor;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldelor.utils.SharedUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh stand-in server for each test, with the JVM's proxy pointed at it, and a
 * wait that runs the main looper until a condition holds.
 */
public class Backend {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer("stubs/server/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
        return server;
    }

    /** Stores a login as LoginActivity does. */
    public static void logIn(String userId) {
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogined", true);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "userInfo_id", userId);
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
