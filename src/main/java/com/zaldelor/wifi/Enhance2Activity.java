/*
 * Runs a paced, step-by-step display of network checks and then moves on to Enhance3Activity.
 * onCreate binds the views and subscribes one RxJava chain whose map steps run in sequence on an
 * io thread. Each step pushes UI changes through runOnUiThread and sleeps to pace the display,
 * revealing the groups in the order ll_3, ll_2, then ll_1. The last step lists icons of running
 * non-system apps, and finishi then opens the next screen and closes this one. The frame animation
 * on the Wi-Fi image runs only between onResume and onPause, and onDestroy disposes the chain so
 * the sleeping worker stops.
 */
package com.zaldelor.wifi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelor.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Enhance2Activity extends FragmentActivity {
    private TextView tv_youhua;
    private ProgressBar pgb_net1;
    private TextView tv_net1;
    private RelativeLayout rl_net1;
    private RelativeLayout rl_net2;
    private RelativeLayout rl_t1;
    private RelativeLayout rl_t2;
    private RelativeLayout rl_t3;
    private TextView tv_t1;
    private TextView tv_t2;
    private TextView tv_t3;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private ProgressBar pgb_t1;
    private ProgressBar pgb_t2;
    private ProgressBar pgb_t3;
    private RelativeLayout rl_wifi1;
    private RelativeLayout rl_wifi2;
    private RelativeLayout rl_wifi3;
    private TextView tv_wifi1;
    private TextView tv_wifi2;
    private TextView tv_wifi3;
    private ProgressBar pgb_wifi1;
    private ProgressBar pgb_wifi2;
    private ProgressBar pgb_wifi3;
    private Context mContext;
    private ImageView wifi_image;
    private ImageView iv_back;
    /**
     * Loaded in initData, which onCreate runs before the first onResume, so start() and stop()
     * find it set; both check isRunning, so repeated resume or pause calls neither restart it nor
     * stop it twice.
     */
    private AnimationDrawable frameAnim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhance2);
        // Must be assigned before initData, because the worker steps that initData schedules read
        // mContext for NetUtils calls, for creating icon views and for startActivity.
        mContext=this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // The drawable is attached as the image background on every resume, then start() runs it
        // only if it is not already running.
        wifi_image.setBackgroundDrawable(frameAnim);
        start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    protected void start(){
        if(frameAnim!=null&&!frameAnim.isRunning()) {
            frameAnim.start();
        }
    }
    protected void stop(){
        if(frameAnim!=null&&frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }
    @Override
    protected void onDestroy() {
        // Disposing cancels the io-thread work, so the remaining map steps stop once this screen
        // is being destroyed.
        stop();
        wifi_image.clearAnimation();
        if(mDisposable!=null){
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Holds the subscription of the chain built in initData; it is only assigned in onSubscribe.
     */
    private Disposable mDisposable;
    private  void initData() {
        // The cast requires the animation_list resource to be an animation-list drawable.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_list);

     // Observable.just emits one item, so each map runs exactly once, in the listed order, on the
     // io thread chosen by subscribeOn; the string "1" only carries control through and is
     // returned unchanged. The steps block on Thread.sleep, which is why they stay off the main
     // thread and touch views only through runOnUiThread.
     Observable.just("1").map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               // Posts go to the UI queue in order, so this group becomes visible before its first
               // row changes.
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       ll_3.setVisibility(View.VISIBLE);
                   }
               });
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               // Rows are filled from the highest index down: t3, t2, t1, then wifi3, wifi2,
               // wifi1. Each call sleeps one second, and with the sleeps in netInfo and finishi
               // the whole run takes about eight seconds before Enhance3Activity opens.
               initTime("DNS域服务器",rl_t3,tv_t3,pgb_t3);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               initTime("调整WAN模式",rl_t2,tv_t2,pgb_t2);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               initTime("WIFI网络端口",rl_t1,tv_t1,pgb_t1);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Shown only after all three t rows have been marked.
                       ll_2.setVisibility(View.VISIBLE);
                   }
               });
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               initTime("过滤钓鱼WIFI", rl_wifi3, tv_wifi3, pgb_wifi3);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               initTime("WIFI线路", rl_wifi2, tv_wifi2, pgb_wifi2);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               initTime("WIFI连接引擎", rl_wifi1, tv_wifi1, pgb_wifi1);
               return o;
           }
       }).map(new Function<String, String>() {
           @Override
           public String apply(String o) throws Exception {
               // The final step; it ends in finishi, which starts the next screen and finishes
               // this one.
               netInfo();
               return o;
           }
       })
     .subscribeOn(Schedulers.io())
     .observeOn(AndroidSchedulers.mainThread())
     .subscribe(new Observer<String>() {
           @Override
           public void onSubscribe(Disposable d) {
                // In RxJava 2, subscribeOn and observeOn deliver onSubscribe synchronously on the
                // subscribing thread, so mDisposable is set before onCreate returns.
                mDisposable=d;
           }

           @Override
           public void onNext(String value) {

           }

           // Left empty, so an InterruptedException rethrown by a step, or any other error
           // escaping a step, ends the chain silently and skips every later step.
           @Override
           public void onError(Throwable e) {

           }

           @Override
           public void onComplete() {

           }
     });
    }
    /**
     * Shows the row with its spinner and puts the label in tv_youhua, then waits one second. It
     * then swaps the spinner for "成功" if NetUtils.checkWifi returns true and "失败" otherwise. Any
     * other exception also ends in "失败" after a further second. An interrupt, which comes when
     * onDestroy disposes the run, is passed on so that no later step runs.
     * Must run off the main thread because it sleeps.
     */
    private void initTime(final String text, final RelativeLayout relativeLayout, final TextView textView, final ProgressBar bar) throws InterruptedException {
        try {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_youhua.setText(text);
                    relativeLayout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    bar.setVisibility(View.VISIBLE);
                }
            });
            // The check runs right after the spinner post and before the one-second wait, so the
            // mark shown reflects the state at the start of the wait.
            if(NetUtils.checkWifi(mContext)) {

                Thread.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("成功");
                        bar.setVisibility(View.GONE);
                    }
                });
            }else{
                Thread.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("失败");
                        bar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            // An interrupt during this fallback sleep is only printed, so the row is still marked
            // 失败.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("失败");
                    bar.setVisibility(View.GONE);
                }
            });
        }
    }
    private void netInfo() throws InterruptedException {
        try {
          // The app list is gathered before any UI change, so a slow package query delays the
          // 配置系统资源 row.
          final List<Programe> programes= getRunningProcess();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_youhua.setText("配置系统资源");
                    ll_1.setVisibility(View.VISIBLE);
                    tv_net1.setVisibility(View.GONE);
                    pgb_net1.setVisibility(View.VISIBLE);
                }
            });
            Thread.sleep(1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_net1.setVisibility(View.VISIBLE);
                    pgb_net1.setVisibility(View.GONE);
                }
            });
            // Each icon is created on the worker thread and added on the UI thread. Icon i gets id
            // i+1 and is placed RIGHT_OF id i, which chains them left to right: icon 0 gets anchor
            // 0, which RelativeLayout treats as no rule, so it sits at the start. Icon 1 (id 2)
            // then sits right of id 1, each icon 25dp square with a 10dp right margin. An empty
            // list adds nothing, and finishi still runs.
            for(int i=0;i<programes.size();i++){
                final ImageView imageView=new ImageView(mContext);
                imageView.setId(i+1);
                imageView.setImageDrawable(programes.get(i).getIcon());
                    final RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(NetUtils.dip2px(mContext,25),NetUtils.dip2px(mContext,25));
                    p.rightMargin = NetUtils.dip2px(mContext, 10);
                     p.addRule(RelativeLayout.RIGHT_OF, i);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl_net2.addView(imageView, p);
                        }
                    });
            }
            finishi();
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            finishi();
        }

    }

    /**
     * Runs on the worker thread. It waits a second so the last results stay visible, then opens
     * Enhance3Activity and finishes this activity, so back navigation does not return here. An
     * interrupt during the sleep lands in the catch, so neither call runs.
     */
    private void finishi(){
        try {
        Thread.sleep(1000);
        startActivity(new Intent(mContext,Enhance3Activity.class));
        finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_youhua = (TextView) findViewById(R.id.tv_youhua);
        wifi_image = (ImageView) findViewById(R.id.iv_wifi);
        pgb_net1 = (ProgressBar) findViewById(R.id.pgb_net1);
        tv_net1 = (TextView) findViewById(R.id.tv_net1);
        rl_net1 = (RelativeLayout) findViewById(R.id.rl_net1);
        rl_net2 = (RelativeLayout) findViewById(R.id.rl_net2);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);

        rl_t1 = (RelativeLayout) findViewById(R.id.rl_t1);
        rl_t2 = (RelativeLayout) findViewById(R.id.rl_t2);
        rl_t3 = (RelativeLayout) findViewById(R.id.rl_t3);

        tv_t1 = (TextView) findViewById(R.id.tv_t1);
        tv_t2 = (TextView) findViewById(R.id.tv_t2);
        tv_t3 = (TextView) findViewById(R.id.tv_t3);

        pgb_t1 = (ProgressBar) findViewById(R.id.pgb_t1);
        pgb_t2 = (ProgressBar) findViewById(R.id.pgb_t2);
        pgb_t3 = (ProgressBar) findViewById(R.id.pgb_t3);

        rl_wifi1 = (RelativeLayout) findViewById(R.id.rl_wifi1);
        rl_wifi2 = (RelativeLayout) findViewById(R.id.rl_wifi2);
        rl_wifi3 = (RelativeLayout) findViewById(R.id.rl_wifi3);

        tv_wifi1 = (TextView) findViewById(R.id.tv_wifi1);
        tv_wifi2 = (TextView) findViewById(R.id.tv_wifi2);
        tv_wifi3 = (TextView) findViewById(R.id.tv_wifi3);

        pgb_wifi1 = (ProgressBar) findViewById(R.id.pgb_wifi1);
        pgb_wifi2 = (ProgressBar) findViewById(R.id.pgb_wifi2);
        pgb_wifi3 = (ProgressBar) findViewById(R.id.pgb_wifi3);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        // Back only finishes the activity; the checks still in progress are stopped by the dispose
        // in onDestroy.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Builds the icon and label list from the running processes, matching each process name
     * against the installed-app snapshot in PackagesInfo. Any exception, such as a null from
     * getRunningAppProcesses, is swallowed, and the list is returned as gathered so far, possibly
     * empty.
     */
    public List<Programe> getRunningProcess() {
        List<Programe> list=new ArrayList<>();
        try {
            PackagesInfo pi = new PackagesInfo(this);
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> run = am.getRunningAppProcesses();
            PackageManager pm = getPackageManager();
            for (ActivityManager.RunningAppProcessInfo ra : run) {
                // The process with this exact name is excluded before any lookup.
                if(!ra.processName.equals("nihao.com.network")){
                     ApplicationInfo info=pi.getInfo(ra.processName);
                        // skip processes without a matching package and system apps
                        if(info == null || ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)){

                        }else{
                            Programe pr=new Programe();
                           pr.setIcon(pi.getInfo(ra.processName).loadIcon(pm));
                            pr.setName(pi.getInfo(ra.processName).loadLabel(pm).toString());
                            list.add(pr);
                        }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }
}
