/*
 * Shows one news item. setDate takes the list item passed in the intent, and init shows its title
 * picture, title, source and time straight away. init then asks MyRequest.selectNewsContent for
 * the body by the item's id. The reply arrives in selectNewsContent, which walks the content
 * entries. Their texts are joined into one TextView, and their picture addresses are added to
 * mList, which backs the picture adapter.
 */
package com.zaldelor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.NewsBean;
import com.zaldelor.bean.NewsListBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情: title, source and time from the list item, the text and pictures fetched by its id.
 */
public class NewsDetailsActivity extends BaseActivity implements MyInterface.NewsContent {
    private TextView tv_content;
    private CommonRCAdapter<String> adapterPicture;
    /**
     * Backs adapterPicture. Only selectNewsContent adds to it, and it starts empty.
     */
    private List<String> mList = new ArrayList<>();
    private NewsListBean.Data data;
    /**
     * The activity itself, set in setDate before init builds the adapter that uses it.
     */
    private Context context;

    @Override
    protected void setView() {
        setContentView(R.layout.details_information);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
        context = this;
        data = (NewsListBean.Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The default icon is shown if the title picture fails to load.
        Glide.with(this).load(data.getPicLinks()).apply(new RequestOptions().error(R.mipmap.icon_default))
                .into((ImageView) findViewById(R.id.iv_titlePicture));
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tv_press)).setText(data.getSourceName());
        ((TextView) findViewById(R.id.tv_time)).setText("更新于" + data.getPubTime());
        tv_content = (TextView) findViewById(R.id.tv_content);
        XpulltorefereshiRecyclerView recyclerview_picture = (XpulltorefereshiRecyclerView) findViewById(R.id.recyclerview_picture);
        recyclerview_picture.setLayoutManager(new FullyLinearLayoutManager(this));
        adapterPicture = new CommonRCAdapter<String>(context, R.layout.news_picture, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                holder.loadImageFromNet(R.id.iv_picture, mList.get(position), R.mipmap.icon_default);
            }
        };
        recyclerview_picture.setAdapter(adapterPicture);
        // Pull refresh, load more and nested scrolling are all turned off, because the list is one
        // fixed set of pictures filled once.
        recyclerview_picture.setPullRefreshEnabled(false);
        recyclerview_picture.setLoadingMoreEnabled(false);
        recyclerview_picture.setNestedScrollingEnabled(false);
        // The body request is sent last, after the views and adapter it fills exist.
        MyRequest.selectNewsContent(this, data.getId());
    }

    @Override
    public void selectNewsContent(String json) {
        LogUtils.e(json);
        NewsBean newsBean = JSONObject.parseObject(json, NewsBean.class);
        // Nothing changes unless the status is "0" and a data list is present.
        if (newsBean.getStatus().equals("0") && newsBean.getData() != null) {
            StringBuilder text = new StringBuilder();
            for (NewsBean.NewsContentBean content : newsBean.getData()) {
                if (content.getTxt() != null && !content.getTxt().equals("")) {
                    // Non-empty texts are joined with a newline between them and none before the
                    // first, so "A" and "B" give "A\nB".
                    text.append(text.length() > 0 ? "\n" : "").append(content.getTxt());
                }
                // An entry may carry text, a picture or both. Each non-empty picture address
                // becomes one row.
                if (content.getPic() != null && !content.getPic().equals("")) {
                    mList.add(content.getPic());
                }
            }
            tv_content.setText(text);
            // One refresh after all entries have been read.
            adapterPicture.notifyDataSetChanged();
        }
    }
}
