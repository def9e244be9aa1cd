/*
 * Shows a menu screen whose buttons are placed at run time from screen and view sizes, then loads
 * a background image and several URLs from a remote query. onCreate builds the image options, lays
 * out the buttons, and starts the first query on a worker thread. Each worker thread stores its
 * result in a field and posts a message, and the handler reads that field back on the main thread.
 * A dialog appears before each query and is dismissed when the message arrives. Two buttons
 * trigger a second query whose reply decides which follow-up activity opens.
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

public class UsptaActivity extends BaseAct implements View.OnClickListener{
	
	/**
	 * Message code for the enroll-cost reply; the first query's reply uses the literal 1.
	 */
	private static final int QUERYUSPTAENROLLCOST = 0x02;
	
	/**
	 * Written by runQueryUsptaEnrollCost on a worker thread and read only after its message
	 * reaches the handler.
	 */
	private UsptaEnrollCost usptaEnrollCost;
	private UsptaEnrollCost.Data dataEnrollCost;
	/**
	 * Set by onClick just before the enroll-cost query, so the handler knows which button asked:
	 * true from menu5, false from menu2.
	 */
	private boolean isNew;
	private ImageView iv_back;
	private ImageView iv_uspta_bg;
	private RelativeLayout rl_uspta_bg;
	private ImageView menu;//中间按钮
	private ImageView menu1;
	private ImageView menu2;//左中按钮
	private ImageView menu3;
	private ImageView menu4;//左下按钮
	private ImageView menu5;
	
	private Uspta uspta;
	/**
	 * Both URLs stay empty until the first query succeeds, so clicks before that see "" here.
	 */
	private String enroll_url = "";
	private String description_url="";
	private DisplayImageOptions options;
	/**
	 * Set in onDestroy so the handler drops replies that finished after the screen closed.
	 */
	private boolean destroyed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta);
		// A null or empty background URL falls back to the bundled drawable, and RGB_565 with
		// in-sample scaling keeps the decoded bitmap small.
		options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageForEmptyUri(R.drawable.uspta_bg)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Views must exist before initDatas, because the handler writes into iv_uspta_bg.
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
		menu2 = (ImageView) findViewById(R.id.main_menu_content_menu2);
		menu2.setOnClickListener(this);
		menu3 = (ImageView) findViewById(R.id.main_menu_content_menu3);
		menu3.setOnClickListener(this);
		menu4 = (ImageView) findViewById(R.id.main_menu_content_menu4);
		menu4.setOnClickListener(this);
		menu5 = (ImageView) findViewById(R.id.main_menu_content_menu5);
		menu5.setOnClickListener(this);
		
		initMenu();
	}
	
	/**
	 * 初始化菜单选项的位置
	 */
	@SuppressLint("NewApi")
	private void initMenu(){
		//因菜单按钮的位置都是根据中心点的位置根据比例来定位的，所以就用程序地方法进行定位
		//获取屏幕的宽度
		int sw = ScreenUtils.getScreenWidth(this);
		// Despite its name, imgWidth holds the height of the background container, which gives the
		// vertical centre.
		int imgWidth = ScreenUtils.getHeight(rl_uspta_bg);
		//获取菜单按钮的宽度
		int menu1_width = ScreenUtils.getWidth(menu1);
		//获取菜单按钮的高度
		int menu1_height = ScreenUtils.getHeight(menu1);
		
		// Example: screen width 1080 and button size 100x100 with container height 1600 give
		// buttonX = 540 - 50 = 490 and buttonY = 800 - 50 = 750.
		int buttonX = sw/2 - menu1_width/2;//菜单底部按钮的x坐标
		int buttonY = imgWidth/2 - menu1_height/2;//菜单底部按钮的y坐标
		// With 490 and 750: menu goes to (490, 900) and menu1 to (490, 450); multiplying before
		// dividing keeps the integer percentages from truncating to zero.
		menu.setX((float) buttonX);
		menu.setY((buttonY*120)/100);
		
		menu1.setX((float) buttonX);
		menu1.setY((buttonY*60)/100);
		
		// menu2 at (98, 750) and menu3 at (882, 750), mirrored about the centre column by 20% and
		// 180% of buttonX.
		menu2.setX((buttonX*20)/100);
		menu2.setY((float) buttonY);
		
		menu3.setX((buttonX*180)/100);
		menu3.setY((float) buttonY);
		
		// menu4 at (245, 1200) and menu5 at (735, 1200), both at 160% of buttonY.
		menu4.setX((buttonX*50)/100);
		menu4.setY((buttonY*160)/100);
		
		menu5.setX((buttonX*150)/100);
		menu5.setY((buttonY*160)/100);
	}

	@Override
	protected void initDatas() {
		queryUspta();
	}
	
	/**
	 * 检测申请USPTA的信息
	 */
	private void queryUsptaEnrollCost(){
		// Without a connection no thread starts and no dialog shows; ScreenUtils.ConfigureNetwork
		// handles that case instead.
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
		// Clicks that set an intent fall through to startActivity below; the query cases and back
		// set none.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.main_menu_content_menu1:
			intent = new Intent(this, UsptaAptitudeQueryActivity.class);
			break;
		case R.id.main_menu_content_menu2:
			// menu2 and menu5 share one query and differ only by isNew, which the handler reads.
			isNew = false;
			queryUsptaEnrollCost();
			break;
		case R.id.main_menu_content_menu3://USPTA介绍
			// Before the first query has filled description_url, this click does nothing.
			if(!"".equals(description_url)){
				intent = new Intent(this,WaitReview.class);
				intent.putExtra("USPTAABOUTURL", description_url);
				intent.putExtra("SIGN", "USPTAABOUT");
			}
			break;
		case R.id.main_menu_content_menu4://USPTA嘉年华
			intent = new Intent(this, CarnivalListActivity.class);
			break;
		case R.id.main_menu_content_menu5://申请会员
			isNew = true;
			queryUsptaEnrollCost();
			break;
		default:
			break;
		}
		if(intent != null)
			startActivity(intent);
	}

	/**
	 * Created as an instance field while the activity is built on the main thread, so replies are
	 * handled there and may touch views.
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
				// A null result and a result code other than "0" both show the same alert.
				if (uspta != null){
					if ("0".equals(uspta.getResult_code())){
						Uspta.Data data = uspta.getData();
						ImageLoader.getInstance().displayImage("http://images.sportsapp.example/ImagesUpload/upload"+data.getBg_url(), iv_uspta_bg, options);
						enroll_url = data.getEnroll_url();
						description_url = data.getDescription_url();
						// The apply-flow URL is saved to shared preferences for other screens to
						// read, not kept in a field.
						SPFUtil.setApply_flow_url(UsptaActivity.this, data.getApply_flow_url());
					}else {
						ScreenUtils.createAlertDialog(UsptaActivity.this, "网络异常");
					}
				}else {
					ScreenUtils.createAlertDialog(UsptaActivity.this, "网络异常");
				}
				break;
			case QUERYUSPTAENROLLCOST:
				ScreenUtils.dismisProgressDialog();
				if (usptaEnrollCost != null){
					if ("0".equals(usptaEnrollCost.getResult_code())){
						dataEnrollCost = usptaEnrollCost.getData();
						// A request from menu5: cost type "1" with is_pay_dues "1" or "2", or any
						// other cost type, opens the schedule screen; otherwise the new-member
						// screen gets the enroll URL and dues details.
						if(isNew){
							if("1".equals(dataEnrollCost.getCost_type())){
								if("1".equals(dataEnrollCost.getIs_pay_dues()) || "2".equals(dataEnrollCost.getIs_pay_dues())){
									Intent intent = new Intent(UsptaActivity.this,UsptaNewMemberScheduleActivity.class);
									startActivity(intent);
								}else{
									Intent intent = new Intent(UsptaActivity.this,UsptaNewMemberActivity.class);
									intent.putExtra("enroll_url", enroll_url);
									intent.putExtra("dues", dataEnrollCost.getDues());
									intent.putExtra("dues_desc_url", dataEnrollCost.getDues_desc_url());
									startActivity(intent);
								}
							}else{
								Intent intent = new Intent(UsptaActivity.this,UsptaNewMemberScheduleActivity.class);
								startActivity(intent);
							}
						}else{
							// A request from menu2 passes the whole enroll-cost data object along
							// with enroll_url.
							Intent intent = new Intent(UsptaActivity.this, UsptaMemberFeesActivity.class);
							intent.putExtra("enroll_url", enroll_url);
							intent.putExtra("data", dataEnrollCost);
							startActivity(intent);
						}
					}else {
						ScreenUtils.createAlertDialog(UsptaActivity.this, "网络异常，请稍后重试");
					}
				}else {
					ScreenUtils.createAlertDialog(UsptaActivity.this, "网络异常，请稍后重试");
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
			// Runs off the main thread; the user id comes from stored preferences.
			usptaEnrollCost = Class_Json.queryUsptaEnrollCost(SPFUtil.getUser_id(UsptaActivity.this));
			handler.sendEmptyMessage(QUERYUSPTAENROLLCOST);
		}
	};
	
	Runnable run = new Runnable() {
		
		@Override
		public void run() {
			// Queries with the fixed argument "1" and hands the result over through the field
			// uspta.
			uspta = Class_Json.queryUspta("1");
			handler.sendEmptyMessage(1);
		}
	};
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	destroyed = true;
    	// Removing queued messages together with the destroyed flag also covers threads that post
    	// after this point, since their late messages are dropped.
    	handler.removeCallbacksAndMessages(null);
    }

}
