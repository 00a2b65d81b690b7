/*
 * Calls small public helpers while a stub server runs: T's short and long toasts,
 * LoadingDialogUtil's shared progress dialog, HeadBuilder's HEAD request and ReadFile's byte
 * download. Each test stands alone, and the server is started and stopped around each one.
 */
package com.zaldelor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaldelor.activity.SetUpActivity;
import com.zaldelor.config.UrlConfig;
import com.zaldelor.okhttps.builder.HeadBuilder;
import com.zaldelor.utils.LoadingDialogUtil;
import com.zaldelor.wifi.NetWorkSpeedInfo;
import com.zaldelor.wifi.ReadFile;
import com.zaldelor.wifi.T;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void toastsWorkOnceTheAppHasStarted() {
        // No context is passed to T; it relies on the application Robolectric sets up before each
        // test.
        T.s("短提示");
        assertEquals("短提示", ShadowToast.getTextOfLatestToast());
        T.l("长提示");
        assertEquals("长提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogIsSharedUntilDismissed() {
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);
        ProgressDialog dialog = LoadingDialogUtil.show(activity, "上传");
        assertTrue(dialog.isShowing());
        // A second show while the dialog is open, even with no message, returns the same dialog,
        // and dismiss hides that dialog.
        assertSame(dialog, LoadingDialogUtil.show(activity));
        LoadingDialogUtil.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void headBuilderSendsHead() throws Exception {
        HeadBuilder builder = new HeadBuilder();
        builder.url(UrlConfig.SELECTUSERINFO);
        builder.addParams("User_ID", "1");
        // try-with-resources closes the response; the request must go out as HEAD with User_ID
        // carried in the URL's query and get a 200.
        try (Response response = builder.build().execute()) {
            assertEquals("HEAD", response.request().method());
            assertEquals(200, response.code());
            assertEquals("1", response.request().url().queryParameter("User_ID"));
        }
    }

    @Test
    public void readFileReturnsTheBytesItRead() {
        NetWorkSpeedInfo info = new NetWorkSpeedInfo();
        info.isDown = true;
        // The URL is built on BaseUrl, which the stub server answers; the third argument is null.
        byte[] png = ReadFile.getFileFromUrl(UrlConfig.BaseUrl + "pictures/head.png", info, null);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Decoding the returned bytes and reading a known pixel shows they are the whole image,
        // not a fragment of it.
        assertEquals(0xFFFF9800, image.getPixel(1, 1));
    }
}
