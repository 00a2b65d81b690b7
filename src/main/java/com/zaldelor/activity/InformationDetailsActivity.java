/*
 * Displays one news item handed over by the launching screen. setDate takes an
 * Information.DataBean from the "data" extra. init fills a title image, title, source, publish
 * time and body text from it, plus a vertical list of extra pictures. The picture list is the
 * bean's own getJsonArray_pics list, bound to an adapter that skips null or empty URLs. init reads
 * data, so setDate must run first.
 */
package com.zaldelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.Information;
import com.zaldelor.bean.NewsBean;
import com.zaldelor.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailsActivity extends BaseActivity {
    private ImageView iv_back;
    private ImageView iv_titlePicture;
    private TextView tv_title;
    private TextView tv_press;     //来源
    private TextView tv_time;      //时间
    private TextView tv_content;   //内容
    private XpulltorefereshiRecyclerView recyclerview_picture;
    private CommonRCAdapter<String> adapterPicture;
    private List<String> mList = new ArrayList<>();
    private List<NewsBean.NewsContentBean> newsContentBeanList = new ArrayList<>();
    /**
     * Placeholder built through the inner-class syntax; setDate replaces it with the bean from the
     * Intent.
     */
    private Information.DataBean data = new Information().new DataBean();
    private Context context;

    @Override
    protected void setView() {
        setContentView(R.layout.details_information);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
        context = this;
        Intent intent = getIntent();
        // Expects the caller to have put a serializable Information.DataBean under "data".
        data = (Information.DataBean) intent.getSerializableExtra("data");
    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_titlePicture = (ImageView) findViewById(R.id.iv_titlePicture);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_press = (TextView) findViewById(R.id.tv_press);
        tv_time = (TextView) findViewById(R.id.tv_time);

        // The title image is center-cropped, loaded at high priority, and falls back to
        // icon_default if loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.icon_default)
                .priority(Priority.HIGH);
        Glide.with(this)
                .load(data.getTitleUrl())
                .apply(options)
                .into(iv_titlePicture);
        tv_title.setText(data.getTitle());
        tv_press.setText(data.getSourceName());
        // The publish time is shown as given, after the "更新于" prefix.
        tv_time.setText("更新于" + data.getPubTime());

        // Reassigned before the adapter is built, so the adapter and the convert callback both use
        // the bean's list rather than the empty list created with the field.
        mList = data.getJsonArray_pics();
        recyclerview_picture = (XpulltorefereshiRecyclerView) findViewById(R.id.recyclerview_picture);
        recyclerview_picture.setLayoutManager(new FullyLinearLayoutManager(this));
        adapterPicture = new CommonRCAdapter<String>(context, R.layout.news_picture, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                if (mList != null) {
                    if (mList.size() > 0) {
                        String picUrl = mList.get(position);
                        // Null and empty URLs load nothing, so no image request is made for that
                        // item.
                        if ((picUrl != null)&&(!picUrl.equals(""))) {
                            holder.loadImageFromNet(R.id.iv_picture, picUrl, R.mipmap.icon_default);
                        }
                    }
                }
            }
        };
        recyclerview_picture.setAdapter(adapterPicture);
        recyclerview_picture.setPullRefreshEnabled(false);
        recyclerview_picture.setLoadingMoreEnabled(false);
        // With nested scrolling off, this list does not take part in nested scroll dispatch with a
        // scrolling parent.
        recyclerview_picture.setNestedScrollingEnabled(false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(data.getTxt());
    }
}
