/*
 * Shows a paged list of trainers, fetched through Class_Json on worker threads and filtered by a
 * province, city and district picked from a popup. Area data is fetched once at start-up, and its
 * province names feed the first picker. Every background result goes back to the main thread as a
 * Handler message, where the adapter and trainerListAll are updated together. The pickers cascade:
 * a city needs a province, a district needs a city, and changing a higher level clears the lower
 * ones and reloads page 1. Tapping a row opens the detail screen with that trainer passed as a
 * Serializable extra.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAreaInfo;
import com.example.personkaoqi.enity.UsptaTrainerInfoList;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.ui.Pop_Uspta_Address;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsptaTrainerActivity extends BaseAct implements View.OnClickListener, XListView.IXListViewListener{
	
	/**
	 * Holds the latest trainer page, written by the handler from the message object.
	 */
	private UsptaTrainerInfoList trainerInfoList;
	/**
	 * Written by the worker in run and read by the handler only after message 1 is sent, so the
	 * handler sees the finished result.
	 */
	private UsptaAreaInfo usptaAreaInfo;
	
	private Pop_Uspta_Address pop_Uspta_Address;
	
	private ImageView iv_back;
	private LinearLayout ll_order_nolist;
	private XListView xlistview_uspta_trainer;
	private LinearLayout ll_uspta_exam_address_province;
	private LinearLayout ll_uspta_exam_address_city;
	private LinearLayout ll_uspta_exam_address_district;
	private TextView tv_uspta_exam_address_province;
	private TextView tv_uspta_exam_address_city;
	private TextView tv_uspta_exam_address_district;
	/**
	 * These lists are nested: cityList comes from the chosen province and districtList from the
	 * chosen city.
	 */
	private List<UsptaAreaInfo.ProvinceList> provinceList;
	private List<UsptaAreaInfo.CityList> cityList;
	private List<UsptaAreaInfo.DistrictList> districtList;
	/**
	 * trainerList is the list given to the adapter when it is built, while trainerListAll is kept
	 * separately and is used by item clicks to find the trainer behind a row.
	 */
	private List<UsptaTrainerInfoList.TrainerList> trainerList;
	private List<UsptaTrainerInfoList.TrainerList> trainerListAll;
	/**
	 * Each array parallels its list, so popup index i names element i of provinceList, cityList or
	 * districtList.
	 */
	private String[] addressProvince;
	private String[] addressCity;
	private String[] addressDistrict;
	
	private DisplayImageOptions options;
	
	private String page_size = "10";
	/**
	 * The selectItemPosition fields stay -1 until a level is chosen, and currentType (1, 2 or 3)
	 * tells the popup callback which level is being picked.
	 */
	private int current_page,currentType,selectItemPositionProvince,selectItemPositionCity,selectItemPositionDistrict;
	private String selectProvinceId = "";
	private String selectCityId = "";
	private String selectDistrictId = "";
	private String popText;
	
	private CustomAdapter<UsptaTrainerInfoList.TrainerList> customAdapter;
	private int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initDatas, because initDatas attaches the adapter to the list
		// view that initViews looks up.
		setContentView(R.layout.activity_uspta_trainer);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		//设置显示参数
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.uspta_head)	//设置图片Uri为空或是错误时显示的图片
				.bitmapConfig(Bitmap.Config.RGB_565)			//降低内存
				.build();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		xlistview_uspta_trainer = (XListView) findViewById(R.id.listview_uspta_exam_address);
		// Both pull directions are enabled, and with this activity as listener they call onRefresh
		// and onLoadMore.
		xlistview_uspta_trainer.setPullLoadEnable(true);
		xlistview_uspta_trainer.setPullRefreshEnable(true);
		xlistview_uspta_trainer.setXListViewListener(this);
		ll_uspta_exam_address_province = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_province);
		ll_uspta_exam_address_province.setOnClickListener(this);
		
		ll_uspta_exam_address_city = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_city);
		ll_uspta_exam_address_city.setOnClickListener(this);
		
		ll_uspta_exam_address_district = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_district);
		ll_uspta_exam_address_district.setOnClickListener(this);
		tv_uspta_exam_address_province = (TextView) findViewById(R.id.tv_uspta_exam_address_province);
		tv_uspta_exam_address_city = (TextView) findViewById(R.id.tv_uspta_exam_address_city);
		tv_uspta_exam_address_district = (TextView) findViewById(R.id.tv_uspta_exam_address_district);
		ll_order_nolist = (LinearLayout) findViewById(R.id.ll_order_nolist);
	}

	@Override
	protected void initDatas() {
		current_page = 1;
		selectItemPositionDistrict = -1;
		selectItemPositionCity = -1;
		selectItemPositionProvince = -1;
		provinceList = new ArrayList<UsptaAreaInfo.ProvinceList>();
		cityList = new ArrayList<UsptaAreaInfo.CityList>();
		districtList = new ArrayList<UsptaAreaInfo.DistrictList>();
		trainerList = new ArrayList<UsptaTrainerInfoList.TrainerList>();
		trainerListAll = new ArrayList<UsptaTrainerInfoList.TrainerList>();
		screenWidth = ScreenUtils.getScreenWidth(this);	//获取屏幕的宽度
		customAdapter = new CustomAdapter<UsptaTrainerInfoList.TrainerList>(this,trainerList,R.layout.item_uspta_trainer) {
			@SuppressLint("NewApi") @Override
			public void convert(CustomHoldView helper,UsptaTrainerInfoList.TrainerList item,int position) {
				ImageView iv_uspta_trainer_bg = helper.getImageView(R.id.iv_uspta_trainer_bg);
				//背景图高度取屏幕宽度的40%,这里使用的是RelativeLayout
				iv_uspta_trainer_bg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenWidth*40/100));
				CircleImageView iv_uspta_trainer_head = (CircleImageView) helper.getView(R.id.iv_uspta_trainer_head);
				// The head portrait value is appended to a fixed base address, and an empty URI
				// falls back to the default image set in options.
				ImageLoader.getInstance().displayImage("http://images.trainer-app.example/ImagesUpload/upload"+item.getHead_portrait(), iv_uspta_trainer_head, options);
				helper.setText(R.id.iv_uspta_trainer_name, item.getTrainer_name());
				helper.setText(R.id.iv_uspta_trainer_course_name, item.getCourse_name());
				helper.setText(R.id.iv_uspta_trainer_address, item.getAddress());
			}
		};
		xlistview_uspta_trainer.setAdapter(customAdapter);
		xlistview_uspta_trainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Intent intent = new Intent(UsptaTrainerActivity.this,UsptaTrainerDetailActivity.class);
				// The row position is reduced by one before indexing trainerListAll, so row
				// position 1 maps to the first trainer.
				intent.putExtra("TrainerList", (Serializable)trainerListAll.get(position-1));
				startActivity(intent);
			}
		});
		// Both requests run on separate threads, so their results can reach the handler in either
		// order.
		queryAreaInfo();
		queryTrainerInfoList(REFRESH);
	}
	
	/**
	 * The type passed to queryTrainerInfoList becomes the message code, so REFRESH and LOADMORE
	 * choose the handler branch, while 1 marks area data.
	 */
	private static final int REFRESH = 2;
	private static final int LOADMORE = 3;
	private boolean destroyed;
	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				// A result code of "0" means success, and anything else, or a null result, shows
				// the network alert and leaves addressProvince null.
				if (usptaAreaInfo != null && "0".equals(usptaAreaInfo.getResult_code())) {
					provinceList = usptaAreaInfo.getProvince_list();
					addressProvince = new String[provinceList.size()];
					for (int i = 0; i < addressProvince.length; i++) {
						addressProvince[i] = provinceList.get(i).getProvince_name();
					}
				}else{
					ScreenUtils.createAlertDialog(UsptaTrainerActivity.this, getResources().getString(R.string.network_error));
				}
				break;
			case REFRESH:
				ScreenUtils.dismisProgressDialog();
				trainerInfoList = (UsptaTrainerInfoList) msg.obj;
				if (trainerInfoList != null && "0".equals(trainerInfoList.getResult_code())) {
					// A non-empty page replaces the adapter data and rebuilds trainerListAll so
					// row positions match, while an empty page only switches to the no-list view.
					if(trainerInfoList.getTrainer_list().size()>0){
						ll_order_nolist.setVisibility(View.GONE);
						customAdapter.resetData(trainerInfoList.getTrainer_list());
						xlistview_uspta_trainer.setVisibility(View.VISIBLE);
						trainerListAll.clear();
						trainerListAll.addAll(trainerInfoList.getTrainer_list());
					}else{
						ll_order_nolist.setVisibility(View.VISIBLE);
						xlistview_uspta_trainer.setVisibility(View.GONE);
					}
				}
				// Runs for every REFRESH result, success or not, ending the pull and turning
				// auto-load back on after onRefresh turned it off.
				xlistview_uspta_trainer.stopRefresh();
				xlistview_uspta_trainer.setAutoLoadEnable(true);
				break;
			case LOADMORE:
				trainerInfoList = (UsptaTrainerInfoList) msg.obj;
				if (trainerInfoList != null && "0".equals(trainerInfoList.getResult_code())) {
					if(trainerInfoList.getTrainer_list().size()>0){
						customAdapter.addMore(trainerInfoList.getTrainer_list());
						trainerListAll.addAll(trainerInfoList.getTrainer_list());
					}else{
						// Undoes onLoadMore's increment. For example, if page 3 comes back empty,
						// the page drops back to 2 and the next pull asks for page 3 again.
						current_page--;
					}
				}else{
					current_page--;
				}
				xlistview_uspta_trainer.stopLoadMore();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Fetches area data off the main thread and signals the handler with message 1.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			usptaAreaInfo = Class_Json.queryAreaInfo();
			handler.sendEmptyMessage(1);
		}
	};
	
	private void queryAreaInfo() {
		// The progress dialog shown here is closed by the handler's message 1 branch.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	
	/**
	 * The worker thread passes its result in the message, and the handler stores it in
	 * trainerInfoList on the main thread. The filter ids and current_page are read when the thread runs, not when it is
	 * started.
	 */
	private void queryTrainerInfoList(final int type) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				UsptaTrainerInfoList result = Class_Json.queryTrainerInfoList(selectProvinceId,selectCityId,selectDistrictId,current_page+"",page_size);
				handler.obtainMessage(type, result).sendToTarget();
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean flag = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_uspta_exam_address_province://省
			currentType = 1;
			popText = "省份";
			// addressProvince is set only after area data arrives with code "0", so before that a
			// toast is shown instead of the popup.
			if (addressProvince != null && addressProvince.length > 0) {
				Showpopup_Address(tv_uspta_exam_address_province,addressProvince);
			}else{
				ToastUtil.show(this, "暂无省份数据");
			}
			break;
		case R.id.ll_uspta_exam_address_city://市级
			currentType = 2;
			// addressCity is built only when a province is confirmed, so the popup is blocked
			// until then.
			if (selectItemPositionProvince == -1) {
				ToastUtil.show(this, "请先选择省份");
			}else{
				popText = "市级";
				Showpopup_Address(tv_uspta_exam_address_city,addressCity);
			}
			break;
		case R.id.ll_uspta_exam_address_district://区域
			currentType = 3;
			if (selectItemPositionCity == -1) {
				ToastUtil.show(this, "请先选择市级");
			}else{
				popText = "区域";
				Showpopup_Address(tv_uspta_exam_address_district,addressDistrict);
			}
			break;
		default:
			flag = false;
			break;
		}
		if (flag) {
			startActivity(intent);
		}
	}
	
	public void Showpopup_Address(final TextView textView,String[] arrInfo){
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.sex_yes:
					// The index points into the array passed to the popup, which parallels the
					// current list for this level.
					int selectItemPosition = pop_Uspta_Address.selectItemPosition;	//选中的item
					switch (currentType) {
					case 1:
						// Picking the same province again skips the reset and the reload, and only
						// the label is rewritten.
						if (selectItemPositionProvince != pop_Uspta_Address.selectItemPosition) {
							// Lower levels are cleared first so the stale city and district ids
							// are not sent with the new province.
							initCityDistrict();
							selectItemPositionProvince = pop_Uspta_Address.selectItemPosition;
							selectProvinceId = provinceList.get(selectItemPosition).getProvince_id();
							cityList = provinceList.get(selectItemPosition).getCity_list();
							addressCity = new String[cityList.size()];
							for (int i = 0; i < addressCity.length; i++) {
								addressCity[i] = cityList.get(i).getCity_name();
							}
							// Filters changed, so paging restarts at page 1 and the REFRESH result
							// replaces the whole list.
							current_page = 1;
							queryTrainerInfoList(REFRESH);
						} 
						break;
					case 2:
						if (selectItemPositionCity != pop_Uspta_Address.selectItemPosition) {
							initDistrict();
							selectItemPositionCity = pop_Uspta_Address.selectItemPosition;
							selectCityId = cityList.get(selectItemPosition).getCity_id();
							districtList = cityList.get(selectItemPosition).getDistrict_list();
							addressDistrict = new String[districtList.size()];
							for (int i = 0; i < addressDistrict.length; i++) {
								addressDistrict[i] = districtList.get(i).getDistrict_name();
							}
							current_page = 1;
							queryTrainerInfoList(REFRESH);
						}
						break;
					case 3:
						// Unlike the other levels, there is no check for the same position, so
						// picking the same district reloads anyway.
						selectItemPositionDistrict = pop_Uspta_Address.selectItemPosition;
						selectDistrictId = districtList.get(selectItemPosition).getDistrict_id();
						current_page = 1;
						queryTrainerInfoList(REFRESH);
						break;
					}
					// The label shows the popup's selected text and switches to the highlight
					// colour for any level.
					textView.setText(pop_Uspta_Address.selectItem);
					textView.setTextColor(getResources().getColor(R.color.blue_uspta_address));
					
				// The confirm case has no break, so after applying the choice it falls through
				// here and the popup is dismissed in both cases.
				case R.id.sex_no:
					pop_Uspta_Address.dismiss();
					break;
				}
			}
		};
		// The listener reads pop_Uspta_Address, which is assigned here before any click can reach
		// it.
		pop_Uspta_Address = new Pop_Uspta_Address(this,arrInfo,findViewById(R.id.main),textView,popText,clickListener);
	}
	
	/**
	 * Resetting the city also resets the district, so a province change clears both lower levels
	 * and their labels.
	 */
	private void initCityDistrict(){
		selectItemPositionCity = -1;
		selectCityId = "";
		tv_uspta_exam_address_city.setText("市级");
		tv_uspta_exam_address_city.setTextColor(getResources().getColor(R.color.grey));
		initDistrict();
	}
	
	private void initDistrict(){
		selectItemPositionDistrict = -1;
		selectDistrictId = "";
		tv_uspta_exam_address_district.setText("区域");
		tv_uspta_exam_address_district.setTextColor(getResources().getColor(R.color.grey));
	}

	@Override
	public void onRefresh() {
		// Pulling down always restarts at page 1.
		current_page = 1;
		queryTrainerInfoList(REFRESH);
		// Auto-load is turned off while refreshing and turned back on when a REFRESH
		// result arrives.
		xlistview_uspta_trainer.setAutoLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and the handler steps it back if the page is
		// empty or fails.
		current_page ++;
		queryTrainerInfoList(LOADMORE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag makes late messages from threads still running a no-op, and clearing the queue
		// drops results already posted.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
