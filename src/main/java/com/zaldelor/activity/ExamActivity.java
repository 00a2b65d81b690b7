/*
 * Lists exam reminders stored locally with LitePal and lets the user open, add or delete them.
 * onResume reloads every ExamRemindBean row into mList. For a logged-in user with a stored id, it
 * also asks the server for the user record, and selectUser, the MyInterface.UserInfo callback,
 * sets isOpen from the VIP flag. Tapping a row opens AddExamActivity in "update" mode with that
 * bean, and a long press offers deletion from both the database and mList. The add button opens
 * AddExamActivity in "new" mode only when the user is logged in and isOpen is true. onResume calls
 * adapter, so init must have created it first.
 */
package com.zaldelor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.OnItemClickListener;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.ExamRemindBean;
import com.zaldelor.bean.UserBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.utils.TimeUtils;
import com.zaldelor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExamActivity extends BaseActivity implements View.OnClickListener,MyInterface.UserInfo {

    private TextView tv_title;
    private RelativeLayout iv_add;
    private RelativeLayout rl_back;
    private XpulltorefereshiRecyclerView recyclerviewExam;
    private CommonRCAdapter<ExamRemindBean> adapter;
    /**
     * Shared by the adapter and every click handler. onResume refills it in place instead of
     * replacing it, so the adapter keeps pointing at the same list.
     */
    private List<ExamRemindBean> mList = new ArrayList<>();
    /**
     * Starts false and changes only when selectUser receives a status "0" reply, so a tap on add
     * before that reply arrives shows the VIP prompt.
     */
    public boolean isOpen = false;
    private int vip_id,vip_id0,vip_id1,vip_id2;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_exam);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps rows from being added twice, since onResume runs again each time
        // the user returns to this screen.
        mList.clear();
        mList.addAll(DataSupport.findAll(ExamRemindBean.class));
        LogUtils.e("examRemindbean mList.size()====="+mList.size());
        adapter.notifyDataSetChanged();

        if (SharedUtil.getBoolean(this, "isLogined", false)) {
            String   userId = SharedUtil.getString(this, "userInfo_id", "");
            if (!userId.equals("")) {
                // The reply comes back later through selectUser; nothing here waits for it.
                MyRequest.selectUser(this, userId);
            }
        }
    }

    @Override
    protected void init() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamActivity.this.finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("考试倒计时");
        iv_add = (RelativeLayout) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        recyclerviewExam = (XpulltorefereshiRecyclerView) findViewById(R.id.recyclerviewExam);
        recyclerviewExam.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRCAdapter<ExamRemindBean>(this, R.layout.item_examlist, mList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                if (mList != null) {
                    if (mList.size() > 0) {
                        ExamRemindBean examRemindBean = mList.get(position);
                        examRemindBean.getExamName().split(" ");
                        LogUtils.e(position+"---advanceTime---"+examRemindBean.getAdvanceTime());
                        // Assumes getExamTime is "year-month-day time" with one space between the
                        // two parts. The date part is split on "-", and only its second and third
                        // fields, month and day, are shown joined by "-". The part after the space
                        // fills exam_time.
                        holder.setText(R.id.exam_date, examRemindBean.getExamTime().split(" ")[0].split("-")[1] + "-" + examRemindBean.getExamTime().split(" ")[0].split("-")[2]);
                        holder.setText(R.id.exam_time, examRemindBean.getExamTime().split(" ")[1]);
                        holder.setText(R.id.exam_name, examRemindBean.getExamName());
                        // An empty address shows "地点：无" instead of a bare label.
                        holder.setText(R.id.exam_address,examRemindBean.getExamAddress().equals("")?"地点：无":"地点："+examRemindBean.getExamAddress());
                        holder.setText(R.id.remind_time,examRemindBean.getRemindTime());
                        // When isOverdue is true, the row is drawn in the active colors with the
                        // remaining time from getBetween. Otherwise it is grayed out and marked
                        // "已失效". Both branches set the same views, so whichever branch runs fully
                        // decides how the row looks.
                        if (TimeUtils.isOverdue(examRemindBean.getExamTime())) {
                            holder.setTextColor(R.id.tv_lose, R.color.fenSe);
                            holder.setBackgroundRes(R.id.exam_type, R.color.color2FE176);
                            holder.setTextColor(R.id.exam_date, R.color.black);
                            holder.setTextColor(R.id.exam_time, R.color.black);
                            holder.setText(R.id.tv_lose, TimeUtils.getBetween(examRemindBean.getExamTime()));
                        } else {
                            holder.setTextColor(R.id.tv_lose, R.color.colorA8A8A8);
                            holder.setBackgroundRes(R.id.exam_type, R.color.gray);
                            holder.setTextColor(R.id.exam_date,R.color.gray);
                            holder.setTextColor(R.id.exam_time,R.color.gray);
                            holder.setText(R.id.tv_lose, "已失效");
                        }
                    }
                }
            }
        };
        recyclerviewExam.setAdapter(adapter);
        recyclerviewExam.setPullRefreshEnabled(false);
        recyclerviewExam.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ExamActivity.this, AddExamActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "update");
                // The whole bean is passed as a serializable extra. This screen shows a stored
                // change only after onResume reloads mList from the database.
                bundle.putSerializable("data", mList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, final int position) {
                promptRecharge("确定要删除改考试吗?",position);
                // Returning false leaves the long press unconsumed after the dialog is shown.
                return false;
            }

        });
    }

    /**
     * Builds the delete confirmation for one row: the positive button only closes the dialog, and
     * the neutral button does the deletion.
     */
    private void promptRecharge(String message, final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        dialog.setNeutralButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                //在数据库中根据ID删除该条数据
                int row = DataSupport.delete(ExamRemindBean.class, mList.get(position).getId());
                if (row > 0){
                    //在当前集合中删除该条数据
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(ExamActivity.this,"删除成功");

                    // Called only after a successful delete, with this activity as context.
                    MainActivity.setAlart(ExamActivity.this);
                }else {
                    ToastUtil.showToast(ExamActivity.this,"删除失败");
                }
                arg0.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Both the logged-in flag and a non-empty stored user id are required. If either
                // is missing, the user gets the same "您还未登录" toast.
                if (SharedUtil.getBoolean(this, "isLogined", false)) {
                    String userId = SharedUtil.getString(this, "userInfo_id", "");
                    if (!userId.equals("")) {
                        if (isOpen) {
                            Intent intent = new Intent(this, AddExamActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "new");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            promptRechargeVip("您还不是会员");
                        }
                    } else {
                        ToastUtil.showToast(this, "您还未登录");
                    }
                } else {
                    ToastUtil.showToast(this, "您还未登录");
                }
                break;
        }
    }

    /**
     * Same two-button layout as promptRecharge: the positive button closes the dialog, and the
     * neutral button opens VipActivity.
     */
    private void promptRechargeVip(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        dialog.setNeutralButton("开通", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                startActivity(new Intent(ExamActivity.this, VipActivity.class));
                arg0.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void selectUser(String json) {
        LogUtils.e(json);
        UserBean userBean = JSONObject.parseObject(json, UserBean.class);
        // Only a status of "0" updates the fields; any other status leaves isOpen at its previous
        // value.
        if (userBean.getStatus().equals("0")) {
            // isOpen becomes true only for the exact value "Y".
            isOpen = userBean.getVIP().equals("Y");
            vip_id = Integer.valueOf(userBean.getVIP_ID());
            vip_id0 = Integer.valueOf(userBean.getVIPList().get(2).getVIP_ID());
            vip_id1 = Integer.valueOf(userBean.getVIPList().get(0).getVIP_ID());
            vip_id2 = Integer.valueOf(userBean.getVIPList().get(1).getVIP_ID());
        }
    }
}
