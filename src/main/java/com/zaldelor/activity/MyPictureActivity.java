/*
 * Reuses the wallpaper list for the user's own pictures. init keeps the parent's list setup but
 * removes tap-to-set-wallpaper and shows the upload button. loadPictures asks for the list by the
 * stored user id. Upload runs in steps: the button opens the system content picker, and
 * onActivityResult reads the chosen image fully into memory and sends it. A status "0" reply then
 * reloads the list.
 */
package com.zaldelor.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zaldelor.R;
import com.zaldelor.okhttps.request.RequestCall;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.wifi.T;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 我的图片: the user's uploaded pictures, and the upload of an image the user chooses.
 */
public class MyPictureActivity extends WallpaperListActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int CHOOSE_IMAGE = 1;

    @Override
    protected void init() {
        super.init();
        // Clears the item listener the parent installed, so a tap here does not set the wallpaper.
        adapter.setOnItemClickListener(null);
        View btn_upload = findViewById(R.id.btn_upload);
        btn_upload.setVisibility(View.VISIBLE);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_IMAGE);
            }
        });
    }

    @Override
    protected void loadPictures() {
        MyRequest.getPictureList(this, SharedUtil.getString(this, "userInfo_id"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result with no data.
        if (requestCode != CHOOSE_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 8 KB chunks until read returns -1, so the whole image ends up
            // in one byte array.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            MyRequest.uploadPicture(new RequestCall.Callback() {
                @Override
                public void onResponse(String json) {
                    LogUtils.e(json);
                    if (JSON.parseObject(json).getString("status").equals("0")) {
                        T.showToast(MyPictureActivity.this, "上传成功");
                        loadPictures();
                    } else {
                        T.showToast(MyPictureActivity.this, "上传失败");
                    }
                }
            }, SharedUtil.getString(this, "userInfo_id"), uri.getLastPathSegment(), out.toByteArray());
        } catch (IOException e) {
            // An unreadable URI or a failed read ends with a toast, and nothing is uploaded.
            T.showToast(this, "读取图片失败");
        }
    }
}
