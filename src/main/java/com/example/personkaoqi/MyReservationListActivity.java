/*
 * Shows the user's exam appointments in a pull-to-refresh list, ten per page, with each row
 * holding a grid of its exam items. onResume and pull-to-refresh reset to page 1 and ask for a
 * REFRESH that replaces the rows. Load-more raises the page and asks for a LOADMORE that appends
 * rows. The fetch runs on a new thread, and its result reaches the handler on the main thread. The
 * handler keeps order_listAll in the same order as the adapter's rows, so each nested grid can
 * read its row's exam type by row position.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaMyAppointment;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MyReservationListActivity extends BaseAct implements View.OnClickListener,XListView.IXListViewListener {

	private ImageView iv_back;
	private XListView xlistview_order_list;
	private static final int REFRESH = 2;
	private static final int LOADMORE = 3;
	/**
	 * Holds the last response handed to the handler; every message overwrites it.
	 */
	private UsptaMyAppointment orderList;
	private CustomAdapter<UsptaMyAppointment.AppointmentList> adapter;
	private List<UsptaMyAppointment.AppointmentList> order_list;
	/**
	 * Mirrors the adapter's rows in display order. The nested grid's convert indexes it by outer
	 * row position, so it must be cleared and appended exactly as the adapter is.
	 */
	private List<UsptaMyAppointment.AppointmentList> order_listAll;
	private LinearLayout ll_order_nolist;
	/**
	 * The 1-based number of the last page requested.
	 */
	private int current_page;
	private String page_size="10";
	private DisplayImageOptions options; 
	
	@Override
	protected void onCreate(Bundle arg0) 
	{
		super.onCreate(arg0);
		setContentView(R.layout.activity_myreservation_list);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() 
	{
		// A missing image URI falls back to the uspta_head drawable; RGB_565 with sampled decoding
		// lowers bitmap memory.
		options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageForEmptyUri(R.drawable.uspta_head)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		ll_order_nolist = (LinearLayout)this.findViewById(R.id.ll_order_nolist);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		xlistview_order_list = (XListView) findViewById(R.id.xlistview_order_list);
		xlistview_order_list.setXListViewListener(this);
		// Pull-up loading and automatic loading at the list end are both on from the start.
		xlistview_order_list.setPullLoadEnable(true);
		xlistview_order_list.setAutoLoadEnable(true);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initDatas() 
	{
		order_list = new ArrayList<UsptaMyAppointment.AppointmentList>();
		order_listAll = new ArrayList<UsptaMyAppointment.AppointmentList>();
		// The adapter starts empty; rows arrive through resetData and addMore in the handler.
		adapter = new CustomAdapter<UsptaMyAppointment.AppointmentList>(MyReservationListActivity.this, order_list, R.layout.item_myreservation_list) 
		{
			@Override
			public void convert(CustomHoldView helper, UsptaMyAppointment.AppointmentList item, int position) 
			{
				helper.setText(R.id.tv_my_appointment_address, "预约考点："+item.getAddress());
				helper.setText(R.id.tv_my_appointment_address_detail, "详细地址："+item.getAddress_desc());
				helper.setText(R.id.tv_my_appointment_date, "预约时间："+item.getAppointment_date()+"  "+item.getAppointment_time());
				// Exam types "1" and "2" choose the type label; any other value sets no text here.
				if("1".equals(item.getExam_type()))
				{
					helper.setText(R.id.tv_my_appointment_type, "会员升级");
				}
				else if("2".equals(item.getExam_type()))
				{
					helper.setText(R.id.tv_my_appointment_type, "新会员升级");
				}
				
				List<UsptaMyAppointment.ExamItemsList> exam_items_list = item.getExam_items_list();
				
				MyGridView gridview_uspta_upgrade = (MyGridView)helper.getView(R.id.gridview_uspta_upgrade);
				// A new adapter is built for each row on every bind and fed that row's exam items.
				CustomAdapter <UsptaMyAppointment.ExamItemsList> customAdapter = new CustomAdapter<UsptaMyAppointment.ExamItemsList>(MyReservationListActivity.this, exam_items_list, R.layout.item_uspta_upgrade) 
				{
					@SuppressLint("NewApi")
					@Override
					public void convert(CustomHoldView helper, UsptaMyAppointment.ExamItemsList item, int pos) 
					{
						helper.getView(R.id.iv_uspta_upgrade_exam_select).setVisibility(View.GONE);
						helper.getView(R.id.ll_uspta_upgrade_exam).setBackground(MyReservationListActivity.this.getResources().getDrawable(R.drawable.bg_uspta_blue_select));
						TextView tv_uspta_upgrade_exam_text = (TextView)helper.getView(R.id.tv_uspta_upgrade_exam_text);
						tv_uspta_upgrade_exam_text.setText(item.getItems_name());
						tv_uspta_upgrade_exam_text.setTextColor(MyReservationListActivity.this.getResources().getColor(R.color.white));
						ImageView iv_uspta_upgrade_exam_rank = helper.getImageView(R.id.iv_uspta_upgrade_exam_rank);
						
						// Reads the exam type through the outer row position, not the item. Type
						// "1" shows and loads the rank image, "2" hides it, and any other value
						// leaves it as is.
						if("1".equals(order_listAll.get(position).getExam_type()))
						{
							iv_uspta_upgrade_exam_rank.setVisibility(View.VISIBLE);
							
							ImageLoader.getInstance().displayImage("http://images.photo-host.example/ImagesUpload/upload"+item.getItems_pic(), iv_uspta_upgrade_exam_rank, options);
						}
						else if("2".equals(order_listAll.get(position).getExam_type()))
						{
							iv_uspta_upgrade_exam_rank.setVisibility(View.GONE);
						}
					}
				};
				
				gridview_uspta_upgrade.setAdapter(customAdapter);
			}
		};
		xlistview_order_list.setAdapter(adapter);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The progress dialog shown on each resume is dismissed by the handler's REFRESH branch.
		ScreenUtils.showProgressDialog(this, "", true);
		current_page=1;
		queryOrderList(REFRESH);
	}
	
	private void queryOrderList(final int type)
	{
		// current_page is read when the request is started, not when the thread runs.
		final String page = current_page+"";
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				UsptaMyAppointment result = Class_Json.queryMyAppointment(SPFUtil.getUser_id(MyReservationListActivity.this), page, page_size);
				handler.sendMessage(handler.obtainMessage(type, result));
			}
		}).start();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			orderList = (UsptaMyAppointment) msg.obj;
			switch (msg.what) 
			{
			case REFRESH:
				ScreenUtils.dismisProgressDialog();
				// A null result or a code other than "0" leaves the rows unchanged; the refresh
				// spinner stops either way.
				if(orderList != null && "0".equals(orderList.getResult_code()))
				{
					// A non-empty page replaces the adapter rows and order_listAll together. An
					// empty page shows the no-list panel instead of the list.
					if(orderList.getAppointment_list().size()>0)
					{
						adapter.resetData(orderList.getAppointment_list());
						ll_order_nolist.setVisibility(View.GONE);
						xlistview_order_list.setVisibility(View.VISIBLE);
						
						order_listAll.clear();
						order_listAll.addAll(orderList.getAppointment_list());
					}
					else
					{
						ll_order_nolist.setVisibility(View.VISIBLE);
						xlistview_order_list.setVisibility(View.GONE);
					}
				}
				xlistview_order_list.stopRefresh();
				// Turns auto-loading back on after onRefresh switched it off.
				xlistview_order_list.setAutoLoadEnable(true);
				break;
			case LOADMORE:
				xlistview_order_list.stopLoadMore();
				// On success, rows are appended to both the adapter and order_listAll. Otherwise,
				// a failed request for page 3, for example, drops current_page back to 2.
				if(orderList != null && "0".equals(orderList.getResult_code()) && orderList.getAppointment_list().size()>0)
				{
					adapter.addMore(orderList.getAppointment_list());
					
					order_listAll.addAll(orderList.getAppointment_list());
				}
				else if(current_page>1)
				{
					// The same page is asked for again on the next load-more.
					current_page--;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Page 1 replaces all rows. Auto-loading is off while this refresh is pending, so reaching
		// the list end cannot start a load-more; the REFRESH branch re-enables it.
		current_page=1;
		queryOrderList(REFRESH);
		xlistview_order_list.setAutoLoadEnable(false);
	}

	/**
	 * 加载
	 */
	@Override
	public void onLoadMore() {
		// The page is raised before the request, and the LOADMORE branch lowers it again if
		// nothing came back.
		current_page++;
		queryOrderList(LOADMORE);
	}
}
