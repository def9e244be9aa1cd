package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaUpgradeInfoOrderInfo;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的USPTA订单 会员升级订单详情：订单信息和报考的升级项目
 */
public class MyOrderDetailUsptaMemberUpgradeActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_order_newmember_orderid, tv_order_newmember_status, tv_order_newmember_ordername,
			tv_order_newmember_order_time, tv_order_newmember_order_total;
	private MyGridView gridview_uspta_upgrade;

	private String order_id;
	private UsptaUpgradeInfoOrderInfo upgradeInfoOrderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_uspta_member_upgrade);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_order_newmember_orderid = (TextView) findViewById(R.id.tv_order_newmember_orderid);
		tv_order_newmember_status = (TextView) findViewById(R.id.tv_order_newmember_status);
		tv_order_newmember_ordername = (TextView) findViewById(R.id.tv_order_newmember_ordername);
		tv_order_newmember_order_time = (TextView) findViewById(R.id.tv_order_newmember_order_time);
		tv_order_newmember_order_total = (TextView) findViewById(R.id.tv_order_newmember_order_total);
		gridview_uspta_upgrade = (MyGridView) findViewById(R.id.gridview_uspta_upgrade);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				upgradeInfoOrderInfo = Class_Json.queryUpgradeInfoOrderInfo(SPFUtil.getUser_id(MyOrderDetailUsptaMemberUpgradeActivity.this), order_id);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			if (upgradeInfoOrderInfo != null && "0".equals(upgradeInfoOrderInfo.getResult_code())) {
				UsptaUpgradeInfoOrderInfo.UpgradeInfoOrderInfoData data = upgradeInfoOrderInfo.getData();
				tv_order_newmember_orderid.setText(data.getOrder_id());
				tv_order_newmember_status.setText(MyOrderDetailUsptaNewMemberActivity.statusText(data.getOrder_status()));
				tv_order_newmember_ordername.setText(data.getOrder_name());
				tv_order_newmember_order_time.setText(data.getCreate_date());
				tv_order_newmember_order_total.setText("￥" + data.getOrder_total());
				gridview_uspta_upgrade.setAdapter(new CustomAdapter<UsptaUpgradeInfoOrderInfo.ExamItemsList>(
						MyOrderDetailUsptaMemberUpgradeActivity.this, data.getExam_items_list(), R.layout.item_uspta_upgrade) {

					@Override
					public void convert(CustomHoldView helper, UsptaUpgradeInfoOrderInfo.ExamItemsList item, int position) {
						helper.getView(R.id.iv_uspta_upgrade_exam_select).setVisibility(View.GONE);
						helper.getView(R.id.iv_uspta_upgrade_exam_shengji).setVisibility(View.GONE);
						helper.setText(R.id.tv_uspta_upgrade_exam_text, item.getItems_name());
						ImageLoader.getInstance().displayImage("http://203.0.113.10:18180/ImagesUpload/upload" + item.getItems_pic(),
								helper.getImageView(R.id.iv_uspta_upgrade_exam_rank));
					}
				});
			} else {
				ScreenUtils.createAlertDialog(MyOrderDetailUsptaMemberUpgradeActivity.this, "网络异常");
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}
}
