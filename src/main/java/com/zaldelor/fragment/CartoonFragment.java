/*
 * Shows recommended cartoons in a pull-to-refresh list, ten per page. init builds the adapter over
 * mList and asks for page 1; a refresh resets pageIndex to 1 and load-more advances it. Each reply
 * arrives in getCartoonList on the main thread, which replaces the list for page 1 and appends for
 * later pages. While a refresh runs, load-more is turned off, and the reverse, so the two gestures
 * don't overlap.
 */
package com.zaldelor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.bean.CartoonBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画: the recommended cartoons, paged, with refresh and load-more.
 */
public class CartoonFragment extends BaseFragment implements MyInterface.CartoonInterface {
    private XpulltorefereshiRecyclerView recyclerView;
    private CommonRCAdapter<CartoonBean.Data> adapter;
    /**
     * The page last asked for; getCartoonList reads it to decide between replacing and appending.
     */
    private int pageIndex = 1;
    private List<CartoonBean.Data> mList = new ArrayList<>();

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cartoon, container, false);
    }

    @Override
    protected void setDate() {
    }

    @Override
    protected void init(View rootView) {
        recyclerView = (XpulltorefereshiRecyclerView) rootView.findViewById(R.id.recyclerview_vertical);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRCAdapter<CartoonBean.Data>(getActivity(), R.layout.item_cartoon, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                // Reads from mList, the same list the adapter was given, so changes made there
                // show after notifyDataSetChanged.
                CartoonBean.Data cartoon = mList.get(position);
                holder.loadImageFromNet(R.id.iv_cover, cartoon.getMH_Cover(), R.mipmap.icon_default);
                holder.setText(R.id.tv_mh_name, cartoon.getMH_Name());
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XpulltorefereshiRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.setLoadingMoreEnabled(false);
                pageIndex = 1;
                MyRequest.getCartoonList(CartoonFragment.this, pageIndex, 10);
            }

            @Override
            public void onLoadMore() {
                recyclerView.setPullRefreshEnabled(false);
                // Example: after the first page and two load-mores, pageIndex is 3 and the request
                // asks for page 3 with a size of 10.
                pageIndex++;
                MyRequest.getCartoonList(CartoonFragment.this, pageIndex, 10);
            }
        });
        MyRequest.getCartoonList(this, pageIndex, 10);
    }

    @Override
    public void getCartoonList(String json) {
        LogUtils.e(json);
        // Clearing only for page 1 makes a refresh replace the old items, while later pages append
        // to them.
        if (pageIndex == 1) {
            mList.clear();
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Both gestures are turned back on here, undoing whichever one onRefresh or onLoadMore
        // switched off.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        CartoonBean bean = JSONObject.parseObject(json, CartoonBean.class);
        // Items are added only when the status is "0" and a data list is present; otherwise the
        // list keeps what it had, which is already cleared if this was page 1.
        if ("0".equals(bean.getStatus()) && bean.getData() != null) {
            mList.addAll(bean.getData());
        }
        adapter.notifyDataSetChanged();
    }
}
