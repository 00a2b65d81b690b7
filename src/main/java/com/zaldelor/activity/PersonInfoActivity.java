/*
 * Shows the logged-in user's profile. init requests it with the stored userInfo_id. When the
 * reply's status is "0", selectUser fills the head icon, the name and the membership text from it.
 */
package com.zaldelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recyclerviewpull.adapter.CircleImageView;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.UserBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;

/**
 * 个人信息: the user's name, head icon and membership.
 */
public class PersonInfoActivity extends BaseActivity implements MyInterface.UserInfo {
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_vip;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_personinfo);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MyRequest.selectUser(this, SharedUtil.getString(this, "userInfo_id"));
    }

    @Override
    public void selectUser(String json) {
        LogUtils.e(json);
        UserBean bean = JSONObject.parseObject(json, UserBean.class);
        // Any other status leaves the views as the layout set them.
        if (bean.getStatus().equals("0")) {
            // Falls back to the default icon if the head image fails to load.
            Glide.with(this).load(bean.getICON()).apply(new RequestOptions().error(R.mipmap.icon_default)).into(iv_head);
            tv_name.setText(bean.getUserName());
            // Only "Y" means a member. Any other value shows the not-a-member text.
            tv_vip.setText(bean.getVIP().equals("Y") ? "已开通会员" : "未开通会员");
        }
    }
}
