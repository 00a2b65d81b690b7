/*
 * Lists pictures from the server and sets a tapped one as the device wallpaper. init builds the
 * list and calls loadPictures, and the reply arrives in getPictureList, which replaces mList. A
 * tap downloads the image on a new thread, decodes it and hands the bitmap to WallpaperManager.
 * The thread then posts a success or failure toast to the UI thread. A subclass reuses the list
 * through the protected adapter and by overriding loadPictures, as MyPictureActivity does.
 */
package com.zaldelor.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.OnItemClickListener;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.PictureListBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.okhttps.builder.GetBuilder;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.wifi.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 壁纸: the shared pictures; a tap sets one as the device wallpaper.
 */
public class WallpaperListActivity extends BaseActivity implements MyInterface.PictureList {
    /**
     * Protected so a subclass can replace its item listener after init.
     */
    protected CommonRCAdapter<PictureListBean.PictureList> adapter;
    /**
     * Backs the adapter. Only getPictureList replaces its contents.
     */
    private List<PictureListBean.PictureList> mList = new ArrayList<>();

    @Override
    protected void setView() {
        setContentView(R.layout.activity_picture);
        // Hidden here. MyPictureActivity shows it again in its own init, which runs after setView.
        findViewById(R.id.btn_upload).setVisibility(View.GONE);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        XpulltorefereshiRecyclerView recyclerView = (XpulltorefereshiRecyclerView) findViewById(R.id.recyclerview_picture);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new CommonRCAdapter<PictureListBean.PictureList>(this, R.layout.item_picture, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                holder.loadImageFromNet(R.id.iv_picture, mList.get(position).getPicture_Address_URL(), R.mipmap.picture_default);
                holder.setText(R.id.tv_name, mList.get(position).getPicture_Name());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setWallpaper(mList.get(position).getPicture_Address_URL());
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Last step of init, so the adapter exists before any reply arrives.
        loadPictures();
    }

    /** The shared wallpapers; MyPictureActivity lists the user's own. */
    protected void loadPictures() {
        // Passes an empty user id, where MyPictureActivity passes the stored one.
        MyRequest.getPictureList(this, "");
    }

    private void setWallpaper(final String url) {
        // Download and decoding run off the UI thread, because Android does not allow network
        // access on the main thread.
        new Thread() {
            @Override
            public void run() {
                String msg = "设置壁纸成功";
                GetBuilder builder = new GetBuilder();
                builder.url(url);
                // try-with-resources closes the response whether decoding succeeds or throws.
                try (Response response = builder.build().execute()) {
                    // A failed status code and an undecodable body both give null, which becomes
                    // the exception below so that one catch handles every failure.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap == null) {
                        throw new IOException("no image: " + response.code());
                    }
                    WallpaperManager.getInstance(WallpaperListActivity.this).setBitmap(bitmap);
                } catch (Exception e) {
                    LogUtils.e("wallpaper failed: " + e);
                    msg = "设置壁纸失败";
                }
                // Copied into a final local because msg is reassigned and the Runnable can only
                // capture effectively final variables.
                final String toast = msg;
                // The toast has to be shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showToast(WallpaperListActivity.this, toast);
                    }
                });
            }
        }.start();
    }

    @Override
    public void getPictureList(String json) {
        LogUtils.e(json);
        PictureListBean bean = JSONObject.parseObject(json, PictureListBean.class);
        // Any other status leaves the current list unchanged.
        if (bean.getStatus().equals("0")) {
            // The list is replaced rather than appended to, so reloading after an upload shows
            // each picture once.
            mList.clear();
            mList.addAll(bean.getPictureList());
            adapter.notifyDataSetChanged();
        }
    }
}
