/*
 * Shows one venue's details and a booking grid of fields by time slots for 30 days, then passes
 * the chosen slots to BookingAddorderActivity. onCreate builds the date strip and calls
 * queryVenuesInfo(0); a worker thread stores the result in bookingDetail and posts a message, and
 * the main-thread handler fills the texts, the picture gallery and the three grids. Tapping a date
 * calls queryFieldPriceList(1), which refetches slots for selectDate and rebuilds the same shared
 * lists. Tapping price cells keeps a run of neighbouring slots on one field in
 * fieldPriceSelectList, with its bounds in maxPosition and minPosition, and the book button reads
 * that state.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.BookingDateAdapter;
import com.example.personkaoqi.adapter.BookingPriceAdapter;
import com.example.personkaoqi.adapter.BookingTimeAdapter;
import com.example.personkaoqi.adapter.BookingVenuesAdapter;
import com.example.personkaoqi.enity.BookingDate;
import com.example.personkaoqi.enity.BookingDetail;
import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.BookingTennisField;
import com.example.personkaoqi.ui.HorizontalListView;
import com.example.personkaoqi.ui.MyAdGallery;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预订详情
 */
@SuppressLint("HandlerLeak")
public class BookingDetailActivity extends Activity implements OnClickListener{

	private ImageView iv_back;//返回
	private TextView tv_book;//预订
	private ScrollView scrollView;//ScrollView
	
	private TextView tv_totalprice;//总额
	private TextView tv_price;
	private RelativeLayout rl_price;
	private TextView tv_price_left;
	
	LinearLayout ovalLayout; //图片轮播圆点
	private TextView tv_name;//场馆名
	private TextView tv_num;//图片数量
	private TextView tv_describe;//球馆描述
	private TextView tv_phone;//联系电话
	private TextView tv_address;//球馆地址
	
	private MyAdGallery comment_gallery;

	private HorizontalListView horizon_listview;
	/**
	 * Display labels for the date strip; dateList holds the matching date strings at the same
	 * index, and those are what the query sends.
	 */
	private List<BookingDate> bookingDateList;//日期数据集合
	private List<String> dateList;//日期数据集合
	private BookingDateAdapter dateAdapter;//日期适配器
	
	private MyGridView gridview_venue;//场馆
	private MyGridView gridView_time;//时间
	private MyGridView gridView_price;//价格
	
	private List<String> fieldNameList;//场地列表
	/**
	 * Flat list of every slot of every field, field by field; each item's position is set to its
	 * index here, so a grid position and getPosition() are the same number.
	 */
	private List<BookingFieldPrice> fieldPriceList;//场地信息和时间集合集合
	private List<String> fieldTimeList;//时间数据集合
	/**
	 * Slots currently chosen; the click handler keeps them on a single field_id, extended only by
	 * a neighbouring index.
	 */
	private List<BookingFieldPrice> fieldPriceSelectList;//选中场地时间集合
	
	private BookingVenuesAdapter bookingVenuesAdapter;//场址的适配器
	private BookingTimeAdapter bookingTimeAdapter;//场地时间的适配器
	private BookingPriceAdapter bookingPriceAdapter;//价格的适配器
	
	private Resources resources;
	InputMethodManager manager; //隐藏软键盘
	
	private String todayDate;//今天日期
	private String selectDate;//当前选择的日期
	
	private BookingDetail bookingDetail;//场馆详情
	
	/**
	 * Indexes into fieldPriceList of the first and last chosen slot; onClick reads their order
	 * times as the booking's time range.
	 */
	private int maxPosition;//选择的最大位置
	private int minPosition;//选择的最小位置
	private int mPosition;
	/**
	 * Sum of field_price over fieldPriceSelectList, recomputed on each price tap and reset to 0
	 * after a date change.
	 */
	private int totalPrice;//价格总计
	private String field_name;
	
	private String venues_id;//场馆ID
	private String venues_name;//场馆名字
	private String venues_address;//球馆地址
	private ProgressDialog progressDialog = null;
	
	// 场馆图片数组数据
	String name[];
	/**
	 * Full image URLs built from the venue's picture list and handed to the gallery.
	 */
	String imageuri[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_detail);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		resources = getResources();
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		venues_id = this.getIntent().getStringExtra("venues_id");
		
		fieldNameList = new ArrayList<String>();
		fieldTimeList = new ArrayList<String>();
		fieldPriceList = new ArrayList<BookingFieldPrice>();
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_book = (TextView) findViewById(R.id.tv_book);
		tv_book.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);//总价
		
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		comment_gallery = (MyAdGallery)findViewById(R.id.booking_gallery);
		
		horizon_listview = (HorizontalListView) findViewById(R.id.horizon_listview);
		
		//获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ScreenUtils.getScreenHeight(this);
		// 屏幕宽度（像素）
		int width = ScreenUtils.getScreenWidth(this);
		// Gallery is half as tall as the screen is wide, e.g. 1080 px wide gives 540 px.
		int comment_galleryHeight = width / 2;
		comment_gallery.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				comment_galleryHeight));
		comment_gallery.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Hides the soft keyboard when a touch starts on the gallery; returning false
				// leaves the event to the gallery so swiping still works.
				if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
					if (getCurrentFocus().getWindowToken() != null) {
						manager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
		
				return false;
			}
		});
		
		boolean isSelected = false;
		int Position = 0;//选择的时间索引
		todayDate = ScreenUtils.getDate();//今天日期
		int todayWeek =  ScreenUtils.getWeekNumber(todayDate);
		Log.i("todayDate", todayDate);
		Log.i("todayWeek", todayWeek+"");
		
		bookingDateList = new ArrayList<BookingDate>();
		dateList = new ArrayList<String>();
		// Builds 30 days starting today; only index 0 starts selected. Labels take month from
		// characters 5–6 and day from 8–9, so the date strings must be in yyyy-MM-dd form.
		for (int i = 0; i < 30; i++) {
			if (i == 0) {
				isSelected = true;
				Position = i;
				bookingDateList.add(new BookingDate(todayDate.substring(5,7)+"月"+todayDate.substring(8,10)+"日", "星期"+ numToBig(todayWeek), isSelected));
				dateList.add(todayDate);
			}else {
				isSelected = false;
				// Weekday counts 1 to 7 and wraps to 1, e.g. starting at 6 the next days get 7, 1,
				// 2; numToBig shows 7 as 日.
				if ((todayWeek + 1) < 8) {
					todayWeek = todayWeek + 1;
				}else {
					todayWeek = 1;
				}
				bookingDateList.add(new BookingDate(ScreenUtils.getNextDate(i).substring(5,7)+"月"
				+ScreenUtils.getNextDate(i).substring(8,10)+"日", "星期"+ numToBig(todayWeek), isSelected));
				dateList.add(ScreenUtils.getNextDate(i));
			}
		}
		selectDate = dateList.get(Position);
		
		dateAdapter = new BookingDateAdapter(BookingDetailActivity.this,bookingDateList);
		horizon_listview.setAdapter(dateAdapter);
		horizon_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1,
					int position, long arg3) {
				// Marks only the tapped date as selected, stores its date string and reloads slots
				// for it with message 1.
				for (int i = 0; i < bookingDateList.size(); i++) {
					if (i == position) {
						bookingDateList.get(i).setIsSelected(true);
					}else {
						bookingDateList.get(i).setIsSelected(false);
					}
				}
				dateAdapter.notifyDataSetChanged();
				selectDate = dateList.get(position);
				queryFieldPriceList(1);
			}
		});
		
		gridview_venue = (MyGridView)findViewById(R.id.gridview_venue);
		gridView_time = (MyGridView)findViewById(R.id.gridView_time);
		gridView_price = (MyGridView)findViewById(R.id.gridView_price);
		
		fieldPriceSelectList = new ArrayList<BookingFieldPrice>();
		
		gridView_price.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1,
					final int position, long arg3) {
				mPosition = position;
				tv_price_left = (TextView) arg1.findViewById(R.id.tv_price_left);
				tv_price = (TextView) arg1.findViewById(R.id.tv_price);
				rl_price = (RelativeLayout) arg1.findViewById(R.id.rl_price);
				
				// Only slots whose time has not ended and which are not yet ordered react; other
				// taps leave the selection as it is and only recompute the total.
				if ("0".equals(fieldPriceList.get(position).getIs_time_end()) 
						&& "0".equals(fieldPriceList.get(position).getIs_order())) {
					
					// With nothing chosen, the tapped slot starts a new run and both bounds point
					// at it.
					if (fieldPriceSelectList.size() == 0) {
						if (fieldPriceList.get(position).getIs_selected()) {
							fieldPriceSelectList.remove(fieldPriceList.get(position));
							fieldPriceList.get(position).setIs_selected(false);
						}else {
							fieldPriceSelectList.add(fieldPriceList.get(position));
							fieldPriceList.get(position).setIs_selected(true);
							maxPosition = minPosition = fieldPriceList.get(position).getPosition();
						}					
					}else if (fieldPriceSelectList.size() > 0) {
						// Recomputes the bounds from the current selection before judging the tap
						// against them.
						maxPosition = fieldPriceSelectList.get(0).getPosition();
						for (int i = 0; i < fieldPriceSelectList.size(); i++) {
							if (fieldPriceSelectList.get(i).getPosition() > maxPosition) {
								maxPosition = fieldPriceSelectList.get(i).getPosition();
							}
						}
						minPosition = fieldPriceSelectList.get(0).getPosition();
						for (int i = 0; i < fieldPriceSelectList.size(); i++) {
							if (fieldPriceSelectList.get(i).getPosition() < minPosition) {
								minPosition = fieldPriceSelectList.get(i).getPosition();
							}
						}
						Log.i("maxPosition", maxPosition+"");
						Log.i("minPosition", minPosition+"");
						Log.i("Position", position+"");
						// A slot on another field drops the whole selection and restarts it with
						// the tapped slot alone.
						if (!fieldPriceList.get(position).getField_id()
								.equals(fieldPriceSelectList.get(0).getField_id())) {
							fieldPriceSelectList.clear();
							fieldPriceSelectList.add(fieldPriceList.get(position));
							for (int i = 0; i < fieldPriceList.size(); i++) {
								fieldPriceList.get(i).setIs_selected(false);
							}
							fieldPriceList.get(position).setIs_selected(true);
						}else {//同一场地
							Log.i("---------", "是同一场地");
							if (fieldPriceList.get(position).getIs_selected()) {
								// Tapping a chosen slot at either end shrinks the run; tapping one
								// inside it clears everything, e.g. run 4–7: tapping 7 leaves 4–6,
								// tapping 5 leaves nothing.
								if (position == maxPosition || position == minPosition) {
									fieldPriceSelectList.remove(fieldPriceList.get(position));
									fieldPriceList.get(position).setIs_selected(false);
								}else {
									fieldPriceSelectList.clear();
									for (int i = 0; i < fieldPriceList.size(); i++) {
										fieldPriceList.get(i).setIs_selected(false);
									}
								}
							}else {
								// An unchosen slot one index away from either bound extends the
								// run, e.g. run 4–6 plus 7 gives 4–7; any other slot such as 9
								// restarts the run with 9 alone.
								if (position - maxPosition == 1
										|| position - maxPosition == -1
										|| position - minPosition == 1
										|| position - minPosition == -1) {
									fieldPriceSelectList.add(fieldPriceList.get(position));
									fieldPriceList.get(position).setIs_selected(true);	
								}else {
									fieldPriceSelectList.clear();
									fieldPriceSelectList.add(fieldPriceList.get(position));
									for (int i = 0; i < fieldPriceList.size(); i++) {
										fieldPriceList.get(i).setIs_selected(false);
									}
									fieldPriceList.get(position).setIs_selected(true);	
								}
							}	
						}
					}
					
					// Bounds are refreshed after the change so onClick gets the current first and
					// last slot.
					if (fieldPriceSelectList.size() > 0) {
						maxPosition = fieldPriceSelectList.get(0).getPosition();
						for (int i = 0; i < fieldPriceSelectList.size(); i++) {
							if (fieldPriceSelectList.get(i).getPosition() > maxPosition) {
								maxPosition = fieldPriceSelectList.get(i).getPosition();
							}
						}
						minPosition = fieldPriceSelectList.get(0).getPosition();
						for (int i = 0; i < fieldPriceSelectList.size(); i++) {
							if (fieldPriceSelectList.get(i).getPosition() < minPosition) {
								minPosition = fieldPriceSelectList.get(i).getPosition();
							}
						}
					}
				}
				
				// Prices are parsed as whole numbers, e.g. slots of "80" and "100" make 180; a
				// non-integer price makes parseInt throw.
				totalPrice = 0;
				for (int i = 0; i < fieldPriceSelectList.size(); i++) {
					totalPrice = totalPrice + Integer.parseInt(fieldPriceSelectList.get(i).getField_price());
					Log.i("totalPrice", totalPrice+"");
				}
				tv_totalprice.setText(totalPrice+"");
				
				// Redraws the price grid so the changed selection flags show.
				bookingPriceAdapter.notifyDataSetChanged();
			}
		});
		
		// Initial load; message 0 fills the whole screen.
		queryVenuesInfo(0);
		
	}
	
	Runnable run;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; the worker threads only post the message type.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage (Message msg)
		{
			switch(msg.what){
			case 0:
				// Without a network, the network settings prompt is shown instead of content.
				if (ScreenUtils.isNetworkConnected(BookingDetailActivity.this)) {
					// A failed query gives an empty detail whose lists are null.
					if (bookingDetail != null && bookingDetail.getTennis_field_list() != null) {
						
						List<String> venues_pic_list = bookingDetail.getVenues_pic_list();
						// The gallery starts only when there is at least one picture and the first
						// name is non-empty; each name is appended to a fixed upload URL prefix.
						if (venues_pic_list != null && venues_pic_list.size() > 0 && !"".equals(venues_pic_list.get(0))) {
							imageuri = new String[venues_pic_list.size()];
							for (int i = 0; i < venues_pic_list.size(); i++) {
								imageuri[i] = "http://images.example/ImagesUpload/upload" + venues_pic_list.get(i);
							}
							
							comment_gallery.start(BookingDetailActivity.this, imageuri, null,
									3000, ovalLayout, R.drawable.icon_blue,
									R.drawable.icon_white ,false);
						}
						venues_name = bookingDetail.getVenues_name();
						venues_address = bookingDetail.getAddress();
						tv_name.setText(venues_name);
						// Shows 0 pictures when the list is null.
						tv_num.setText((venues_pic_list != null ? venues_pic_list.size() : 0)+"张");
						tv_describe.setText(bookingDetail.getVenues_desc());
						tv_phone.setText(bookingDetail.getPhone());
						tv_address.setText(bookingDetail.getAddress());
						
						List<BookingTennisField> tennis_field_list = bookingDetail.getTennis_field_list();
						
						// The venue column gets a header cell, then one name per field, so it has
						// one entry more than there are fields.
						fieldNameList.add("场地/时间");
						for (int i = 0; i < tennis_field_list.size(); i++) {
							
							BookingTennisField bookingTennisField = tennis_field_list.get(i);//获取场地信息
							fieldNameList.add(bookingTennisField.getField_name());
							List<BookingFieldPrice> field_price_list = bookingTennisField.getField_price_list();//获取场地时间信息
							// Slots are appended field by field; the time row is cleared each
							// time, so it ends holding the times of the last field.
							fieldPriceList.addAll(field_price_list);
							fieldTimeList.clear();
							for (int j = 0; j < field_price_list.size(); j++) {
								BookingFieldPrice bookingFieldPrice = field_price_list.get(j);
								fieldTimeList.add(bookingFieldPrice.getOrder_time());
							}
						}
						// Index-equals-position is what the click handler relies on when it
						// compares a grid position to maxPosition and minPosition.
						for (int i = 0; i < fieldPriceList.size(); i++) {
							fieldPriceList.get(i).setPosition(i);
						}
						
						// Venue grid is one column; time and price grids get one column per entry
						// in fieldTimeList, so the price grid shows one field per row when all
						// fields have the same slot count.
						setVenueGridView();
						setTimeGridView();
						setPriceGridView();
						
						scrollView.scrollTo(0, 0);
					}else {
						ScreenUtils.createAlertDialog(BookingDetailActivity.this, "网络异常");
					}
				}else {
					ScreenUtils.ConfigureNetwork(BookingDetailActivity.this);
				}
				break;
			case 1:
				// Refresh after a date change. It reuses the adapters built by case 0 and only
				// notifies them, or builds them if case 0 has not. The selection is dropped since it
				// belonged to the previous date.
				if (bookingDetail != null && bookingDetail.getTennis_field_list() != null) {
					// The old selection and total are dropped before the lists are refilled, since
					// their indexes belonged to the previous date.
					fieldPriceSelectList.clear();
					totalPrice = 0;
					tv_totalprice.setText(totalPrice+"");
					fieldNameList.clear();
					fieldTimeList.clear();
					fieldPriceList.clear();
					
					List<BookingTennisField> tennis_field_list = bookingDetail.getTennis_field_list();
					
					fieldNameList.add("场地/时间");
					for (int i = 0; i < tennis_field_list.size(); i++) {
						
						BookingTennisField bookingTennisField = tennis_field_list.get(i);//获取场地信息
						fieldNameList.add(bookingTennisField.getField_name());
						List<BookingFieldPrice> field_price_list = bookingTennisField.getField_price_list();//获取场地时间信息
						fieldPriceList.addAll(field_price_list);
						fieldTimeList.clear();
						for (int j = 0; j < field_price_list.size(); j++) {
							BookingFieldPrice bookingFieldPrice = field_price_list.get(j);
							fieldTimeList.add(bookingFieldPrice.getOrder_time());
						}
					}
					
					for (int i = 0; i < fieldPriceList.size(); i++) {
						fieldPriceList.get(i).setPosition(i);
					}
					if (bookingVenuesAdapter == null || bookingTimeAdapter == null || bookingPriceAdapter == null) {
						setVenueGridView();
						setTimeGridView();
						setPriceGridView();
					} else {
						bookingVenuesAdapter.notifyDataSetChanged();
						bookingTimeAdapter.notifyDataSetChanged();
						bookingPriceAdapter.notifyDataSetChanged();
					}
				}else {
					ScreenUtils.createAlertDialog(BookingDetailActivity.this, "网络异常");
				}
				// Closes the dialog opened by queryFieldPriceList, which is the only caller that
				// posts message 1.
				progressDialog.dismiss();
				break;
			}
		}
	};
	
	/**
	 * Fetches the venue on a new thread and posts type to the handler; bookingDetail is written on
	 * that thread and read by the handler afterwards.
	 */
	public void queryVenuesInfo(final int type){
		run = new Runnable()
		{	
			public void run()
			{
				bookingDetail = Class_Json.queryVenuesInfo(SPFUtil.getUser_id(BookingDetailActivity.this),venues_id);
				handler.sendEmptyMessage(type);
			}
		};
		new Thread(run).start();
	}
	
	Runnable runDate;
	/**
	 * Shows the progress dialog first, then fetches slots for selectDate on a new thread and posts
	 * type; the handler's case 1 dismisses the dialog.
	 */
	public void queryFieldPriceList(final int type){
		
		progressDialog = ProgressDialog.show(this, "请稍等...", "获取数据中...", true);
		
		runDate = new Runnable()
		{	
			public void run()
			{
				bookingDetail = Class_Json.queryFieldPriceList(SPFUtil.getUser_id(BookingDetailActivity.this),venues_id,selectDate);
				handler.sendEmptyMessage(type);
			}
		};
		new Thread(runDate).start();
	}
	
	/**
	 * One column one sixth of the screen wide, e.g. 1080 px gives 180 px.
	 */
	private void setVenueGridView(){
		int col = 1;
		
		int s = ScreenUtils.getScreenWidth(this);
		LayoutParams params = new LayoutParams(
				(s/6) * col, LayoutParams.MATCH_PARENT);
		gridview_venue.setLayoutParams(params);
		gridview_venue.setColumnWidth(s/6);
		gridview_venue.setHorizontalSpacing(0);
		gridview_venue.setStretchMode(GridView.NO_STRETCH);
				
		bookingVenuesAdapter = new BookingVenuesAdapter(BookingDetailActivity.this, fieldNameList);
		gridview_venue.setAdapter(bookingVenuesAdapter);
	}
	
	/**
	 * Total width is one sixth of the screen per time slot, e.g. 8 slots on a 1080 px screen give
	 * 1440 px.
	 */
	private void setTimeGridView() {
		int col = fieldTimeList.size();
		
		int s = ScreenUtils.getScreenWidth(this);
		LayoutParams params = new LayoutParams(
				(s/6) * col, LayoutParams.MATCH_PARENT);
		gridView_time.setLayoutParams(params);
		gridView_time.setColumnWidth(s/6);
		gridView_time.setHorizontalSpacing(0);
		gridView_time.setNumColumns(col);
				
		bookingTimeAdapter = new BookingTimeAdapter(BookingDetailActivity.this, fieldTimeList);
		gridView_time.setAdapter(bookingTimeAdapter);
	}
	
	/**
	 * Uses the same column count and width as the time grid, so each price cell lines up under its
	 * time.
	 */
	private void setPriceGridView() {
		int col = fieldTimeList.size();
		
		int s = ScreenUtils.getScreenWidth(this);
		LayoutParams params = new LayoutParams(
				(s/6) * col, LayoutParams.MATCH_PARENT);
		gridView_price.setLayoutParams(params);
		gridView_price.setColumnWidth(s/6);
		gridView_price.setHorizontalSpacing(0);
		gridView_price.setNumColumns(col);
				
		bookingPriceAdapter = new BookingPriceAdapter(BookingDetailActivity.this, fieldPriceList);
		gridView_price.setAdapter(bookingPriceAdapter);
	}
	
	/**
     * 将数字转换为汉字星期
     */
    public String numToBig(int week) {
        String what = null;
        switch (week) {
            case 1:
                what = "一";
                break;
            case 2:
                what = "二";
                break;
            case 3:
                what = "三";
                break;
            case 4:
                what = "四";
                break;
            case 5:
                what = "五";
                break;
            case 6:
                what = "六";
                break;
            case 7:
                what = "日";
                break;
            default:
                break;
        }
        return what;
    }

	/**
	 * Turns the book button back on, which the book tap disables before opening the order screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tv_book.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_book:
			// Disabled at once so repeated taps do not open several order screens; onResume turns
			// it back on.
			tv_book.setClickable(false);
			if (fieldPriceSelectList.size() > 0) {
				// All chosen slots share one field_id, so the first one decides which field's name
				// is sent.
				for (int i = 0; i < bookingDetail.getTennis_field_list().size(); i++) {
					if (fieldPriceSelectList.get(0).getField_id()
							.equals(bookingDetail.getTennis_field_list().get(i).getField_id())) {
						field_name = bookingDetail.getTennis_field_list().get(i).getField_name();
					}
				}
				Intent intent = new Intent(this,BookingAddorderActivity.class);
				intent.putExtra("venues_name", venues_name);
				intent.putExtra("venues_id", venues_id);
				intent.putExtra("totalPrice", totalPrice+"");
				intent.putExtra("selectDate", selectDate);
				intent.putExtra("field_name", field_name);
				intent.putExtra("address", venues_address);
				// Times of the run's first and last slot, looked up through the bounds kept by the
				// click handler.
				intent.putExtra("maxTime", fieldPriceList.get(maxPosition).getOrder_time());
				intent.putExtra("minTime", fieldPriceList.get(minPosition).getOrder_time());
				// The selection is an ArrayList, which is Serializable, so it can travel as an
				// extra.
				intent.putExtra("fieldPriceSelectList", (Serializable)fieldPriceSelectList);
				intent.putExtra("num", fieldPriceSelectList.size()+"");
				startActivity(intent);
			}else {
				ScreenUtils.createAlertDialog(BookingDetailActivity.this, "请选择场地和时间");
				// Re-enabled here because no screen is opened when nothing is chosen.
				tv_book.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
}
