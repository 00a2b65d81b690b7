/*
 * Covers buying a membership, setting a wallpaper and uploading a picture against a stub server.
 * Buying leaves the user unpaid until the server marks the order paid and the membership screen
 * resumes, after which auto-renew can be turned off. Wallpaper tests restart the server with
 * altered replies so that one listed picture cannot be fetched, and check the wallpaper is set
 * only from the one that can. The upload test answers the picker with a PNG served through the
 * content resolver, then checks that the list shows it and that the server stored the same bytes.
 */
package com.zaldelor;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zaldelor.activity.MyPictureActivity;
import com.zaldelor.activity.VipActivity;
import com.zaldelor.activity.WallpaperListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipPictureTest {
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
    public void membershipStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        Backend.logIn("2");
        // Kept as a controller so that the activity can be paused and resumed later.
        final ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class).setup();
        final RecyclerView list = (RecyclerView) vip.get().findViewById(R.id.recyclerview_vip);
        // The plan list loads asynchronously; the test waits for its three plans before reading
        // prices.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("¥6", text(Backend.row(list, 0).findViewById(R.id.tv_price)));
        assertEquals("¥12", text(Backend.row(list, 1).findViewById(R.id.tv_price)));
        assertEquals("未开通会员", text(vip.get().findViewById(R.id.tv_state)));

        // The second plan's open button starts a payment that is not completed, so a toast says so
        // and the server still has VIP as N.
        Backend.row(list, 1).findViewById(R.id.btn_open).performClick();
        Backend.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N", server.user("2").get("VIP"));

        // The first order's Order_ID is marked paid on the server.
        server.markPaid((String) server.orders().get(0).get("Order_ID"));
        // Pausing and resuming makes the screen show 已开通会员, and the server now holds VIP_ID 2.
        vip.pause().resume();
        Backend.await(() -> text(vip.get().findViewById(R.id.tv_state)).equals("已开通会员"));
        assertEquals("2", server.user("2").get("VIP_ID"));

        // tv_close turns off auto-renew, and ISTuiDing becomes N on the server.
        vip.get().findViewById(R.id.tv_close).performClick();
        Backend.await(() -> "已关闭自动续费".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N", server.user("2").get("ISTuiDing"));
    }

    @Test
    public void tappedWallpaperIsSetAndOneThatCannotBeFetchedIsNot() throws Exception {
        server.stop();
        // 晚霞 is listed but has no image: fetching it answers 404
        server = Backend.start("\"FF7043\"", "null");
        Backend.member(server, "1", "2");
        Backend.logIn("1");
        WallpaperListActivity wallpapers = Robolectric.setupActivity(WallpaperListActivity.class);
        final RecyclerView list = (RecyclerView) wallpapers.findViewById(R.id.recyclerview_picture);
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is 草地; tapping it sets the system wallpaper, and a known pixel confirms the image.
        assertEquals("草地", text(Backend.row(list, 1).findViewById(R.id.tv_name)));
        Backend.row(list, 1).performClick();
        Backend.await(() -> "设置壁纸成功".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(0xFF4CAF50, wallpaper.getPixel(10, 10));

        // Row 2 cannot be fetched, so 设置壁纸失败 shows and the system wallpaper keeps the earlier
        // pixel.
        Backend.row(list, 2).performClick();
        Backend.await(() -> "设置壁纸失败".equals(ShadowToast.getTextOfLatestToast()));
        wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF4CAF50, wallpaper.getPixel(10, 10));
    }

    @Test
    public void uploadedPictureIsListed() throws Exception {
        Backend.member(server, "1", "2");
        Backend.logIn("1");
        final MyPictureActivity pictures = Robolectric.setupActivity(MyPictureActivity.class);
        final RecyclerView list = (RecyclerView) pictures.findViewById(R.id.recyclerview_picture);

        pictures.findViewById(R.id.btn_upload).performClick();
        // The upload button asks for a result from an ACTION_GET_CONTENT picker.
        Intent chooser = shadowOf(pictures).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // An 8×8 image filled with one colour, PNG-encoded; PNG is lossless, so the 100 has no
        // effect on the bytes.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these bytes for the chosen uri.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The picked uri is delivered as the picker's result, as if the user had chosen it.
        shadowOf(pictures).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The row's name is 7, the last segment of the chosen uri.
        assertEquals("7", text(Backend.row(list, 0).findViewById(R.id.tv_name)));
        // The bytes the server stored under u1 must equal the PNG exactly.
        assertArrayEquals(png.toByteArray(), server.upload("u1"));
    }
}
