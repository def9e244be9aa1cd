/*
 * Lists clubs page by page in a pull-to-refresh XListView, filtered by a search keyword and a
 * region picked in a popup. Every query goes through query_ClubList, which runs
 * Class_Json.Query_ClubList on a new thread with the region fields, keyword, user id, current_page
 * and page size, then posts the result to handler under a type. Type 1 shows a new result set,
 * type 2 replaces it after a pull refresh and type 3 appends a further page. current_page is
 * shared state: searching, changing or clearing the region, emptying the box and refreshing reset
 * it to 1, and load more raises it. Tapping a row opens Person_Myclub.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Myclub_List_Adapter;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.EditTextWithDelete;
import com.example.personkaoqi.ui.Pop_Address;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Club_List extends Activity implements TextView.OnEditorActionListener ,XListView.IXListViewListener {
		private static final int Query_ClubList = 1;
		/**
		 * Static reference to the live instance, set in onCreate and cleared in onDestroy.
		 */
		public static Club_List clublist = null;
		
		Runnable run;
		EditTextWithDelete trainer_edsearch;
		private XListView list = null;
		private List<Train> trains = null;
		private Myclub_List_Adapter adapter = null;
		private Button search_address = null;
		/**
		 * Read from the intent's "type" extra and passed on to every adapter and to Person_Myclub.
		 */
		private boolean typeFlag = false;
		private ImageView mback = null;
		private Pop_Address pop_address = null;
		private String[] text = null;
		private int current_page = 1;
		private String page_size = "10";
		private String province = null;
		private String city = null;
		private String district = null;
		/**
		 * Set in onDestroy so results arriving afterwards are dropped in handleMessage.
		 */
		private boolean destroyed = false;
		@Override
		@SuppressLint("NewApi")
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.club_list);
			SysApplication.getInstance().addActivity(this);
			clublist = this;
			// On API levels above 9 the thread policy is set to permit all operations on the main
			// thread.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			typeFlag = getIntent().getBooleanExtra("type", false);
			trains = new ArrayList<Train>();
			mback = (ImageView) findViewById(R.id.back);
			search_address = (Button) findViewById(R.id.search_address);
			list = (XListView) findViewById(R.id.list);
			list.setXListViewListener(this);
			list.setPullLoadEnable(true);
			list.setPullRefreshEnable(true);
			list.setAutoLoadEnable(true);
			trainer_edsearch = (EditTextWithDelete) findViewById(R.id.trainer_edsearch);
			trainer_edsearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			trainer_edsearch.setSingleLine(true);
			trainer_edsearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			trainer_edsearch.setOnEditorActionListener(this);
			// 选择地区
			search_address.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Showpopup_date(search_address);
				}
			});
			// The first page is loaded on open with type 1.
			query_ClubList(1);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Train train = (Train) ((Adapter) parent.getAdapter())
							.getItem(position);
					Intent intent = new Intent(Club_List.this,
							Person_Myclub.class);
					intent.putExtra("FROM", "clubList");
					intent.putExtra("Ability_Id", train.getSex());
					intent.putExtra("type", typeFlag);
					startActivity(intent);
				}

			});
			mback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			trainer_edsearch.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Emptying the search box reruns the query with an empty keyword from page 1.
					if (trainer_edsearch.length() == 0) {
						current_page = 1;
						query_ClubList(1);
					}
				}
			});
		}
		public void query_ClubList(final int type) {
			run = new Runnable() {
				@Override
				public void run() {
					// Region fields, keyword and current_page are read when the thread runs, not
					// when query_ClubList was called.
					List<Train> result = Class_Json.Query_ClubList(province, city, district, 
							trainer_edsearch.getText().toString(), 
							SPFUtil.getUser_id(Club_List.this),
							current_page+"", page_size);
					// The type becomes msg.what and picks the branch in handleMessage; the list
					// result travels as msg.obj.
					handler.obtainMessage(type, result).sendToTarget();
				}
			};
			new Thread(run).start();
		}
		
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (destroyed) {
					return;
				}
				// trains is replaced by every result, whichever type produced it.
				trains = (List<Train>) msg.obj;
				switch (msg.what) {
				case Query_ClubList:
					// Case 1 creates the adapter. Cases 2 and 3 create it too if case 1 could not,
					// e.g. when the first query ran without a network.
					if (ScreenUtils.isNetworkConnected(Club_List.this)) 
					{
						if (trains != null) 
						{
							adapter = new Myclub_List_Adapter(Club_List.this, trains,
									typeFlag, "");
							list.setAdapter(adapter);
						} 
						else {
								ScreenUtils.createAlertDialog(Club_List.this,
										"网络异常");
 							}
					} 
					else {
						ScreenUtils.ConfigureNetwork(Club_List.this);
					}
					break;
				case 2:
					if (trains != null) {
						if (adapter == null) {
							adapter = new Myclub_List_Adapter(Club_List.this, trains,
									typeFlag, "");
							list.setAdapter(adapter);
						} else {
							// After a refresh the old rows are cleared and page 1 is shown in
							// their place.
							adapter.clear();
							adapter.onRefresh(trains);
						}
					} 
					list.stopRefresh();
					// Turns auto load back on; onRefresh disables it until this result arrives.
					list.setAutoLoadEnable(true);
					break;
				case 3:
					// An empty or failed page (Class_Json gives an empty list for both) ends the
					// load without appending and steps current_page back, so the same page is
					// requested again.
					if (trains != null && trains.size()>0) {
						Log.i("ld", "上拉加载");
						if (adapter == null) {
							adapter = new Myclub_List_Adapter(Club_List.this, trains,
									typeFlag, "");
							list.setAdapter(adapter);
						} else {
							adapter.onLoadMore(trains);
						}
						list.stopLoadMore();
					} else{
						current_page--;
						list.stopLoadMore(); 
					}
					break;
				}
			}
		};
		@Override
		protected void onDestroy() {
			// Removes pending messages; a query thread already running still finishes, but its
			// message is ignored.
			destroyed = true;
			handler.removeCallbacksAndMessages(null);
			clublist = null;
			super.onDestroy();
		}
		/**
		 * Opens a Pop_Address region picker below the title and search bars; confirming or
		 * resetting the region restarts the query from page 1.
		 */
		public void Showpopup_date(final TextView textView) {
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.date_no:// 选择控件取消按钮
						pop_address.dismiss();
						break;
					case R.id.date_yes:// 选择控件确定按钮
						// Picker text is "label-ids" with up to three comma-separated ids, e.g.
						// "X-11,12,13" sets province, city and district. With fewer ids the
						// remaining fields are cleared.
						text = pop_address.text.split("-");
						// The picker text must contain a "-" with ids after it; otherwise reading
						// text[1] throws.
						textView.setText(text[0].toString());
						pop_address.dismiss();
						String[] adressId = text[1].toString().split(",");
						if (adressId.length == 3) {
							province = adressId[0];
							city = adressId[1];
							district = adressId[2];
						} else if (adressId.length == 2) {
							province = adressId[0];
							city = adressId[1];
							district = null;
						} else if (adressId.length == 1) {
							province = adressId[0];
							city = null;
							district = null;
						}
						
						current_page = 1;
              			query_ClubList(1);
						break;
					// Clears the whole region filter and restores the button label before querying
					// again.
					case R.id.poptite:
					   search_address.setText("地区");
					   pop_address.dismiss();
					   province = null;
					   city = null;
					   district = null;
					   current_page = 1;
              			 query_ClubList(1);
              		 break;
					}
				}
					
			};
            // The popup offset is the title bar height plus the search bar height, e.g. 120 + 100
            // gives 220.
            int top_height = ScreenUtils.getHeight(findViewById(R.id.title))+ScreenUtils.getHeight(findViewById(R.id.search));
			pop_address = new Pop_Address(Club_List.this,
							findViewById(R.id.trainer_club_relative),
							top_height, 
							"全部",
							clickListener);
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				// A new search starts from page 1.
				current_page = 1;
				query_ClubList(1);
	
				break;
			default:
				break;
			}
			// Returning true consumes every editor action, including ones other than search.
			return true;
		}
		@Override
		public void onRefresh() {
			current_page = 1;
			// Auto load stays off until the refresh result comes back in case 2.
			list.setAutoLoadEnable(false);
			query_ClubList(2);
		}
		@Override
		public void onLoadMore() {
			// The page number rises before the request; case 3 steps it back if that page comes
			// back empty.
			current_page ++;
			query_ClubList(3);
		}
	

}
