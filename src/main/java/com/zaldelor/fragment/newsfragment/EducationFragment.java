/*
 * Shows a pull-to-refresh list of news items that loads more on scroll, fetched page by page with
 * a count of 10, and opens NewsDetailsActivity for a tapped row. init builds an adapter over
 * mList, wires the refresh, load-more and click listeners, and makes the first request through
 * setData. The fragment passes itself to MyRequest.selectNews as the NewsList receiver, and
 * selectNews takes the JSON reply. That callback clears or appends according to pageIndex, which
 * the listeners set, and it re-enables both gestures. The listeners and the callback share
 * pageIndex and mList, and they need the recyclerView and adapter that init creates.
 */
package com.zaldelor.fragment.newsfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.OnItemClickListener;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.activity.NewsDetailsActivity;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.bean.NewsListBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育培训
 */

public class EducationFragment extends BaseFragment implements MyInterface.NewsList {
    private XpulltorefereshiRecyclerView recyclerView;
    private CommonRCAdapter<NewsListBean.Data> adapter;
    /**
     * Page last requested. It is 1 for the first load and for each refresh, and one higher for
     * each load-more; selectNews reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built over this same list instance, so changes show after
     * notifyDataSetChanged; item clicks index into it by adapter position.
     */
    private List<NewsListBean.Data> mList = new ArrayList<NewsListBean.Data>();
    /**
     * Captured from the inflater in setView and later used as the Intent context when a row is
     * tapped.
     */
    private Context context;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_education, null);
        return view;
    }

    @Override
    protected void setDate() {

    }

    @Override
    protected void init(View rootView) {
        recyclerView = (XpulltorefereshiRecyclerView) rootView.findViewById(R.id.recyclerview_vertical);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRCAdapter<NewsListBean.Data>(getActivity(), R.layout.item_news, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                if (mList != null && mList.size() > 0) {
                    NewsListBean.Data newsInfo = mList.get(position);
                    String img = newsInfo.getPicLinks();
                    // The image is made visible first because a reused holder may come from a row
                    // that hid it.
                    holder.setVisible(R.id.new_img, true);
                    // Image order: picLinks if non-empty, else the first allPics entry if it is
                    // non-null and non-empty, else hidden. Only index 0 is checked, so allPics of
                    // ["", "b"] hides the image.
                    if (img != null && !img.equals("")) {
                        holder.loadImageFromNet(R.id.new_img, newsInfo.getPicLinks(), R.mipmap.icon_default);
                    } else {
                        if (newsInfo.getAllPics().size() > 0) {
                            if (newsInfo.getAllPics().get(0) == null || newsInfo.getAllPics().get(0).equals("")) {
                                holder.setVisible(R.id.new_img, false);
                            } else {
                                holder.loadImageFromNet(R.id.new_img, newsInfo.getAllPics().get(0), R.mipmap.icon_default);
                            }
                        } else {
                            holder.setVisible(R.id.new_img, false);
                        }
                    }
                    holder.setText(R.id.tv_title, newsInfo.getTitle());
                }

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XpulltorefereshiRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh so the two requests don't overlap;
                // recyclerviewPullRefreshiComplete switches it back on.
                recyclerView.setLoadingMoreEnabled(false);
                pageIndex = 1;
                MyRequest.selectNews(EducationFragment.this, pageIndex, 10, "http://news.host.example:8090/news/newslist/PY_SelectNews?", "11109063");
            }

            @Override
            public void onLoadMore() {
                recyclerView.setPullRefreshEnabled(false);
                // The page is raised before the request. After page 1 is shown this asks for page
                // 2, and selectNews then appends instead of clearing.
                pageIndex++;
                MyRequest.selectNews(EducationFragment.this, pageIndex, 10, "http://news.host.example:8090/news/newslist/PY_SelectNews?", "11109063");
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The tapped item goes to the detail screen as a Serializable extra under the key
                // "data".
                bundle.putSerializable("data", mList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // The first load uses the current pageIndex, which is 1 on a fresh instance.
        setData();
    }

    private void setData() {
        MyRequest.selectNews(this, pageIndex, 10, "http://news.host.example:8090/news/newslist/PY_SelectNews?", "11109063");
    }

    @Override
    public void selectNews(String json) {
        LogUtils.e(json);
        // Page 1 means a first load or a refresh, so old rows are dropped before parsing; this
        // clear happens whatever status the reply carries.
        if (pageIndex == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        // Every reply stops both indicators and restores both gestures, even one that adds no
        // rows.
        recyclerviewPullRefreshiComplete();
        NewsListBean newsListBean = JSONObject.parseObject(json, NewsListBean.class);
        // Status is compared as the string "0". Any other value leaves the list as it was after
        // the page-1 clear.
        if (newsListBean.getStatus().equals("0")) {
            List<NewsListBean.Data> dataList = newsListBean.getData();
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            mList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends whichever of refresh or load-more was running and re-enables the gesture that onRefresh
     * or onLoadMore had disabled.
     */
    private void recyclerviewPullRefreshiComplete() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
    }

}
