/*
 * Shows the user's score records as a paged pull-to-refresh list. Each page of ten rows is fetched
 * on a worker thread and delivered to a main-thread Handler. onResume and onRefresh restart at
 * page 1 with REFRESH, which replaces the adapter's rows, while onLoadMore advances current_page
 * and LOADMORE appends rows. order_listAll tracks the rows on screen so that a tap can hand the
 * tapped record to MyResultDetailActivity under the key "ScoreList". An empty first page swaps the
 * list for the no-records layout.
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

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaScoreList;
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

/**
 * 类描述：我的成绩 列表
 */
public class MyResultListActivity extends BaseAct implements View.OnClickListener,XListView.IXListViewListener {

	private ImageView iv_back;
	
	private XListView xlistview_order_list;
	private LinearLayout ll_order_nolist;
	private CustomAdapter<UsptaScoreList.ScoreList> adapter;
	
	/**
	 * order_list is the list given to the adapter constructor. order_listAll is a separate list
	 * used only to look up the record for a tapped row.
	 */
	private List<UsptaScoreList.ScoreList> order_list;
	private List<UsptaScoreList.ScoreList> order_listAll;
	private DisplayImageOptions options;
	
	/**
	 * Sent to the query as text, so each request asks for ten records.
	 */
	private String page_size ="10";
	private UsptaScoreList orderList;
	/**
	 * This is the 1-based number of the last page requested. A LOADMORE reply that fails for this
	 * same page steps it back so that the next load retries it. Example: at page 2, load more
	 * makes it 3; an empty reply for page 3 sets it back to 2, and the next load asks for 3 again.
	 */
	private int current_page;
    /**
     * Each value serves both as Message.what and as the method argument of queryOrderList, so a
     * reply goes back into the branch of the request that produced it.
     */
    private final static int REFRESH = 0x02;
    private final static int LOADMORE = 0x03;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myresult_list);
		
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT) 
	            .showImageForEmptyUri(R.drawable.uspta_head) 
	            .bitmapConfig(Bitmap.Config.RGB_565) 
	            .build();
		
		ll_order_nolist = (LinearLayout) findViewById(R.id.ll_order_nolist);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		xlistview_order_list = (XListView) findViewById(R.id.xlistview_order_list);
		xlistview_order_list.setXListViewListener(this);
		xlistview_order_list.setPullLoadEnable(true);//加载更多
		xlistview_order_list.setAutoLoadEnable(true);//滑到底部自动加载更多
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initDatas() {
		order_list = new ArrayList<UsptaScoreList.ScoreList>();
		order_listAll = new ArrayList<UsptaScoreList.ScoreList>();
		adapter = new CustomAdapter<UsptaScoreList.ScoreList>(this, order_list, R.layout.item_myresult_list) {

			@Override
			public void convert(CustomHoldView helper, UsptaScoreList.ScoreList item, int position) {
				
				ImageView iv_myresult_rank = helper.getImageView(R.id.iv_myresult_rank);
				if ("1".equals(item.getScore_type())) {
					helper.setText(R.id.tv_myresult_type, "会员升级");
					helper.setText(R.id.tv_myresult_type_name, "项目名称：会员升级");
					iv_myresult_rank.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("http://images.sample-host.example/ImagesUpload/upload"+item.getDatum_url(), iv_myresult_rank,options);
				}else if ("2".equals(item.getScore_type())) {
					helper.setText(R.id.tv_myresult_type, "新会员升级");
					helper.setText(R.id.tv_myresult_type_name, "项目名称：新会员升级");
					iv_myresult_rank.setVisibility(View.GONE);
				}
				helper.setText(R.id.tv_myresult_name, "姓名："+item.getUser_name());
				helper.setText(R.id.tv_myresult_date, "报名时间："+item.getReserve_date());
			}
		};
		xlistview_order_list.setAdapter(adapter);
		
		xlistview_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {//点击  到详情页
				
				Intent intent = new Intent(MyResultListActivity.this, MyResultDetailActivity.class);
				// The code treats position 1 as the first record, so tapped position n reads entry
				// n-1 of order_listAll.
				intent.putExtra("ScoreList", order_listAll.get(position-1));//注意-1
				startActivity(intent);
			
			}
		});
	}

	/**
	 * Runs on the thread that created the activity. orderList is taken from the message sent by
	 * the worker thread, and read here.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// This is null when the query returned nothing, and it is overwritten by every reply
			// of either kind.
			orderList = (UsptaScoreList) msg.obj;
			switch (msg.what) {
			case REFRESH://第一页
				ScreenUtils.dismisProgressDialog();
				if (orderList!=null) {
					if ("0".equals(orderList.getResult_code())) {
						if (orderList.getScore_list().size()>0) {
							adapter.resetData(orderList.getScore_list());
							ll_order_nolist.setVisibility(View.GONE);
							xlistview_order_list.setVisibility(View.VISIBLE);
							// order_listAll is cleared before it is refilled. Without that, rows
							// from earlier pages would stay in front and shift every click index.
							order_listAll.clear();
							order_listAll.addAll(order_list);
						}else {
							ll_order_nolist.setVisibility(View.VISIBLE);
							xlistview_order_list.setVisibility(View.GONE);	
						}
						
					}
				}
				// This runs for every REFRESH reply, including failed or null ones, so the pull
				// indicator stops either way.
				xlistview_order_list.stopRefresh();//刷新完成，停止刷新 并重置listview
				// Turns back on the auto-load that onRefresh switched off while page 1 was
				// loading.
				xlistview_order_list.setAutoLoadEnable(true);//重新加载滚动加载
				break;
			case LOADMORE://加载更多
				// The footer indicator is stopped first, whatever the outcome of the reply.
				xlistview_order_list.stopLoadMore();
				if (orderList!=null && "0".equals(orderList.getResult_code())
						&& orderList.getScore_list().size()>0) {
					adapter.addMore(orderList.getScore_list());
					order_listAll.addAll(orderList.getScore_list());
				} else if (current_page == msg.arg1) {
					current_page--;
				}
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onResume() {//Activity处于活动状态时被调用
		super.onResume();

		// onResume runs each time the screen comes to the front, including on return from the
		// detail screen, so page 1 is reloaded each time.
		ScreenUtils.showProgressDialog(this, "", true);
		current_page = 1;
		queryOrderList(REFRESH);
	}
	
	/**
	 * 查询成绩列表
	 * @param method 判定是刷新还是更多的标志
	 */
	private void queryOrderList(final int method) {
		// The network call runs off the main thread. Each request carries its own page number and
		// hands its result to the handler in the message.
		final int page = current_page;
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// A blocking call made with the stored user id, the page as text and the page
				// size.
				UsptaScoreList result = Class_Json.queryScoreList(SPFUtil.getUser_id(MyResultListActivity.this),page+"",page_size);
	    		
	    		// what carries the method, arg1 the page and obj the result, which may be null.
	    		// Putting the page in arg1 is what lets the LOADMORE branch compare it against
	    		// current_page.
	    		handler.obtainMessage(method, page, 0, result).sendToTarget();//发送消息
			}
		}).start();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_back:
			finish();
			break;
	
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		queryOrderList(REFRESH);
		// Auto-load is switched off so that scrolling to the bottom cannot start a LOADMORE while
		// page 1 is still loading. The REFRESH branch switches it back on.
		xlistview_order_list.setAutoLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		// The counter is incremented before the request is sent. If the reply for that page fails,
		// the LOADMORE branch decrements it.
		current_page++;
		queryOrderList(LOADMORE);
	}
}
