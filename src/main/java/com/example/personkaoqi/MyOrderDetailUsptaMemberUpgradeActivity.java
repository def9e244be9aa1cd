/*
 * Upgrade-order version of the USPTA detail screen. It fetches the upgrade order, fills the shared
 * order fields through showOrder, and lists each exam item in a grid with its name and rank image.
 */
package com.example.personkaoqi;

import android.os.Bundle;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaUpgradeInfoOrderInfo;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的USPTA订单 会员升级订单详情：订单信息和报考的升级项目
 */
public class MyOrderDetailUsptaMemberUpgradeActivity extends MyOrderDetailUsptaBaseActivity<UsptaUpgradeInfoOrderInfo> {

	private MyGridView gridview_uspta_upgrade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since both this class and the base look up
		// views in it.
		setContentView(R.layout.activity_myorder_detail_uspta_member_upgrade);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The base runs first so the shared order views exist before this one is added.
		super.initViews();
		gridview_uspta_upgrade = (MyGridView) findViewById(R.id.gridview_uspta_upgrade);
	}

	@Override
	protected UsptaUpgradeInfoOrderInfo queryDetail(String user_id, String order_id) {
		return Class_Json.queryUpgradeInfoOrderInfo(user_id, order_id);
	}

	@Override
	protected void showDetail(UsptaUpgradeInfoOrderInfo upgradeInfoOrderInfo) {
		UsptaUpgradeInfoOrderInfo.UpgradeInfoOrderInfoData data = upgradeInfoOrderInfo.getData();
		showOrder(data.getOrder_id(), data.getOrder_status(), data.getOrder_name(), data.getCreate_date(),
				data.getOrder_total());
		// A fresh adapter is set on each successful load. Each exam item becomes one
		// item_uspta_upgrade cell.
		gridview_uspta_upgrade.setAdapter(new CustomAdapter<UsptaUpgradeInfoOrderInfo.ExamItemsList>(
				MyOrderDetailUsptaMemberUpgradeActivity.this, data.getExam_items_list(), R.layout.item_uspta_upgrade) {

			@Override
			public void convert(CustomHoldView helper, UsptaUpgradeInfoOrderInfo.ExamItemsList item, int position) {
				helper.setText(R.id.tv_uspta_upgrade_exam_text, item.getItems_name());
				// items_pic is appended to the fixed prefix as is, with no separator added between
				// them.
				ImageLoader.getInstance().displayImage("http://203.0.113.10:18180/ImagesUpload/upload" + item.getItems_pic(),
						helper.getImageView(R.id.iv_uspta_upgrade_exam_rank));
			}
		});
	}
}
