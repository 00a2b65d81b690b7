package com.zaldelor;

import com.zaldelor.config.UrlConfig;
import com.zaldelor.okhttps.builder.HeadBuilder;
import com.zaldelor.wifi.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;
import server.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void toastsWorkOnceTheAppHasStarted() {
        T.s("短提示");
        assertEquals("短提示", ShadowToast.getTextOfLatestToast());
        T.l("长提示");
        assertEquals("长提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headBuilderSendsHead() throws Exception {
        StubServer server = Backend.start();
        HeadBuilder builder = new HeadBuilder();
        builder.url(UrlConfig.SELECTUSERINFO);
        builder.addParams("User_ID", "1");
        try (Response response = builder.build().execute()) {
            assertEquals("HEAD", response.request().method());
            assertEquals(200, response.code());
            assertEquals("1", response.request().url().queryParameter("User_ID"));
            assertEquals(0, response.body().bytes().length);
        } finally {
            server.stop();
        }
    }
}
