/*
 * Shows a list of clubs loaded off the main thread and opens a club screen when a row is tapped.
 * onCreate starts a worker thread that replaces the trains field with the result of
 * Class_Json.Query_ClubList and then posts Query_ClubList to the handler, which builds the list
 * adapter from that field on the main thread. The search button opens PopupWindows, a popup placed
 * just above the button that lists ten sample place names and closes on confirm or cancel. The
 * activity registers itself with SysApplication.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Myclub_List_Adapter;
import com.example.personkaoqi.adapter.SearchAdapter;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 俱乐部列表
 */
public class Person_Club extends Activity{	
	/**
	 * Message code the worker thread sends once trains holds the query result; the handler switch
	 * keys on it.
	 */
	private static final int Query_ClubList=1;
	private ListView list=null;
	/**
	 * Starts as an empty list in onCreate and is then replaced by the worker thread; the handler
	 * reads it, so the assignment must come before the message is sent.
	 */
	private List<Train> trains=null;
	private Myclub_List_Adapter adapter=null;
    private Button search_address=null;
    private PopupWindows popupWindows=null;
    private List<String> searchList=null;
    String searchUser=null;
  	/**
  	 * Built as a field initializer while the activity is constructed on the main thread, so
  	 * handleMessage runs there, where setting the ListView adapter is allowed.
  	 */
  	Handler handler=new Handler()
  	{
  		public void handleMessage(Message msg)
  		{
  			switch(msg.what)
  			{
  			case Query_ClubList:
  				// A fresh adapter wraps whatever trains holds at the moment the message arrives;
  				// the false and empty-string arguments are passed as they stand.
  				adapter=new Myclub_List_Adapter(Person_Club.this, trains,false,"");
				list.setAdapter(adapter);
  				 break;
  			}
  		}
  	};

 	@Override
 	protected void onCreate(Bundle savedInstanceState)
 	{
 		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_list);
		SysApplication.getInstance().addActivity(this);
		
	    trains=new ArrayList<Train>();
		search_address=(Button) findViewById(R.id.search_address);
	    list=(ListView) findViewById(R.id.list);
	    search_address.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				 // Each click builds a new popup, and the constructor itself shows the window, so
				 // no further call is needed.
				 popupWindows= new PopupWindows(Person_Club.this, search_address);
			}
		});
 		new Thread(new Runnable(){
 			@Override
 			public void run()
 			{
 				// The query blocks only this worker thread; trains is assigned before
 				// sendEmptyMessage so the handler sees the new list.
 				trains=Class_Json.Query_ClubList();
 				handler.sendEmptyMessage(Query_ClubList);
 			}
 		}).start();
 		
 		//俱乐部的点击事件
 		list.setOnItemClickListener(new ListView.OnItemClickListener() {

 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,
 					int position, long id) {
 				// Taken from the list's own adapter, so it is the Train at that row of the list
 				// the adapter was built with.
 				Train train =(Train) parent.getAdapter().getItem(position);
 					Intent intent=new Intent(Person_Club.this,Person_Myclub.class);
 					intent.putExtra("type", true);
 					// The Ability_Id extra carries the value returned by the Train's getSex
 					// getter.
 					intent.putExtra("Ability_Id", train.getSex());
 				 	startActivity(intent);
 				}
 			});
 	}
 	@Override
 	protected void onDestroy()
 	{
 		super.onDestroy();
 	}

 	/**
  	 * 地址查询窗口
  	 */
	public class PopupWindows extends PopupWindow {		

		public PopupWindows(final Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.pop_search_address, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.pop_layout);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
			setWidth(LayoutParams.MATCH_PARENT);
			// Height is the screen height minus 125 dp in pixels; for example, a 1920 px screen at
			// density 3 gives 1920 - 375 = 1545 px.
			setHeight(ScreenUtils.getScreenHeight(mContext)-DensityUtil.dip2px(mContext, 125));
			// On older Android releases, a PopupWindow is dismissed by an outside touch only when
			// it has a background, which this empty BitmapDrawable supplies.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			// The y position is the button's top minus the popup height set above, so the popup's
			// bottom edge meets the button's top.
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0],location[1]-this.getHeight());
			update();
			
			Button bt1 = (Button) view.findViewById(R.id.btn_confirm);
			Button bt2 = (Button) view.findViewById(R.id.btn_cancel);
			// The inner list gets half the screen height, for example 960 px on a 1920 px screen.
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ScreenUtils.getScreenHeight(mContext)/2);
			final ListView listView=(ListView) view.findViewById(R.id.list);
			listView.setLayoutParams(layoutParams);
			
			bt1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int j=listView.getCount();
					for(int i=0;i<j;i++)
					{
						listView.getChildAt(i);
						Log.i("child", i+"");
					}
					// Confirm shows searchUser in a long toast and then closes the popup.
					Toast.makeText(mContext,searchUser, Toast.LENGTH_LONG).show();
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			searchList=new ArrayList<String>();
			// Ten fixed entries, numbered 0 to 9, fill the list.
			for(int i=0;i<10;i++)
			{
				String v="上海" + i;
				searchList.add(v);
			}
			listView.setAdapter(new SearchAdapter(Person_Club.this, searchList));
		}
	}
}
