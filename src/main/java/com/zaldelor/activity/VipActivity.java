/*
 * Membership screen driven by replies to four requests. onResume fetches the user, and the reply
 * sets the state text, shows close-renewal only for a member and refills the level list. Each
 * row's open button requests an order. A successful order reply stores orderId and asks whether
 * the order is paid. orderId stays set until a paid reply clears it, so every resume, including
 * the return from paying, checks it again.
 */
package com.zaldelor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.UserBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.wifi.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心: the membership levels with price and functions. 开通 orders a level and checks the
 * order's payment, again when the screen comes back from paying; a member can close renewal.
 */
public class VipActivity extends BaseActivity implements MyInterface.AlipayInfo, MyInterface.UserInfo {
    private TextView tv_state;
    private TextView tv_close;
    private CommonRCAdapter<UserBean.VIPList> adapter;
    private List<UserBean.VIPList> mList = new ArrayList<>();
    /**
     * Read once in setDate, before init builds the listeners that use it.
     */
    private String userId;
    /** The order being paid, checked on every resume until it is paid. */
    private String orderId;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
        userId = SharedUtil.getString(this, "userInfo_id");
    }

    @Override
    protected void init() {
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRequest.vipClose(VipActivity.this, userId);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        XpulltorefereshiRecyclerView recyclerView = (XpulltorefereshiRecyclerView) findViewById(R.id.recyclerview_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new CommonRCAdapter<UserBean.VIPList>(this, R.layout.item_vip, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                // final so the button listener can use this row's level id.
                final UserBean.VIPList vip = mList.get(position);
                StringBuilder functions = new StringBuilder();
                for (UserBean.VIPList.FunctionList function : vip.getFunctionList()) {
                    // Function texts are joined with newlines, so two functions "A" and "B" show
                    // as "A\nB".
                    functions.append(functions.length() > 0 ? "\n" : "").append(function.getFunctionInstruction());
                }
                holder.setText(R.id.tv_price, "¥" + vip.getPrice());
                holder.setText(R.id.tv_function, functions.toString());
                holder.getView(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Orders this row's level. The reply comes back in toAlipay.
                        MyRequest.toAlipay(VipActivity.this, userId, vip.getVIP_ID());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is fetched again on every resume, including the first one after onCreate, so
        // this fills the list and the state text.
        MyRequest.selectUser(this, userId);
        // An order left unpaid by an earlier toAlipay is checked again when the screen returns.
        if (orderId != null) {
            MyRequest.openVip(this, orderId);
        }
    }

    @Override
    public void selectUser(String json) {
        LogUtils.e(json);
        UserBean bean = JSONObject.parseObject(json, UserBean.class);
        if (bean.getStatus().equals("0")) {
            boolean isOpen = bean.getVIP().equals("Y");
            tv_state.setText(isOpen ? "已开通会员" : "未开通会员");
            tv_close.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            // Cleared before adding, so repeated resumes do not duplicate rows.
            mList.clear();
            mList.addAll(bean.getVIPList());
            adapter.notifyDataSetChanged();
        }
    }

    /** The order for a level; paying it is the billing service's part. */
    @Override
    public void toAlipay(String json) {
        LogUtils.e(json);
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.getString("status").equals("0")) {
            orderId = jsonObject.getString("Order_ID");
            // Checked at once. If it is still unpaid, the check in onResume tries again later.
            MyRequest.openVip(this, orderId);
        } else {
            T.showToast(this, "下单失败");
        }
    }

    /** The order's payment: paid opens the membership. */
    @Override
    public void openVip(String json) {
        LogUtils.e(json);
        JSONObject jsonObject = JSON.parseObject(json);
        // Success needs both status "0" and Pay_Status "Y". Anything else keeps orderId for the
        // next resume.
        if (jsonObject.getString("status").equals("0") && "Y".equals(jsonObject.getString("Pay_Status"))) {
            // Clearing the order stops further payment checks on resume.
            orderId = null;
            T.showToast(this, "开通成功");
            // Fetches the user again so the state text and the close-renewal button show the new
            // membership.
            MyRequest.selectUser(this, userId);
        } else {
            T.showToast(this, "支付未完成");
        }
    }

    @Override
    public void vipClose(String json) {
        LogUtils.e(json);
        // Shows the server's msg whatever the status. The user is not fetched again here.
        T.showToast(this, JSON.parseObject(json).getString("msg"));
    }
}
