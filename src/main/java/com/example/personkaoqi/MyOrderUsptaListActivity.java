/*
 * Lists the user's USPTA membership and trainer orders in pages of 10, loaded through
 * Class_Json.queryAuthenticationList. onResume and a pull to refresh request page 1 with REFRESH,
 * which replaces the rows; onLoadMore requests the next page with LOADMORE, which appends them.
 * Each query runs on its own thread and posts its result to handler, which updates order_list_all
 * and the adapter together on the main thread. Clicking a row opens one of four detail screens
 * chosen by order type and passes the order id.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.OrderList;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderUsptaListActivity extends BaseAct implements View.OnClickListener, XListView.IXListViewListener{
	
	private ImageView iv_back;
	private LinearLayout ll_order_nolist;
	private XListView xlistview_order_list;	
	private OrderList orderList;
	private List<OrderList.Order_list> order_list;
	/**
	 * Holds the same rows as the adapter, in the same order; the click handler looks up the
	 * clicked order here, so refresh and load-more update both together.
	 */
	private List<OrderList.Order_list> order_list_all;
	private CustomAdapter<OrderList.Order_list> adapter;
	
	/**
	 * Page number last requested, starting at 1; raised by onLoadMore, reset by onRefresh and
	 * onResume, lowered again when a load-more fails.
	 */
	private int current_page;
	/**
	 * Page size, sent as text with every query.
	 */
	private String page_size = "10";
	private static final int REFRESH = 2;
	private static final int LOADMORE = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_list_uspta);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}
	
	@Override
	protected void initViews() {
		ll_order_nolist = (LinearLayout) findViewById(R.id.ll_order_nolist);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		xlistview_order_list = (XListView) findViewById(R.id.xlistview_order_list);
		xlistview_order_list.setXListViewListener(this);
		// Pull loading is switched on so the list can call onLoadMore.
		xlistview_order_list.setPullLoadEnable(true); 		
		xlistview_order_list.setAutoLoadEnable(true);
	}

	@SuppressLint("ResourceAsColor") @Override
	protected void initDatas() {
		order_list = new ArrayList<OrderList.Order_list>();
		order_list_all = new ArrayList<OrderList.Order_list>();
		// Binds one order to a row: id, name, total with the yuan sign, and date, then turns
		// status and type codes into labels; codes not covered leave tv_state or tv_order_type
		// unset by this method.
		adapter = new CustomAdapter<OrderList.Order_list>(this,order_list,R.layout.item_myorder_list) {
			
			@Override
			public void convert(CustomHoldView helper, OrderList.Order_list item, int position) {
				helper.setText(R.id.tv_order_number, item.getOrder_id());
				helper.setText(R.id.tv_order_name, item.getOrder_name());
				helper.setText(R.id.tv_order_fees, "￥"+ item.getOrder_total());
				helper.setText(R.id.tv_order_date, item.getCreate_date());
				// Status 0 and 2 both show as unpaid in orange; status 4 and 84 (cancelled, review
				// failed) are the only ones shown in red.
				if("0".equals(item.getOrder_status()) || "2".equals(item.getOrder_status())){
					helper.setText(R.id.tv_state, "待支付");
					helper.setTextColor(R.id.tv_state,R.color.orange);
				}else if("1".equals(item.getOrder_status())){
					helper.setText(R.id.tv_state, "已支付");
					helper.setTextColor(R.id.tv_state,R.color.blue_text);
				}else if("3".equals(item.getOrder_status())){
					helper.setText(R.id.tv_state, "支付中");
					helper.setTextColor(R.id.tv_state,R.color.orange);
				}else if("4".equals(item.getOrder_status())){
					helper.setText(R.id.tv_state, "已取消");
					helper.setTextColor(R.id.tv_state,R.color.red);
				}else if("5".equals(item.getOrder_status())){
					helper.setText(R.id.tv_state, "已完成");
					helper.setTextColor(R.id.tv_state,R.color.blue_text);
				}else if("81".equals(item.getOrder_status())){				
					helper.setText(R.id.tv_state, "审核通过");
					helper.setTextColor(R.id.tv_state,R.color.blue_text);
				}else if("82".equals(item.getOrder_status())){				
					helper.setText(R.id.tv_state, "资料已经发送");
					helper.setTextColor(R.id.tv_state,R.color.blue_text);
				}else if("83".equals(item.getOrder_status())){					
					helper.setText(R.id.tv_state, "考试通过");
					helper.setTextColor(R.id.tv_state,R.color.blue_text);
				}else if("84".equals(item.getOrder_status())){				
					helper.setText(R.id.tv_state, "审核失败");
					helper.setTextColor(R.id.tv_state,R.color.red);
				}
				// Only types 1, 2, 3 and 9 get a label, matching the four detail screens the click
				// handler can open.
				if("1".equals(item.getOrder_type())){
					helper.setText(R.id.tv_order_type, "USPTA会员认证");
				}else if("2".equals(item.getOrder_type())){
					helper.setText(R.id.tv_order_type, "USPTA会员续费");
				}else if("3".equals(item.getOrder_type())){
					helper.setText(R.id.tv_order_type, "USPTA会员升级");
				}else if("9".equals(item.getOrder_type())){
					helper.setText(R.id.tv_order_type, "考前培训师");
				}
			}
		};
		xlistview_order_list.setAdapter(adapter);
		xlistview_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = null;
				// arg2 is lowered by one before indexing, so clicked position 1 reads
				// order_list_all index 0; a type other than 1, 2, 3 or 9 leaves intent null and
				// the click does nothing.
				if("1".equals(order_list_all.get(arg2-1).getOrder_type())){
					//新会员认证
					intent = new Intent(MyOrderUsptaListActivity.this,MyOrderDetailUsptaNewMemberActivity.class);
				}else if("2".equals(order_list_all.get(arg2-1).getOrder_type())){
					//老会员续费
					intent = new Intent(MyOrderUsptaListActivity.this,MyOrderDetailUsptaOldMemberActivity.class);
				}else if("3".equals(order_list_all.get(arg2-1).getOrder_type())){
					//会员升级
					intent = new Intent(MyOrderUsptaListActivity.this,MyOrderDetailUsptaMemberUpgradeActivity.class);
				}else if("9".equals(order_list_all.get(arg2-1).getOrder_type())){
					//考前培训师
					intent = new Intent(MyOrderUsptaListActivity.this,MyOrderDetailUsptaTrainerActivity.class);
				}
				if(intent != null){
					// Only the order id is passed, so each detail screen has to load the status
					// itself.
					intent.putExtra("order_id", order_list_all.get(arg2-1).getOrder_id());
					startActivity(intent);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closed again in the REFRESH branch of handler, whether or not the query succeeds.
		ScreenUtils.showProgressDialog(this, "", true);
		// Each time the screen comes back to the front, the list starts over from page 1.
		current_page = 1;
		queryOrderList(REFRESH);
	}
	
	//查询订单列表
	private void queryOrderList(final int type) {
		new Thread(new Runnable(){
			@Override
			public void run() {
				// current_page is read inside the thread at the moment it runs, as text; page 3 is
				// sent as "3".
				OrderList result = Class_Json.queryAuthenticationList(
						SPFUtil.getUser_id(MyOrderUsptaListActivity.this), 
						current_page+"", 
						page_size
				);
				// The message code set by the caller decides whether handler replaces or appends;
				// a null result counts as a failure there.
				handler.sendMessage(handler.obtainMessage(type, result));
			}
		}).start();
	}
	
	/**
	 * Created without a Looper argument while the activity is built on the main thread, so
	 * handleMessage runs there and may update views.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Declared locally, so this response is not kept after the message is handled.
			OrderList orderList = (OrderList) msg.obj;
			switch (msg.what) {
			case REFRESH:
				ScreenUtils.dismisProgressDialog();
				if(orderList != null && "0".equals(orderList.getResult_code())){
					// An empty but successful page 1 shows the no-orders view and hides the list
					// without clearing the earlier rows or order_list_all.
					if(orderList.getOrder_list().size() > 0){
						order_list_all.clear();
						order_list_all.addAll(orderList.getOrder_list());
						adapter.resetData(orderList.getOrder_list());
						ll_order_nolist.setVisibility(View.GONE);
						xlistview_order_list.setVisibility(View.VISIBLE);
					}else{
						ll_order_nolist.setVisibility(View.VISIBLE);
						xlistview_order_list.setVisibility(View.GONE);
					}
				}
				//信息加载完毕 停止刷新
				xlistview_order_list.stopRefresh();
				// Turns back on the auto loading that onRefresh switched off while page 1 was
				// loading.
				xlistview_order_list.setAutoLoadEnable(true);
				break;
			case LOADMORE:
				// A successful page is appended to order_list_all and the adapter in the same
				// order, so click positions keep matching.
				if(orderList != null && "0".equals(orderList.getResult_code())){
					order_list_all.addAll(orderList.getOrder_list());
					adapter.addMore(orderList.getOrder_list());
				}else{
					// Rolls back the increment from onLoadMore: a failed page 3 sets current_page
					// to 2, so the next load asks for page 3 again.
					current_page --;
				}
				//信息加载完毕 停止加载
				xlistview_order_list.stopLoadMore();
				break;
			}
		};
	};
	
	@SuppressLint("NewApi") @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				this.finish();
				break;
		}
	}
	
	@Override
	public void onRefresh() {
		current_page = 1;
		queryOrderList(REFRESH);
		// Auto loading stays off until the REFRESH branch of handler re-enables it.
		xlistview_order_list.setAutoLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		// Raised before the query so the next page is requested, e.g. 2 becomes 3.
		current_page ++;
		queryOrderList(LOADMORE);
	}
	
}
