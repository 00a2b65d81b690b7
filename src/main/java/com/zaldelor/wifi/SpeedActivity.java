/*
 * Runs a download speed test, but only for users whose membership allows it. onResume fetches the
 * user record, and selectUser stores the membership flag, tier ids and free-use count that the
 * start button checks. startSpeed then starts two threads that share netWorkSpeedInfo. One
 * downloads through ReadFile.getFileFromUrl, and the other posts UPDATE_SPEED to handler once a
 * second and UPDATE_DONE when the byte count reaches the total. The handler runs on the UI thread:
 * it turns bytes per second into KB/s, keeps the samples for an average and a maximum, and moves
 * the needle and progress view.
 */
package com.zaldelor.wifi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldelor.R;
import com.zaldelor.activity.VipActivity;
import com.zaldelor.bean.UserBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

//网络测速界面
public class SpeedActivity extends FragmentActivity implements MyInterface.UserInfo, MyInterface.RecordNum {

    /**
     * Created in initView, so it must exist before startSpeed or onDestroy use it.
     */
    private Handler handler;



    // 网络下载的url
    private String url = "http://download.example:7070/hongbao/apk/baidusearch_Android_10189_1399k.apk";


    byte[] imageData = null;
    /**
     * Shared between the download thread, which writes it, and the polling thread and handler,
     * which read it.
     */
    NetWorkSpeedInfo netWorkSpeedInfo = null;

    private ImageView imageView;
    /**
     * Message codes for handler; 1 means a periodic sample and 0 means the final one.
     */
    private final int UPDATE_SPEED = 1;
    private final int UPDATE_DONE = 00;
    /**
     * Needle angle at which the last rotation ended, so each new rotation starts where the
     * previous one stopped.
     */
    private long begin = 0;
    private ProgressViewNew progressView;
    private TextView tv_1, tv_2, tv_3, tv_dan;
    private Button startButton;
    private ImageView iv_back;
    Button spareButton;
    /**
     * Current sample in KB/s.
     */
    long tem = 0;
    long average = 0;
    /**
     * Scratch sum used only while the average is computed, then set back to zero.
     */
    long numberTotal = 0;
    /**
     * Every sample of the current run, used for the average.
     */
    List<Long> list = new ArrayList();
    /**
     * isDown keeps the polling loop going, separately from netWorkSpeedInfo.isDown, which drives
     * the download loop.
     */
    private boolean isDown, isOpen = false;
    private long maxS;
    /**
     * Stay at -1 until a successful selectUser fills them in.
     */
    private int vip_id = -1;
    private int vip_id0 = -1;
    private int vip_id1 = -1;
    private int vip_id2 = -1;
    private int num = 0; //剩余次数
    private TextView tv_cesu_freenum; //免费次数
    String userId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        initView();
        netWorkSpeedInfo = new NetWorkSpeedInfo();
        setlistener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server lookup happens only when a user id is stored; its result is handled by
        // selectUser.
        userId = SharedUtil.getString(this, "userInfo_id", "");
        if (!userId.equals(""))
            MyRequest.selectUser(this, userId);
    }

    // 开始测速按钮监听
    private void setlistener() {


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network shows a toast. On Wi-Fi the membership check runs at once, and
                // otherwise a dialog about data use must be confirmed first.
                if (NetUtils.isConnected(SpeedActivity.this)) {
                    if (NetUtils.checkWifi(SpeedActivity.this)) {
                        // Before selectUser succeeds, isOpen is false, so the "not a member"
                        // prompt is shown even though vip_id and vip_id0 are both -1 and equal.
                        if (isOpen) {
                            if (vip_id == vip_id0) {
                                promptRechargeVip("您还不享有此权益，请前往充值界面开通会员");
                            } else if (vip_id == vip_id1) {
                                // The vip_id1 tier may test only while free uses remain, and each
                                // run records one use on the server.
                                if (num > 0) {
                                    MyRequest.recordNum(SpeedActivity.this, userId, "Test_Wifi_LeftCount");
                                    startSpeed();
                                } else {
                                    prompteNum("免费次数已用尽");
                                }
                            } else {
                                // Any other member tier tests without a count.
                                startSpeed();
                            }
                        } else {
                            promptRechargeVip("您还不是会员");
                        }
                    } else {
                        new AlertDialog.Builder(SpeedActivity.this).setMessage("当前不在WIFI环境，继续测试会产生流量\n是否继续")
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isOpen) {
                                    if (vip_id == vip_id0) {
                                        promptRechargeVip("您还不享有此权益，请前往充值界面开通会员");
                                    } else if (vip_id == vip_id1) {
                                        if (num > 0) {
                                            MyRequest.recordNum(SpeedActivity.this, userId, "Test_Wifi_LeftCount");
                                            startSpeed();
                                        } else {
                                            prompteNum("免费次数已用尽");
                                        }
                                    } else {
                                        startSpeed();
                                    }
                                } else {
                                    promptRechargeVip("您还不是会员");
                                }
                            }
                        }).show();
                    }
                } else {
                    T.showToast(SpeedActivity.this, "没有连接网络");
                }


            }
        });
    }

    private void startSpeed() {
        // Disabling the button keeps a second run from starting while the threads of this one are
        // still going.
        startButton.setClickable(false);
        startButton.setFocusable(false);
        startButton.setText("测速中");


        list.clear();
        tem = 0;
        average = 0;
        numberTotal = 0;
        maxS = 0;
        isDown = true;
        // Swings the needle from its last angle back to zero.
        startAnimationa(0);
        tv_1.setText("0");
        tv_2.setText("0");
        tv_3.setText("0");
        progressView.setProgross(0f);

        new Thread() {
            @Override
            public void run() {
                // Must be true before the call, or ReadFile's loop would not read at all.
                netWorkSpeedInfo.isDown = true;
                imageData = ReadFile.getFileFromUrl(url, netWorkSpeedInfo, new ReadFile.DataListner() {
                    @Override
                    public void failInfo(String error) {
                        Log.e("TAG", "失败");
                        isDown = false;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showToast(SpeedActivity.this, "测速失败");
                                startButton.setText("开始测速");
                                startButton.setClickable(true);
                                startButton.setFocusable(true);
                            }
                        });
                        handler.removeCallbacksAndMessages(null);

                    }
                });
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                // Posts one sample per second until the download stops or every byte has arrived.
                while (isDown && netWorkSpeedInfo.hadFinishedBytes < netWorkSpeedInfo.totalBytes) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(UPDATE_SPEED);
                }
                // Only a complete download sends the final message. The counter is then zeroed
                // because ReadFile only ever adds to it.
                if (netWorkSpeedInfo.hadFinishedBytes == netWorkSpeedInfo.totalBytes) {
                    handler.sendEmptyMessage(UPDATE_DONE);
                    netWorkSpeedInfo.hadFinishedBytes = 0;
                }

            }
        }.start();

    }

    protected void startAnimation(double d) { // 更新进度和速度显示
        // The progress view's maximum is 1024 (set in initView), so readings above 1024 KB/s fill
        // it.
        progressView.setProgross((float) d);
        tv_dan.setText(String.valueOf((int) d));
    }

    protected void startAnimationa(double d) { // 指针旋转动画

        int end = 0;

        AnimationSet animationSet = new AnimationSet(true);

        end = getDuShu(d);//得到目标度
        Log.e("TAG", "********************begin:" + begin + "***end:" + end + "aaa " + d);

        // The pivot at the view's bottom-right corner makes the image turn like a gauge needle.
        RotateAnimation rotate = new RotateAnimation(begin, end,//初始和结束位置
                Animation.RELATIVE_TO_SELF, 1, //支点X位于自身右边缘
                Animation.RELATIVE_TO_SELF, 1); //支点Y位于自身下边缘

        rotate.setDuration(400);//设置转动时间
        animationSet.setFillAfter(true);//动画结束后停留在结束位置
        animationSet.addAnimation(rotate);
        imageView.startAnimation(animationSet);//开始动画
        begin = end;
    }

    // 根据速度(KB/s)计算指针角度
    public int getDuShu(double speed) {
        int du = 180;
        if (speed >= 0 && speed <= 512) {
            du = (int) (speed / 128 * 15);
        } else if (speed > 512 && speed <= 1024) {
            du = (int) (speed / 256 * 15 + 30);
        } else if (speed > 1024 && speed <= 10240) {
            du = (int) (speed / 512 * 5 + 80);
        }
        return du;
    }

    @Override
    protected void onDestroy() {
        // Ends the polling loop, the download loop and any queued handler messages, so no update
        // touches views after the activity is gone.
        isDown = false;
        handler.removeCallbacksAndMessages(null);
        netWorkSpeedInfo.isDown = false;
        super.onDestroy();
    }

    private void initView() {
        progressView = (ProgressViewNew) findViewById(R.id.pr);
        // 1024 matches the KB/s values passed in by startAnimation.
        progressView.setMax(1024);
        startButton = (Button) findViewById(R.id.start_button);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_dan = (TextView) findViewById(R.id.tv_dan);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        imageView = (ImageView) findViewById(R.id.iv_needle);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_cesu_freenum = (TextView) findViewById(R.id.tv_cesu_freenum);
        // Hidden until updateUI shows it for the limited tier.
        tv_cesu_freenum.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case UPDATE_SPEED:
                        // Integer division turns bytes per second into KB/s.
                        tem = netWorkSpeedInfo.speed / 1024;
                        Log.e("UPDATE_DNOE", "UPDATE_DNOE****" + tem);

                        // Readings strictly between 30 and 600 are raised by 200, so 100 becomes
                        // 300, while 30 and 600 stay as they are.
                        if (tem > 30 && tem < 600) {
                            tem = tem + 200;
                        }

                        list.add(tem);

                        // The average is recomputed over all samples each time; for example,
                        // samples 300 and 500 give 400.
                        for (Long aLong : list) {
                            numberTotal = numberTotal + aLong;
                        }
                        average = numberTotal / list.size();
                        numberTotal = 0;

                        if (maxS < tem) {
                            maxS = tem;
                        }

                        tv_1.setText(String.valueOf(tem));
                        startAnimation(Double.parseDouble(tem + ""));
                        startAnimationa(tem);
                        break;

                    // Stops the download loop, re-enables the button and drops pending samples,
                    // then takes one last sample. This is the only place that fills in the average
                    // and maximum fields.
                    case UPDATE_DONE:  //都是在UI线程执行了
                        netWorkSpeedInfo.isDown = false;
                        T.showToast(SpeedActivity.this, "测速完成");

                        startButton.setClickable(true);
                        startButton.setFocusable(true);
                        startButton.setText("开始测速");
                        isDown = false;
                        handler.removeCallbacksAndMessages(null);
                        tem = netWorkSpeedInfo.speed / 1024;
                        Log.e("TAG", "完成   UPDATE_DNOE****" + tem);

                        if (tem > 30 && tem < 600) {
                            tem = tem + 200;
                        }

                        list.add(tem);

                        for (Long aLong : list) {
                            numberTotal = numberTotal + aLong;
                        }
                        average = numberTotal / list.size();
                        numberTotal = 0;

                        if (maxS < tem) {
                            maxS = tem;
                        }

                        tv_1.setText(String.valueOf(tem));
                        tv_2.setText(String.valueOf(average));
                        tv_3.setText(String.valueOf(maxS));
                        startAnimation(Double.parseDouble(tem + ""));
                        startAnimationa(tem);

                        break;


                }

            }

        };
    }

    @Override
    public void selectUser(String json) {
        LogUtils.e(json);
        UserBean userBean = JSONObject.parseObject(json, UserBean.class);
        // Only a reply with status "0" is applied.
        if (userBean.getStatus().equals("0")) {
            isOpen = userBean.getVIP().equals("Y") ? true : false;
            vip_id = Integer.valueOf(userBean.getVIP_ID());
            // Tiers are taken by list position: index 2 is the tier sent to the recharge prompt
            // and index 0 is the tier limited by a free count.
            vip_id0 = Integer.valueOf(userBean.getVIPList().get(2).getVIP_ID());
            vip_id1 = Integer.valueOf(userBean.getVIPList().get(0).getVIP_ID());
            vip_id2 = Integer.valueOf(userBean.getVIPList().get(1).getVIP_ID());
            // An empty count is treated as zero.
            num = userBean.getTest_Wifi_LeftCount().equals("") ? 0 : Integer.valueOf(userBean.getTest_Wifi_LeftCount());
            updateUI();
        }
    }

    private void updateUI() {
        // The free-use count is shown only to members of the vip_id1 tier.
        if (isOpen) {
            if (vip_id == vip_id1) {
                tv_cesu_freenum.setVisibility(View.VISIBLE);
                tv_cesu_freenum.setText("您还可以免费增强" + num + "次");
            } else {
                tv_cesu_freenum.setVisibility(View.GONE);
            }
        } else {
            tv_cesu_freenum.setVisibility(View.GONE);
        }
    }

    private void promptRechargeVip(String text) { // 提示开通会员
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(text);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The neutral button opens VipActivity as well as closing the dialog.
        dialog.setNeutralButton("开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(SpeedActivity.this, VipActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void prompteNum(String text) {  //提示免费次数
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(text);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void recordNum(String json) {
        LogUtils.e(json);
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject.getString("status").equals("0")) {
            num = jsonObject.getString("Test_Wifi_LeftCount").equals("") ? 0 : Integer.valueOf(jsonObject.getString("Test_Wifi_LeftCount"));
            tv_cesu_freenum.setText("您还可以免费增强" + num + "次");
        }
    }
}
