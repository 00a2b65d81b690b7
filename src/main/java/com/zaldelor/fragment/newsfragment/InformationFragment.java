/*
 * Shows a pull-to-refresh list of information items that loads more on scroll, fetched page by
 * page with a count of 8, and opens InformationDetailsActivity for a tapped row. init builds an
 * adapter over mList, wires the refresh, load-more and click listeners, and makes the first
 * request through setData. The fragment passes itself to MyRequest.selectInformation as the
 * InformationList receiver, and the reply arrives in selectInfomation. That callback clears on
 * page 1, appends otherwise and re-enables both gestures. pageIndex and mList are shared between
 * the listeners and the callback.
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
import com.zaldelor.activity.InformationDetailsActivity;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.bean.Information;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */

public class InformationFragment extends BaseFragment implements MyInterface.InformationList {
    private XpulltorefereshiRecyclerView recyclerView;
    private CommonRCAdapter<Information.DataBean> adapter;
    /**
     * Page last requested. Refresh resets it to 1 and load-more adds one; selectInfomation uses it
     * to decide whether to replace or append.
     */
    private int pageIndex = 1;
    /**
     * The same instance backs the adapter and the click handler, so positions in the list match
     * positions on screen.
     */
    private List<Information.DataBean> mList = new ArrayList<>();
    /**
     * Set in setView from the inflater and used as the context for the detail Intent.
     */
    private Context context;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_information, null);
        return view;
    }

    @Override
    protected void setDate() {

    }

    @Override
    protected void init(View rootView) {
        recyclerView = (XpulltorefereshiRecyclerView) rootView.findViewById(R.id.recyclerview_vertical);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRCAdapter<Information.DataBean>(getActivity(), R.layout.item_news, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                if (mList != null && mList.size() > 0) {
                    Information.DataBean newsInfo = mList.get(position);
                    String img = newsInfo.getTitleUrl();
                    // The holder may be recycled from a row that hid the image, so visibility is
                    // restored before choosing a source.
                    holder.setVisible(R.id.new_img, true);
                    // Image order: titleUrl if non-empty, else the first jsonArray_pics entry if
                    // it is non-null and non-empty, else hidden. For titleUrl "" and pics ["",
                    // "p"], the image is hidden because only index 0 is looked at.
                    if ((img != null) && !img.equals("")) {
                        holder.loadImageFromNet(R.id.new_img, newsInfo.getTitleUrl(), R.mipmap.icon_default);
                    } else {
                        if (newsInfo.getJsonArray_pics().size() > 0) {
                            if (newsInfo.getJsonArray_pics().get(0) == null || newsInfo.getJsonArray_pics().get(0).equals("")) {
                                holder.setVisible(R.id.new_img, false);
                            } else {
                                holder.loadImageFromNet(R.id.new_img, newsInfo.getJsonArray_pics().get(0), R.mipmap.icon_default);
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
                // Disabling load-more keeps a scroll from starting a second request while the
                // refresh is in flight.
                recyclerView.setLoadingMoreEnabled(false);
                pageIndex = 1;
                MyRequest.selectInformation(InformationFragment.this, pageIndex, 8);
            }

            @Override
            public void onLoadMore() {
                recyclerView.setPullRefreshEnabled(false);
                // The page is raised before the request, so from page 1 a load-more asks for page
                // 2, and the reply is appended.
                pageIndex++;
                MyRequest.selectInformation(InformationFragment.this, pageIndex, 8);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, InformationDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The tapped DataBean is handed over as a Serializable extra keyed "data".
                bundle.putSerializable("data", mList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        setData();
    }

    private void setData() {
        // The initial request uses the current pageIndex, which starts at 1.
        MyRequest.selectInformation(this, pageIndex, 8);
    }

    private void recyclerviewPullRefreshiComplete() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
    }

    @Override
    public void selectInfomation(String json) {
        LogUtils.e(json);
        // On page 1 the old rows go before the reply is parsed, so a refresh clears the list even
        // when its reply has a non-zero status.
        if (pageIndex == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        // Runs for every reply so that both indicators stop and both gestures are usable again.
        recyclerviewPullRefreshiComplete();
        Information newsListBean = JSONObject.parseObject(json, Information.class);
        // Status here is numeric; only 0 lets the page's items be appended.
        if (newsListBean.getStatus() == 0) {
            List<Information.DataBean> dataList = newsListBean.getData();
            // An empty or missing page returns with the list unchanged, apart from the page-1
            // clear above.
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            mList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }


}
