/*
 * Collects a feedback text and a contact entry and sends them with the stored user id. A submit
 * tap runs isChecked, which stops at the first empty field with a toast, then calls
 * MyRequest.userAdvise. The reply arrives in toFeedBack, the MyInterface.FeedBack callback. On
 * status "0" it closes the screen; otherwise the screen stays open with a failure toast.
 */
package com.zaldelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.utils.ToastUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener,MyInterface.FeedBack {
    private ImageView iv_back;
    private EditText et_feedback;
    private EditText et_phone;
    private Button btn_submit;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                if (isChecked()) {
                    MyRequest.userAdvise(this, SharedUtil.getString(this, "userInfo_id"), et_feedback.getText().toString(), et_phone.getText().toString());
                }
                break;
        }
    }

    //非空验证
    private boolean isChecked() {
        // Checks run in order, so with both fields empty only the feedback prompt is shown. Only
        // an exactly empty string fails, so text made of spaces passes.
        boolean isChecked = true;
        if (et_feedback.getText().toString().equals("")) {
            ToastUtil.showToast(this, "请填写意见或建议");
            isChecked = false;
        } else if (et_phone.getText().toString().equals("")) {
            ToastUtil.showToast(this, "请填写联系方式");
            isChecked = false;
        }
        return isChecked;
    }

    @Override
    public void toFeedBack(String json) {
        LogUtils.e(json);
        JSONObject jsonObject = JSON.parseObject(json);
        // Comparing from the literal side means a reply without a status field counts as a failure
        // rather than throwing.
        if ("0".equals(jsonObject.getString("status"))){
            ToastUtil.showToast(this,"反馈成功");
            finish();
        }else {
            // The screen stays open, so the typed text is kept for another submit.
            ToastUtil.showToast(this,"反馈失败");
        }
    }
}
