/*
 * Shows a menu screen that places labelled button groups by ratios of the background height and
 * the centre button size, then fills a background image and URLs from a remote query. onCreate
 * registers the activity with SysApplication, builds the image options, lays out views, and starts
 * the first query on a worker thread. The worker stores its result in a field and posts message 1,
 * and the handler applies it on the main thread. The handler also answers an enroll-cost reply,
 * choosing the next activity from the returned cost fields and the isNew flag. Buttons open other
 * screens and pass along the URLs the query stored.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Uspta;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Unlike UsptaActivity, it positions LinearLayout groups rather than bare image buttons and also
 * tracks an upgrade URL.
 */
public class UsptaActivity1 extends BaseAct implements View.OnClickListener{
	
	private static final int QUERYUSPTAENROLLCOST = 0x02;
	
	private UsptaEnrollCost usptaEnrollCost;
	private UsptaEnrollCost.Data dataEnrollCost;
	/**
	 * Read by the handler when an enroll-cost reply arrives; nothing in this class assigns it, so
	 * it keeps the default false.
	 */
	private boolean isNew;
	/**
	 * Set in onDestroy so messages from threads that outlive the screen are ignored.
	 */
	private boolean destroyed;
	private ImageView iv_back;
	private ImageView iv_uspta_bg;
	private RelativeLayout rl_uspta_bg;
	private ImageView menu;//中间按钮
	private ImageView menu1;
	private ImageView menu3;
	private ImageView menu4;//左下按钮
	private ImageView menu5;
	
    /**
     * Containers moved by initMenu; the ImageViews inside them receive the clicks.
     */
    private LinearLayout ll_menu1;
    private LinearLayout ll_menu3;
    private LinearLayout ll_menu4;
    private LinearLayout ll_menu5;
	
	private Uspta uspta;
	/**
	 * All three URLs stay "" until message 1 arrives with result code "0".
	 */
	private String enroll_url = "";
	private String upgrade_url = "";
	private String description_url="";
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta1);
		// Registered with the application singleton before any layout or query starts.
		SysApplication.getInstance().addActivityPay(this);
		options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageForEmptyUri(R.drawable.uspta_bg)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		initViews();
		initDatas();
	}
	
	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		iv_uspta_bg = (ImageView) findViewById(R.id.iv_uspta_bg);
		rl_uspta_bg = (RelativeLayout) findViewById(R.id.rl_uspta_bg);
		
		menu = (ImageView) findViewById(R.id.main_menu_content_menu);
		menu.setOnClickListener(this);
		menu1 = (ImageView) findViewById(R.id.main_menu_content_menu1);
		menu1.setOnClickListener(this);
		menu3 = (ImageView) findViewById(R.id.main_menu_content_menu3);
		menu3.setOnClickListener(this);
		menu4 = (ImageView) findViewById(R.id.main_menu_content_menu4);
		menu4.setOnClickListener(this);
		menu5 = (ImageView) findViewById(R.id.main_menu_content_menu5);
		menu5.setOnClickListener(this);
		ll_menu1 = (LinearLayout) findViewById(R.id.ll_menu1);
		ll_menu3 = (LinearLayout) findViewById(R.id.ll_menu3);
		ll_menu4 = (LinearLayout) findViewById(R.id.ll_menu4);
		ll_menu5 = (LinearLayout) findViewById(R.id.ll_menu5);
		
		initMenu();
	}
	
	/**
	 * 初始化菜单选项的位置
	 */
	@SuppressLint("NewApi")
	private void initMenu(){
		//因菜单按钮的位置都是根据中心点的位置根据比例来定位的，所以就用程序地方法进行定位
		int imgWidth = ScreenUtils.getHeight(rl_uspta_bg);
		//获取菜单按钮的宽度
		//获取菜单按钮的高度
		int menu_width = ScreenUtils.getWidth(menu);
		// The centre button's width and height scale every horizontal and vertical offset below.
		int menu_height = ScreenUtils.getHeight(menu);
		
		//获取菜单按钮的宽度
		ScreenUtils.getWidth(ll_menu1);
		//获取菜单按钮的高度
		int menu1_height = ScreenUtils.getHeight(ll_menu1);
		
		// 594/1136 places the centre button's middle at that fraction of the container height;
		// example: height 1136 and centre button 336x200 give buttonY = 594 - 100 = 494.
		int buttonY = imgWidth*594/1136 - menu_height/2;//中间按钮的y坐标
		menu.setY(buttonY);
		
		// With a group height of 54: ll_menu5 goes to (93 - 27, 494 - 54 + 5) = (66, 445), just
		// above the centre button.
		ll_menu5.setX(menu_width*93/336 - menu1_height/2);
		ll_menu5.setY((buttonY) - menu1_height + 5);
		
		// 336*160/180 truncates to 298, so ll_menu1 sits at (293, 494 + 14 + 5) = (293, 513).
		ll_menu1.setX(menu_width*160/180 - 5);
		ll_menu1.setY((buttonY) + menu1_height * 7/27 + 5);
		
		// ll_menu3 is measured from the centre button's bottom edge: y = 594 + 100 - 68 - 5 = 621,
		// with x shared with ll_menu1.
		ll_menu3.setX(menu_width*160/180 - 5);
		ll_menu3.setY(imgWidth*594/1136 + menu_height/2 - menu1_height*34/27 - 5);
		
		// ll_menu4 shares ll_menu5's x and sits at y = 594 + 100 - 5 = 689, at the bottom edge of
		// the centre button.
		ll_menu4.setX(menu_width*93/336 - menu1_height/2);
		ll_menu4.setY(imgWidth*594/1136 + menu_height/2 - 5);
	}

	@Override
	protected void initDatas() {
		queryUspta();
	}

	/**
	 * 检测申请USPTA的信息
	 */
	private void queryUsptaEnrollCost(){
		// Without a network no thread starts and ConfigureNetwork is called instead; otherwise a
		// dialog shows until the handler dismisses it.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(runQueryUsptaEnrollCost).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	
	/**
	 * 查询USPTA的信息
	 */
	private void queryUspta(){
		// Called once from initDatas; its reply fills the URLs that onClick passes on.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only cases that assign an intent reach startActivity; back finishes the activity
		// instead.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.main_menu_content_menu1:
			intent = new Intent(this, UsptaAptitudeQueryActivity.class);
			break;
		case R.id.main_menu_content_menu3:
			// Passes enroll_url and upgrade_url as they stand, which is "" if the first query has
			// not succeeded yet.
			intent = new Intent(this, UsptaMemberServeActivity.class);
			intent.putExtra("enroll_url", enroll_url);
			intent.putExtra("upgrade_url", upgrade_url);
			break;
		case R.id.main_menu_content_menu5://USPTA介绍
			// Ignored until description_url has been filled by a successful query.
			if(!"".equals(description_url)){
				intent = new Intent(this,WaitReview.class);
				intent.putExtra("USPTAABOUTURL", description_url);
				intent.putExtra("SIGN", "USPTAABOUT");
			}
			break;
		case R.id.main_menu_content_menu4://USPTA嘉年华
			intent = new Intent(this, CarnivalListActivity.class);
			break;
		default:
			break;
		}
		if(intent != null)
			startActivity(intent);
	}

	/**
	 * Built as an instance field on the main thread, so handleMessage runs there and can update
	 * views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				// Null results and non-"0" codes both end in the same alert, after the dialog is
				// closed.
				if (uspta != null){
					if ("0".equals(uspta.getResult_code())){
						Uspta.Data data = uspta.getData();
						ImageLoader.getInstance().displayImage("http://images.sportsapp.example/ImagesUpload/upload"+data.getBg_url(), iv_uspta_bg, options);
						enroll_url = data.getEnroll_url();
						upgrade_url = data.getUpgrade_url();
						description_url = data.getDescription_url();
						// Stores the apply-flow URL in preferences, where other screens can read
						// it.
						SPFUtil.setApply_flow_url(UsptaActivity1.this, data.getApply_flow_url());
					}else {
						ScreenUtils.createAlertDialog(UsptaActivity1.this, "网络异常");
					}
				}else {
					ScreenUtils.createAlertDialog(UsptaActivity1.this, "网络异常");
				}
				break;
			case QUERYUSPTAENROLLCOST:
				ScreenUtils.dismisProgressDialog();
				if (usptaEnrollCost != null){
					if ("0".equals(usptaEnrollCost.getResult_code())){
						dataEnrollCost = usptaEnrollCost.getData();
						// Cost type "1" with is_pay_dues "1" or "2", or any other cost type, goes
						// to the schedule screen; only cost type "1" with another dues value goes
						// to the new-member screen with enroll_url.
						if(isNew){
							if("1".equals(dataEnrollCost.getCost_type())){
								if("1".equals(dataEnrollCost.getIs_pay_dues()) || "2".equals(dataEnrollCost.getIs_pay_dues())){
									Intent intent = new Intent(UsptaActivity1.this,UsptaNewMemberScheduleActivity.class);
									startActivity(intent);
								}else{
									Intent intent = new Intent(UsptaActivity1.this,UsptaNewMemberActivity.class);
									intent.putExtra("enroll_url", enroll_url);
									startActivity(intent);
								}
							}else{
								Intent intent = new Intent(UsptaActivity1.this,UsptaNewMemberScheduleActivity.class);
								startActivity(intent);
							}
						}else{
							// When isNew is false, the full enroll-cost data and enroll_url go to
							// the fees screen.
							Intent intent = new Intent(UsptaActivity1.this, UsptaMemberFeesActivity.class);
							intent.putExtra("enroll_url", enroll_url);
							intent.putExtra("data", dataEnrollCost);
							startActivity(intent);
						}
					}else {
						ScreenUtils.createAlertDialog(UsptaActivity1.this, "网络异常，请稍后重试");
					}
				}else {
					ScreenUtils.createAlertDialog(UsptaActivity1.this, "网络异常，请稍后重试");
				}
				break;
		    default:
				break;
			}
		}
	};
	
	/**
	 * 查询申请USPTA的信息
	 */
	Runnable runQueryUsptaEnrollCost = new Runnable() {
		
		@Override
		public void run() {
			// Runs on a worker thread and keyed by the user id held in preferences.
			usptaEnrollCost = Class_Json.queryUsptaEnrollCost(SPFUtil.getUser_id(UsptaActivity1.this));
			handler.sendEmptyMessage(QUERYUSPTAENROLLCOST);
		}
	};
	
	Runnable run = new Runnable() {
		
		@Override
		public void run() {
			// Fixed query argument "1"; the reply is handed over through the field uspta before
			// the message is posted.
			uspta = Class_Json.queryUspta("1");
			handler.sendEmptyMessage(1);
		}
	};
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	destroyed = true;
    	// Drops queued messages; the destroyed flag covers any that a running thread posts
    	// afterwards.
    	handler.removeCallbacksAndMessages(null);
    }
}
