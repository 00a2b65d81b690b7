/*
 * Logs the user in by name. The login button sends the trimmed name and the device IMEI through
 * MyRequest.register, and the reply arrives in goRegister. On status "0", goRegister stores a
 * login flag and the returned User_ID in shared preferences and closes the screen. The settings,
 * profile, picture and membership screens read those keys.
 */
package com.zaldelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.PhoneInfoUtils;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.wifi.T;

/**
 * 登录: registers the user name (or finds it) and keeps the user's id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, MyInterface.Register {
    private EditText et_name;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        et_name = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                String name = et_name.getText().toString().trim();
                // An empty or all-blank name stops here with a prompt, and no request is sent.
                if (name.equals("")) {
                    T.showToast(this, "请输入用户名");
                } else {
                    MyRequest.register(this, name, PhoneInfoUtils.getPhonIMEI(this));
                }
                break;
        }
    }

    @Override
    public void goRegister(String json) {
        LogUtils.e(json);
        JSONObject jsonObject = JSON.parseObject(json);
        // Only status "0" counts as success. Any other status shows the failure toast and leaves
        // the screen open.
        if (jsonObject.getString("status").equals("0")) {
            SharedUtil.putBoolean(this, "isLogined", true);
            // Stored under userInfo_id, the key that the picture, profile and membership screens
            // read.
            SharedUtil.putString(this, "userInfo_id", jsonObject.getString("User_ID"));
            T.showToast(this, "登录成功");
            finish();
        } else {
            T.showToast(this, "登录失败");
        }
    }
}
