/*
 * Runs the app's main screen: a left slide-out menu and a four-page tab pager whose bottom cursor
 * and tab colours follow the selected page. On each resume, if the preferences say someone is
 * logged in, it asks MyRequest for the stored user. The answer comes back through selectUser,
 * which fills the menu header and the static membership fields that onClick reads to gate menu
 * entries. setData puts an AlarmHelper into ObjectPool, and the static setAlart uses it to
 * schedule the nearest future exam reminder stored through LitePal.
 */
package com.zaldelor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nineoldandroids.view.ViewHelper;
import com.recyclerviewpull.adapter.CircleImageView;
import com.zaldelor.R;
import com.zaldelor.alarm.AlarmHelper;
import com.zaldelor.alarm.ObjectPool;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.base.BaseFragmentActivity;
import com.zaldelor.bean.ExamRemindBean;
import com.zaldelor.bean.UserBean;
import com.zaldelor.fragment.CartoonFragment;
import com.zaldelor.fragment.ClassFragment;
import com.zaldelor.fragment.NewsFragment;
import com.zaldelor.fragment.WeatherFragment;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.utils.TimeUtils;
import com.zaldelor.utils.ToastUtil;
import com.zaldelor.weight.MyViewPager;
import com.zaldelor.wifi.Enhance1Activity;
import com.zaldelor.wifi.SpeedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, MyInterface.UserInfo {
	/**
	 * Number of tabs. initImageView divides the screen width by it into equal cursor slots, so it
	 * has to match the four fragments added in initViewPager and the four cases in onPageSelected.
	 */
	private static final int pageSize = 4;
	/**
	 * These statics are set in selectUser and are shared by every instance. onResume resets
	 * isOpen and vip_id once logged out, so the next user is not gated by the last one's membership.
	 */
	public static boolean isOpen = false;        //是否已开通会员！
	public static int vip_id = 0;                //当前用户的vip_id
	/**
	 * Filled from entries of the server's VIP list in selectUser. Of the three, only vip_id2 is
	 * read here, as the tier that vip_id must equal to open wallpaper and picture.
	 */
	public static int vip_id0 = 0;
	public static int vip_id1 = 0;
	public static int vip_id2 = 0;
	private Context context;
	public NewsFragment aFragmnet;
	public ClassFragment iFragmnet;
	public CartoonFragment cFragment;
	public WeatherFragment wFragment;
	/**
	 * offset and bmpW are written by initImageView and read once, when MyOnPageChangeListener is
	 * constructed.
	 */
	private int offset = 0;
	/**
	 * Page the cursor currently sits on, used as the start point of the next slide animation.
	 */
	private int currIndex = 0;
	private int bmpW;
	private int tag = 0;
	private int selectedColor;
	private int unSelectedColor;
	private DrawerLayout mDrawerLayout;
	private LinearLayout ll_menu;
	private MyViewPager viewPager;
	private ArrayList<BaseFragment> fragments;
	private ImageView imageView;
	private TextView tv_news;
	private TextView tv_class;
	private TextView tv_weather;
	private TextView tv_cartoon;
	private LinearLayout main_news;
	private LinearLayout main_class;
	private LinearLayout main_weather;
	private LinearLayout main_cartoon;
	private ImageView iv_news;
	private ImageView iv_class;
	private ImageView iv_weather;
	private ImageView iv_cartoon;
	private FragmentPagerAdapter fragmentPagerAdapter;
	//左菜单
	private LinearLayout ll_userinfo;
	private CircleImageView iv_head;
	private TextView tv_name;
	private RelativeLayout rl_vip;
	private RelativeLayout rl_wallpaper;
	private RelativeLayout rl_picture;
	private RelativeLayout rl_wifi;
	private RelativeLayout rl_cesu;
	private RelativeLayout rl_setup;
	private RelativeLayout rl_feedback;

	@Override
	public void setView() {
		setContentView(R.layout.layout_main_activity);
	}

	@Override
	public void setData(Bundle savedInstanceState) {
		context = this;
		// Kept in a static pool so that the static setAlart can reach it without an activity
		// instance. setAlart dereferences it, so this must have run first.
		ObjectPool.mAlarmHelper = new AlarmHelper(context);
	}

	@Override
	public void init() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		// Unlocking lets the left menu be swiped open as well as opened from ll_menu.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);

		ll_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleLeft();
			}
		});

		mDrawerListener();

		ll_userinfo = (LinearLayout) findViewById(R.id.ll_userinfo);
		ll_userinfo.setOnClickListener(this);
		iv_head = (CircleImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rl_vip = (RelativeLayout) findViewById(R.id.rl_vip);
		rl_wallpaper = (RelativeLayout) findViewById(R.id.rl_wallpaper);
		rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
		rl_wifi = (RelativeLayout) findViewById(R.id.rl_wifi);
		rl_cesu = (RelativeLayout) findViewById(R.id.rl_cesu);
		rl_setup = (RelativeLayout) findViewById(R.id.rl_setup);
		rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);

		rl_vip.setOnClickListener(this);
		rl_wallpaper.setOnClickListener(this);
		rl_picture.setOnClickListener(this);
		rl_wifi.setOnClickListener(this);
		rl_cesu.setOnClickListener(this);
		rl_setup.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);

		viewPager = (MyViewPager) findViewById(R.id.vPager);
		viewPager.setScanScroll(false);
		imageView = (ImageView) findViewById(R.id.cursor);
		tv_news = (TextView) findViewById(R.id.tv_news);
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_weather = (TextView) findViewById(R.id.tv_weather);
		tv_cartoon = (TextView) findViewById(R.id.tv_cartoon);
		main_news = (LinearLayout) findViewById(R.id.main_news);
		main_class = (LinearLayout) findViewById(R.id.main_class);
		main_weather = (LinearLayout) findViewById(R.id.main_weather);
		main_cartoon = (LinearLayout) findViewById(R.id.main_cartoon);
		iv_news = (ImageView) findViewById(R.id.iv_news);
		iv_class = (ImageView) findViewById(R.id.iv_class);
		iv_weather = (ImageView) findViewById(R.id.iv_weather);
		iv_cartoon = (ImageView) findViewById(R.id.iv_cartoon);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Must come after the lookups above, because it colours and wires those views.
		setOperation();
	}

	public void setOperation() {
		// Loaded before the tab setup because initTextView and the page listener paint with these
		// two values.
		selectedColor = getResources().getColor(R.color.blue);
		unSelectedColor = getResources().getColor(R.color.color8DA4B7);
		initImageView();
		initTextView();
		initViewPager();
	}


	private void mDrawerListener() {
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				View mContent = mDrawerLayout.getChildAt(0);
				View mMenu = drawerView;
				// slideOffset goes from 0 (closed) to 1 (open), so scale runs the other way and
				// rightScale shrinks the content from 1.0 to 0.8. At slideOffset 0.5: scale 0.5,
				// rightScale 0.9, menu leftScale 0.85 and menu alpha 0.8.
				float scale = 1 - slideOffset;
				float rightScale = 0.8f + scale * 0.2f;
				// The drawer's view tag picks the side. The left menu grows from 0.7 to full size
				// and fades in from 0.6 to 1 while the content slides right by the menu width
				// times the offset.
				if (drawerView.getTag().equals("LEFT")) {

					float leftScale = 1 - 0.3f * scale;

					ViewHelper.setScaleX(mMenu, leftScale);
					ViewHelper.setScaleY(mMenu, leftScale);
					ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
					ViewHelper
							.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
					// A pivot at the left edge and vertical centre makes the content shrink toward
					// the menu side, so its left edge stays on the translated position.
					ViewHelper.setPivotX(mContent, 0);
					ViewHelper
							.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
					ViewHelper.setScaleX(mContent, rightScale);
					ViewHelper.setScaleY(mContent, rightScale);
				} else {
					// Other side: the content slides left and shrinks around its right edge, and
					// the menu itself is neither scaled nor faded.
					ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth() * slideOffset);
					ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
					ViewHelper
							.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
					ViewHelper.setScaleX(mContent, rightScale);
					ViewHelper.setScaleY(mContent, rightScale);
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Closing either drawer locks the right one closed, so it can no longer be swiped
				// open.
				mDrawerLayout.setDrawerLockMode(
						DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
			}
		});
	}


	public void titleLeft() {
		// Opens the left menu and re-unlocks it, undoing any lock set on that side.
		mDrawerLayout.openDrawer(Gravity.LEFT);
		mDrawerLayout.setDrawerLockMode(
				DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the user again on every resume, so changes made in other screens show up in the
		// header. If the stored id is empty, nothing is done and the header keeps what it showed
		// before.
		if (SharedUtil.getBoolean(this, "isLogined", false)) {
			String userId = SharedUtil.getString(this, "userInfo_id", "");
			if (!userId.equals(""))
				MyRequest.selectUser(this, userId);
		} else {
			iv_head.setImageDrawable(getResources().getDrawable(R.mipmap.picture_default));
			tv_name.setText("未登录");
			isOpen = false;
			vip_id = 0;
		}
	}

	private void initViewPager() {
		fragments = new ArrayList<>();
		fragments.add(new NewsFragment());
		fragments.add(new ClassFragment());
		fragments.add(new CartoonFragment());
		fragments.add(new WeatherFragment());
		// Typed handles to the same instances the adapter serves. The casts depend on the order of
		// the adds above.
		aFragmnet = (NewsFragment) fragments.get(0);
		iFragmnet = (ClassFragment) fragments.get(1);
		cFragment = (CartoonFragment) fragments.get(2);
		wFragment = (WeatherFragment) fragments.get(3);
		// getItem hands back the prebuilt instances instead of creating new ones, so the pager and
		// the typed fields refer to the same fragments.
		fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		};

		viewPager.setAdapter(fragmentPagerAdapter);
		viewPager.setCurrentItem(0);
		// This listener moves the cursor and recolours the tabs whenever the selected page
		// changes.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void initTextView() {
		// Resets every tab, then highlights News to match setCurrentItem(0) in initViewPager.
		initTabSelected();
		tv_news.setTextColor(selectedColor);
		iv_news.setImageResource(R.mipmap.main_news_s);
		main_news.setOnClickListener(new MyOnClickListener(0));
		main_class.setOnClickListener(new MyOnClickListener(1));
		main_cartoon.setOnClickListener(new MyOnClickListener(2));
		main_weather.setOnClickListener(new MyOnClickListener(3));
	}

	public void initTabSelected() {
		tv_news.setTextColor(unSelectedColor);
		tv_class.setTextColor(unSelectedColor);
		tv_weather.setTextColor(unSelectedColor);
		tv_cartoon.setTextColor(unSelectedColor);
		iv_news.setImageResource(R.mipmap.main_news_n);
		iv_class.setImageResource(R.mipmap.main_class_n);
		iv_weather.setImageResource(R.mipmap.main_weather_n);
		iv_cartoon.setImageResource(R.mipmap.main_cartoon_n);
	}

	private void initImageView() {
		// The bitmap is decoded only to read its width. That width sets the cursor's centring
		// offset and the per-tab step.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.mipmap.line_bottom).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// This centres the cursor bitmap in a slot of width screenW / pageSize, one tab wide.
		// Example: 1080 px wide gives a slot of 270, and with bmpW 60, offset (270 - 60) / 2 = 105.
		offset = (screenW / pageSize - bmpW) / 2;
		Matrix matrix = new Matrix();
		// Shifts the cursor image into the middle of the first slot. Later moves are animations
		// relative to this.
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * These fields are computed once, when the listener is built, so initImageView must
		 * already have set offset and bmpW. setOperation keeps that order. "one" is the width of
		 * one tab slot: with offset 105 and bmpW 60 it is 270, so going from page 0 to page 2
		 * moves the cursor from 0 to 540 px.
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;

		@Override
		public void onPageScrollStateChanged(int index) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// Slides from the old slot to the new one. From page 1 to page 3 with one = 270, that
			// is 270 to 810 px. currIndex is updated only after the start value has been read.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* index, 0, 0);
			currIndex = index;
			// View animations do not move the view itself. fillAfter keeps the cursor drawn at the
			// end position instead of snapping back to the first slot.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			tag = index;
			// Page indexes follow the fragment order: 2 is Cartoon and 3 is Weather, so the
			// Weather tab is highlighted in case 3 even though its views are declared before
			// Cartoon's.
			switch (index) {
				case 0:
					tv_news.setTextColor(selectedColor);
					tv_class.setTextColor(unSelectedColor);
					tv_weather.setTextColor(unSelectedColor);
					tv_cartoon.setTextColor(unSelectedColor);
					iv_news.setImageResource(R.mipmap.main_news_s);
					iv_class.setImageResource(R.mipmap.main_class_n);
					iv_weather.setImageResource(R.mipmap.main_weather_n);
					iv_cartoon.setImageResource(R.mipmap.main_cartoon_n);
					break;
				case 1:
					tv_news.setTextColor(unSelectedColor);
					tv_class.setTextColor(selectedColor);
					tv_weather.setTextColor(unSelectedColor);
					tv_cartoon.setTextColor(unSelectedColor);
					iv_news.setImageResource(R.mipmap.main_news_n);
					iv_class.setImageResource(R.mipmap.main_class_s);
					iv_weather.setImageResource(R.mipmap.main_weather_n);
					iv_cartoon.setImageResource(R.mipmap.main_cartoon_n);
					break;
				case 2:
					tv_news.setTextColor(unSelectedColor);
					tv_class.setTextColor(unSelectedColor);
					tv_weather.setTextColor(unSelectedColor);
					tv_cartoon.setTextColor(selectedColor);
					iv_news.setImageResource(R.mipmap.main_news_n);
					iv_class.setImageResource(R.mipmap.main_class_n);
					iv_weather.setImageResource(R.mipmap.main_weather_n);
					iv_cartoon.setImageResource(R.mipmap.main_cartoon_s);
					break;
				case 3:
					tv_news.setTextColor(unSelectedColor);
					tv_class.setTextColor(unSelectedColor);
					tv_weather.setTextColor(selectedColor);
					tv_cartoon.setTextColor(unSelectedColor);
					iv_news.setImageResource(R.mipmap.main_news_n);
					iv_class.setImageResource(R.mipmap.main_class_n);
					iv_weather.setImageResource(R.mipmap.main_weather_s);
					iv_cartoon.setImageResource(R.mipmap.main_cartoon_n);
					break;
			}
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Clears all tabs and highlights only the clicked tab's text. The icons and cursor are
			// updated by the page listener when the selected page changes.
			initTabSelected();

			switch (index) {
				case 0:
					tv_news.setTextColor(selectedColor);
					break;
				case 1:
					tv_class.setTextColor(selectedColor);
					break;
				case 2:
					tv_cartoon.setTextColor(selectedColor);
					break;
				case 3:
					tv_weather.setTextColor(selectedColor);
					break;
				default:
					break;
			}
			// The index matches the fragment order, so 2 opens Cartoon and 3 opens Weather.
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void onClick(View v) {
		// Menu gating: the header opens the profile or the login screen, setup is open to
		// everyone, and the other entries need both the isLogined flag and a non-empty stored user
		// id.
		switch (v.getId()) {
			case R.id.ll_userinfo:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					Intent intent = new Intent(MainActivity.this, PersonInfoActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.rl_vip:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						Intent intent = new Intent(MainActivity.this, VipActivity.class);
						startActivity(intent);
					} else {
						ToastUtil.showToast(this, "请先登录");
					}
				} else {
					ToastUtil.showToast(this, "请先登录");
				}
				break;
			case R.id.rl_wallpaper:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						// Wallpaper and picture also need an active membership whose id equals
						// vip_id2. Both values come from the last selectUser answer.
						if (isOpen) {
							if (vip_id == vip_id2) {
								Intent intent = new Intent(MainActivity.this, WallpaperListActivity.class);
								startActivity(intent);
							} else {
								ToastUtil.showToast(this, "您还不是高级会员");
							}
						} else {
							ToastUtil.showToast(this, "您还不是会员");
						}
					} else {
						ToastUtil.showToast(this, "请先登录");
					}
				} else {
					ToastUtil.showToast(this, "请先登录");
				}
				break;
			case R.id.rl_picture:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						if (isOpen) {
							if (vip_id == vip_id2) {
								Intent intent = new Intent(MainActivity.this, MyPictureActivity.class);
								startActivity(intent);
							} else {
								ToastUtil.showToast(this, "您还不是高级会员");
							}
						} else {
							ToastUtil.showToast(this, "您还不是会员");
						}
					} else {
						ToastUtil.showToast(this, "您还未登录");
					}
				} else {
					ToastUtil.showToast(this, "您还未登录");
				}
				break;
			case R.id.rl_wifi:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						Intent intent = new Intent(MainActivity.this, Enhance1Activity.class);
						startActivity(intent);
					} else {
						ToastUtil.showToast(this, "请先登录");
					}
				} else {
					ToastUtil.showToast(this, "请先登录");
				}
				break;
			case R.id.rl_cesu:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						Intent intent = new Intent(MainActivity.this, SpeedActivity.class);
						startActivity(intent);
					} else {
						ToastUtil.showToast(this, "请先登录");
					}
				} else {
					ToastUtil.showToast(this, "请先登录");
				}
				break;
			case R.id.rl_setup:
				// The only menu entry with no login check.
				Intent intent_setup = new Intent(MainActivity.this, SetUpActivity.class);
				startActivity(intent_setup);
				break;
			case R.id.rl_feedback:
				if (SharedUtil.getBoolean(this, "isLogined", false)) {
					if (!SharedUtil.getString(this, "userInfo_id", "").equals("")) {
						Intent intent2 = new Intent(MainActivity.this, FeedBackActivity.class);
						startActivity(intent2);
					} else {
						ToastUtil.showToast(this, "您还未登录");
					}
				} else {
					ToastUtil.showToast(this, "您还未登录");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void selectUser(String json) {
		LogUtils.e(json);
		// The JSON from MyRequest is mapped onto UserBean by fastjson. If the status is anything
		// other than "0", nothing on screen or in the statics changes.
		UserBean bean = JSONObject.parseObject(json, UserBean.class);
		if (bean.getStatus().equals("0")) {
			RequestOptions options = new RequestOptions()
					.centerCrop()
					.error(R.mipmap.icon_default)
					.priority(Priority.HIGH);
			// If the icon cannot be loaded, icon_default is shown. High priority asks Glide to
			// load this ahead of normal-priority requests.
			Glide.with(this)
					.load(bean.getICON())
					.apply(options)
					.into(iv_head);
			tv_name.setText(bean.getUserName());
			// Membership is on only when the VIP field is exactly "Y".
			isOpen = bean.getVIP().equals("Y");
			// Integer.valueOf throws NumberFormatException on a non-numeric id, which would stop
			// the lines after it.
			vip_id = Integer.valueOf(bean.getVIP_ID());
			// Reads entries 2, 0 and 1 of the VIP list, in that order, so the list must have at
			// least three entries or get throws IndexOutOfBoundsException.
			vip_id0 = Integer.valueOf(bean.getVIPList().get(2).getVIP_ID());
			vip_id1 = Integer.valueOf(bean.getVIPList().get(0).getVIP_ID());
			vip_id2 = Integer.valueOf(bean.getVIPList().get(1).getVIP_ID());
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static void setAlart(Context context) {
		// Only reminders with a positive remindTimeId are considered. An empty result schedules
		// nothing.
		List<ExamRemindBean> examRemindBeanList = DataSupport.where("remindTimeId > ?", "0").find(ExamRemindBean.class);
		if (examRemindBeanList != null && examRemindBeanList.size() > 0) {
			// The current time is read once, so every comparison in the loop uses the same "now".
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(System.currentTimeMillis());
			// Seeds the result from the first row, even if that row lies in the past. The loop
			// replaces it, and the final check drops it if nothing in the future is found.
			String content = TimeUtils.getAlertTime(examRemindBeanList.get(0).getExamName(), examRemindBeanList.get(0).getRemindTimeId());
			// Single-letter fields accept values with or without leading zeros, and the same
			// parser is used for the seed and for every row.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:m:s");
			long time = 0;
			String start = examRemindBeanList.get(0).getAdvanceTime();
			try {
				time = sdf.parse(start).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Pick the earliest reminder that still lies in the future
			for (ExamRemindBean vo : examRemindBeanList) {
				try {
					// Trace with now = 100: the seed row at 50 is skipped because it is not after
					// now. A row at 200 replaces the past seed, and a later row at 150 then wins
					// because it is earlier than 200. A row that fails to parse is skipped.
					if (sdf.parse(vo.getAdvanceTime()).getTime() > mCalendar.getTimeInMillis()) {
						if (time < mCalendar.getTimeInMillis()) {
							time = sdf.parse(vo.getAdvanceTime()).getTime();
							content = TimeUtils.getAlertTime(vo.getExamName(), vo.getRemindTimeId());
							if (time > sdf.parse(vo.getAdvanceTime()).getTime()) {
								time = sdf.parse(vo.getAdvanceTime()).getTime();
								content = TimeUtils.getAlertTime(vo.getExamName(), vo.getRemindTimeId());
							}
						} else {
							if (time > sdf.parse(vo.getAdvanceTime()).getTime()) {
								time = sdf.parse(vo.getAdvanceTime()).getTime();
								content = TimeUtils.getAlertTime(vo.getExamName(), vo.getRemindTimeId());
							}
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// If no row lies in the future, no alarm is set.
			if (time > mCalendar.getTimeInMillis()) {
				ObjectPool.mAlarmHelper.openAlarm(32, content, time);
			}
		}
	}
}
