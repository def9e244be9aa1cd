/*
 * Shows one score record passed in from the score list through the Intent extra "ScoreList": it
 * fills the header texts, loads the record's rank image and fills a grid with the record's exam
 * items. onCreate calls initViews before initDatas because initDatas writes into the views and
 * uses the image options that initViews builds. Every grid cell is drawn in its selected style
 * with the selection marker hidden, plus a status icon chosen from the item's status. Tapping the
 * back image closes the screen.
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
import com.example.personkaoqi.enity.UsptaScoreList;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyResultDetailActivity extends BaseAct implements
		View.OnClickListener {

	private ImageView iv_back, iv_upgrade_current_rank;
	private MyGridView gridview_uspta_upgrade;
	
	private CustomAdapter<UsptaScoreList.ExamItemsList> customAdapter;
	
	private DisplayImageOptions options;
	private UsptaScoreList.ScoreList scoreList ;
	
	private TextView tv_myresult_type;
	private TextView tv_myresult_name;
	private TextView tv_myresult_idnum;
	private TextView tv_myresult_date;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myresult_detail);
		
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// These options are shared by the header image and every grid cell. IN_SAMPLE_INT decodes
		// at a whole-number sample size, RGB_565 stores 2 bytes per pixel instead of 4, and an
		// empty URI shows uspta_head.
		options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT) 
	            .showImageForEmptyUri(R.drawable.uspta_head) 
	            .bitmapConfig(Bitmap.Config.RGB_565) 
	            .build();
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		iv_upgrade_current_rank = (ImageView) findViewById(R.id.iv_upgrade_current_rank);
		tv_myresult_type = (TextView) findViewById(R.id.tv_myresult_type);
		tv_myresult_name = (TextView) findViewById(R.id.tv_myresult_name);
		tv_myresult_idnum = (TextView) findViewById(R.id.tv_myresult_idnum);
		tv_myresult_date = (TextView) findViewById(R.id.tv_myresult_date);
		gridview_uspta_upgrade = (MyGridView) findViewById(R.id.gridview_uspta_upgrade);
	}

	@Override
	protected void initDatas() {
		
		// The key must match the one MyResultListActivity uses in putExtra, and the extra must be
		// a UsptaScoreList.ScoreList for the cast to succeed.
		scoreList = (UsptaScoreList.ScoreList) getIntent().getSerializableExtra("ScoreList");
		
		// The constant goes first in equals, so a null score type just matches nothing. Type "1"
		// and type "2" pick the label; any other value leaves the layout's own text.
		if ("1".equals(scoreList.getScore_type())) {
			tv_myresult_type.setText("会员升级");
		}else if ("2".equals(scoreList.getScore_type())) {
			tv_myresult_type.setText("新会员升级");
		}
		
		tv_myresult_name.setText("姓名："+scoreList.getUser_name());
		tv_myresult_idnum.setText("证书ID："+scoreList.getMember_no());
		tv_myresult_date.setText(scoreList.getReserve_date());
		// The record's relative path is appended straight to a fixed upload prefix, with no
		// separator added.
		ImageLoader.getInstance().displayImage("http://images.sample-host.example/ImagesUpload/upload"+scoreList.getDatum_url(), iv_upgrade_current_rank,options);
		
		List<UsptaScoreList.ExamItemsList> exam_items_list = scoreList.getExam_items_list();
		// convert runs each time a cell is bound, and cell views can be reused. That is why every
		// call sets visibility, background, colour and images explicitly instead of relying on the
		// layout defaults.
		customAdapter = new CustomAdapter<UsptaScoreList.ExamItemsList>(this, exam_items_list, R.layout.item_uspta_upgrade) {

					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void convert(CustomHoldView helper, UsptaScoreList.ExamItemsList item, int position) {
						helper.getView(R.id.iv_uspta_upgrade_exam_select).setVisibility(View.GONE);
						helper.getView(R.id.ll_uspta_upgrade_exam).setBackground(getResources().getDrawable(R.drawable.bg_uspta_blue_select));
						TextView tv_uspta_upgrade_exam_text = (TextView) helper.getView(R.id.tv_uspta_upgrade_exam_text);
						tv_uspta_upgrade_exam_text.setTextColor(getResources().getColor(R.color.white));
						helper.setText(R.id.tv_uspta_upgrade_exam_text, item.getItems_name());
						
						ImageView iv_uspta_upgrade_exam_rank = helper.getImageView(R.id.iv_uspta_upgrade_exam_rank);
						ImageLoader.getInstance().displayImage("http://images.sample-host.example/ImagesUpload/upload"+item.getItems_pic(), iv_uspta_upgrade_exam_rank,options);
						
						ImageView iv_uspta_upgrade_exam_shengji = helper.getImageView(R.id.iv_uspta_upgrade_exam_shengji);
						// The status icon is made visible on every bind. Status "1" shows
						// uspta_sheng and "2" shows uspta_ping. Any other status keeps whatever
						// drawable the view already had from the layout or an earlier bind.
						iv_uspta_upgrade_exam_shengji.setVisibility(View.VISIBLE);
						if ("1".equals(item.getItems_status())) {
							iv_uspta_upgrade_exam_shengji.setImageDrawable(getResources().getDrawable(R.drawable.uspta_sheng));
						}else if ("2".equals(item.getItems_status())) {
							iv_uspta_upgrade_exam_shengji.setImageDrawable(getResources().getDrawable(R.drawable.uspta_ping));
						}
						
					}

				};
			
		gridview_uspta_upgrade.setAdapter(customAdapter);
		gridview_uspta_upgrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
			}
			
		});
	}

	/**
	 * Message 1 closes the progress dialog that is managed through ScreenUtils.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The back image finishes this activity and returns to the screen below it.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
		if (intent!=null) {startActivity(intent);}
	}
}
