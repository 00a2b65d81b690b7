/*
 * Settings screen that shows the version from UrlConfig.VERSION_ID. A log-out button appears only
 * while the isLogined flag is set. Logging out removes the same two preference keys that
 * LoginActivity writes, so the screens that read them see no logged-in user.
 */
package com.zaldelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.config.UrlConfig;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.wifi.T;

/**
 * 设置: the version and, when logged in, log-out.
 */
public class SetUpActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_setup);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_version)).setText(UrlConfig.VERSION_ID);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View btn_logout = findViewById(R.id.btn_logout);
        // The default is false, so with no stored flag the button is hidden.
        btn_logout.setVisibility(SharedUtil.getBoolean(this, "isLogined", false) ? View.VISIBLE : View.GONE);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys are removed together, so no user id is left behind without the login
                // flag.
                SharedUtil.remove(SetUpActivity.this, "isLogined");
                SharedUtil.remove(SetUpActivity.this, "userInfo_id");
                T.showToast(SetUpActivity.this, "已退出登录");
                finish();
            }
        });
    }
}
