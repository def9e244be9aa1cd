/*
 * Lets an existing member choose exam items for an upgrade, adds up their prices and pays the
 * total through WeChat. On start it fetches the member's exam item list on a background thread.
 * The handler then shows the name, certificate ID and rank image and builds the grid. Tapping a
 * cell toggles that item's select flag and recomputes total_price from all selected items; the
 * total decides whether submit may proceed and is the amount sent. Submit starts a second thread
 * that posts the list and total, and the handler saves the returned Pay and opens WeChat, or
 * re-enables the button on failure.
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
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaExamItemsList;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 会员升级报名：选择考试项目，合计考试费用，提交后微信支付
 */
public class UsptaNewMemberUpgradeWriteActivity extends BaseAct implements View.OnClickListener {

	/**
	 * Both request threads report through the same handler and are told apart by these codes.
	 */
	private static final int QUERYEXAMITEMSLIST = 1;
	private static final int UPGRADEINFO = 2;

	private ImageView iv_back, iv_upgrade_current_rank;
	private TextView tv_upgrade_name, tv_upgrade_idnum, tv_upgrade_total_price, tv_uspta_exam_desc,
			tv_uspta_new_member_submit;
	private MyGridView gridview_uspta_upgrade;
	private DisplayImageOptions options;

	/**
	 * Filled by the query thread; null, or a result_code other than "0", is reported as a network
	 * error. It also controls whether the exam description can be opened.
	 */
	private UsptaExamItemsList examItemsList;
	/**
	 * These are the same item objects the grid shows and the upgrade call receives; the selection
	 * is stored on the items themselves.
	 */
	private List<UsptaExamItemsList.ExamItemsList> exam_items_list;
	private CustomAdapter<UsptaExamItemsList.ExamItemsList> customAdapter;
	/**
	 * Recomputed from scratch on every tap; 0 blocks submit.
	 */
	private int total_price = 0;
	private Pay pay;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_upgrade_write);
		SysApplication.getInstance().addActivityPay(this);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// Images are sampled down by an integer factor and decoded as RGB_565, which uses two
		// bytes per pixel; uspta_head is shown for an empty uri.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.uspta_head)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_upgrade_current_rank = (ImageView) findViewById(R.id.iv_upgrade_current_rank);
		tv_upgrade_name = (TextView) findViewById(R.id.tv_upgrade_name);
		tv_upgrade_idnum = (TextView) findViewById(R.id.tv_upgrade_idnum);
		tv_upgrade_total_price = (TextView) findViewById(R.id.tv_upgrade_total_price);
		tv_uspta_exam_desc = (TextView) findViewById(R.id.tv_uspta_exam_desc);
		tv_uspta_exam_desc.setOnClickListener(this);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_new_member_submit.setOnClickListener(this);
		gridview_uspta_upgrade = (MyGridView) findViewById(R.id.gridview_uspta_upgrade);
	}

	@Override
	protected void initDatas() {
		// Without a network the list is never requested, so the grid stays empty and total_price
		// stays 0.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(runQueryExamItemsList).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERYEXAMITEMSLIST:
				ScreenUtils.dismisProgressDialog();
				if (examItemsList != null && "0".equals(examItemsList.getResult_code())) {
					UsptaExamItemsList.UpstaInfo upsta_info = examItemsList.getUpsta_info();
					tv_upgrade_name.setText("姓名：" + upsta_info.getChinese_name());
					tv_upgrade_idnum.setText("证书ID：" + upsta_info.getMember_no());
					// The rank image URL is a fixed upload path followed by rank_url.
					ImageLoader.getInstance().displayImage("http://203.0.113.1:18180/ImagesUpload/upload" + upsta_info.getRank_url(), iv_upgrade_current_rank, options);
					exam_items_list = examItemsList.getExam_items_list();
					showItems();
				} else {
					ScreenUtils.createAlertDialog(UsptaNewMemberUpgradeWriteActivity.this, "网络异常，请稍后重试");
				}
				break;
			case UPGRADEINFO:
				ScreenUtils.dismisProgressDialog();
				if (pay != null && pay.getData() != null) {
					// The order is stored under code 5 before WeChat is opened; on failure the
					// button is restored for a retry.
					WXPayUtil.savePay(UsptaNewMemberUpgradeWriteActivity.this, 5, pay);
					payWeixin();
				} else {
					tv_uspta_new_member_submit.setClickable(true);
					ScreenUtils.createAlertDialog(UsptaNewMemberUpgradeWriteActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		}
	};

	Runnable runQueryExamItemsList = new Runnable() {
		@Override
		public void run() {
			examItemsList = Class_Json.queryExamItemsList(SPFUtil.getUser_id(UsptaNewMemberUpgradeWriteActivity.this));
			// The message is sent even when the query returned null, so the handler can dismiss
			// the dialog and report the error.
			handler.sendEmptyMessage(QUERYEXAMITEMSLIST);
		}
	};

	Runnable runUpgradeInfo = new Runnable() {
		@Override
		public void run() {
			// 只传选中项目的 items_type
			pay = Class_Json.upgradeInfo(SPFUtil.getUser_id(UsptaNewMemberUpgradeWriteActivity.this), exam_items_list,
					"USPTA会员升级", total_price + "", "2");
			handler.sendEmptyMessage(UPGRADEINFO);
		}
	};

	/* 考试项目：选中的蓝底白字带勾，未选的灰底；点一下切换并重算合计 */
	private void showItems() {
		// convert redraws each cell from item.isSelect(), so a tap only has to flip the flag and
		// call notifyDataSetChanged.
		customAdapter = new CustomAdapter<UsptaExamItemsList.ExamItemsList>(this, exam_items_list, R.layout.item_uspta_upgrade) {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void convert(CustomHoldView helper, UsptaExamItemsList.ExamItemsList item, int position) {
				TextView tv_uspta_upgrade_exam_text = (TextView) helper.getView(R.id.tv_uspta_upgrade_exam_text);
				tv_uspta_upgrade_exam_text.setText(item.getItems_name() + "  ￥" + item.getExam_price());
				if (item.isSelect()) {
					helper.getView(R.id.ll_uspta_upgrade_exam).setBackground(getResources().getDrawable(R.drawable.bg_uspta_blue_select));
					helper.getView(R.id.iv_uspta_upgrade_exam_select).setVisibility(View.VISIBLE);
					tv_uspta_upgrade_exam_text.setTextColor(getResources().getColor(R.color.white));
				} else {
					helper.getView(R.id.ll_uspta_upgrade_exam).setBackground(getResources().getDrawable(R.drawable.bg_uspta_grey_unselect));
					helper.getView(R.id.iv_uspta_upgrade_exam_select).setVisibility(View.GONE);
					tv_uspta_upgrade_exam_text.setTextColor(getResources().getColor(R.color.grey_text));
				}
				ImageLoader.getInstance().displayImage("http://203.0.113.1:18180/ImagesUpload/upload" + item.getRank_url(), helper.getImageView(R.id.iv_uspta_upgrade_exam_rank), options);
			}
		};
		gridview_uspta_upgrade.setAdapter(customAdapter);
		gridview_uspta_upgrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UsptaExamItemsList.ExamItemsList item = exam_items_list.get(position);
				item.setSelect(!item.isSelect());
				// Example: with items priced "200", "350" and "150" and the first two selected,
				// total_price is 550; deselecting the 350 item gives 200. Each selected exam_price
				// must be a whole-number string for Integer.parseInt.
				total_price = 0;
				for (UsptaExamItemsList.ExamItemsList e : exam_items_list) {
					if (e.isSelect()) {
						total_price += Integer.parseInt(e.getExam_price());
					}
				}
				tv_upgrade_total_price.setText("￥" + total_price);
				customAdapter.notifyDataSetChanged();
			}
		});
	}

	/* 按下单返回的预支付信息调起微信支付，结果回到 WXPayEntryActivity */
	private void payWeixin() {
		if (WXPayUtil.isSupported(this, api)) {
			WXPayUtil.sendPayReq(api, pay);
		} else {
			tv_uspta_new_member_submit.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_exam_desc:
			// 考试说明；题库信息未到时不打开
			if (examItemsList != null) {
				intent = new Intent(this, WaitReview.class);
				intent.putExtra("SIGN", "USPTANEWMEMBERUPGRADEWRITEACTIVITY");
				intent.putExtra("exam_desc_url", examItemsList.getExam_desc_url());
			}
			break;
		case R.id.tv_uspta_new_member_submit:
			// total_price is also 0 when every selected item costs 0, and that case is blocked
			// here too.
			if (total_price == 0) {
				ScreenUtils.createAlertDialog(this, "请选择考试项目");
			} else if (ScreenUtils.isNetworkConnected(this)) {
				tv_uspta_new_member_submit.setClickable(false);// 防止重复点击
				ScreenUtils.showProgressDialog(this, "", true);
				new Thread(runUpgradeInfo).start();
			} else {
				ScreenUtils.ConfigureNetwork(this);
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Submit is restored on every resume, including after returning from WeChat.
		tv_uspta_new_member_submit.setClickable(true);
	}
}
