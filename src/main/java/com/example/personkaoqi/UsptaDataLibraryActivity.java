/*
 * Shows a paged, two-column grid of library items fetched from the server, and opens a detail
 * screen for the tapped item. Each fetch runs on a background thread that reads the shared
 * current_page and posts the parsed UsptaDatumList to the handler, with REFRESH or LOADMORE as
 * msg.what. The handler replaces the adapter data on a refresh and appends it on a load-more. It
 * rolls current_page back when a load-more returns nothing. onResume, pull-to-refresh and pull-up
 * all go through queryGoodsList, so the adapter built in initDatas during onCreate exists before
 * the first reply.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaDatumList;
import com.example.personkaoqi.enity.UsptaDatumList.DatumList;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.ui.XListView.IXListViewListener;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsptaDataLibraryActivity extends BaseAct implements OnClickListener, IXListViewListener {

	/**
	 * Backed by the flat item list, but each list row renders two consecutive items from it.
	 */
	private CustomAdapter<DatumList> customAdapter;
	private XListView xlistview_goldenstore;
	private ImageView iv_back;
	private List<DatumList> list;
	private UsptaDatumList usptaDatumList;// 集合

	/**
	 * 1-based page number sent with each query; reset to 1 on refresh, incremented by load-more,
	 * and decremented again if that page comes back empty or failed.
	 */
	private int current_page;// 当前页
	private String page_size = "10";// 大小
	private DisplayImageOptions options;

	private static final int REFRESH = 2;// 刷新
	private static final int LOADMORE = 3;// 加载更多

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_data_library);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// Failed image loads fall back to a local drawable; in-sample scaling and RGB_565 reduce
		// bitmap memory per thumbnail.
		options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.uspta_data_library_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		xlistview_goldenstore = (XListView) findViewById(R.id.xlistview_goldenstore);
		xlistview_goldenstore.setPullLoadEnable(true);
		xlistview_goldenstore.setPullRefreshEnable(true);
		// Both pull directions report back to this activity through onRefresh and onLoadMore.
		xlistview_goldenstore.setXListViewListener(this);
	}

	@Override
	protected void initDatas() {

		current_page = 1;
		list = new ArrayList<DatumList>();
		customAdapter = new CustomAdapter<DatumList>(this, list, R.layout.item_uspta_data_library) {

			@Override
			public void convert(CustomHoldView helper, DatumList item, int position) {
				// each row shows two items: left and right
				final int posLeft = 2 * position;
				// Row p maps to items 2p and 2p+1, e.g. row 3 shows items 6 and 7.
				final int posRight = 2 * position + 1;
				Log.i("position", position + "");

				RelativeLayout rl_store_left = (RelativeLayout) helper.getView(R.id.rl_store_left);
				// The listener captures posLeft, so a recycled row view gets a fresh listener for
				// its new items on every convert call.
				rl_store_left.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(UsptaDataLibraryActivity.this, UsptaDataLibraryDetailActivity.class);
						intent.putExtra("DatumList", (Serializable) customAdapter.GetData().get(posLeft));
						startActivity(intent);
					}
				});

				// Image height is half the screen width minus 10 px, e.g. a 1080 px screen gives
				// 530 px, so each half-width cell gets a near-square picture.
				int width = ScreenUtils.getScreenWidth(UsptaDataLibraryActivity.this) / 2 - 10;
				ImageView iv_store_left = helper.getImageView(R.id.iv_store_left);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, width);
				iv_store_left.setLayoutParams(layoutParams);

				// The image URL is a fixed prefix followed by the item's datum_pic path.
				ImageLoader.getInstance().displayImage("http://images.media-store.example/ImagesUpload/upload" + customAdapter.GetData().get(posLeft).getDatum_pic(), iv_store_left, options);

				// Status "0" hides the completion marker and "1" shows it; any other value leaves
				// whatever visibility the recycled view already had.
				if ("0".equals(customAdapter.GetData().get(posLeft).getStatus())) {
					helper.getView(R.id.iv_data_library_complete_left).setVisibility(View.GONE);
				} else if ("1".equals(customAdapter.GetData().get(posLeft).getStatus())) {
					helper.getView(R.id.iv_data_library_complete_left).setVisibility(View.VISIBLE);
				}

				helper.setText(R.id.tv_data_library_name_left, customAdapter.GetData().get(posLeft).getDatum_name());
				helper.setText(R.id.tv_data_library_desc_left, customAdapter.GetData().get(posLeft).getDatum_desc());

				// With an odd item count the last row has no right item: e.g. size 7, row 3 gives
				// posRight 7 == size, so the right cell is hidden but keeps its space (INVISIBLE,
				// not GONE).
				if (posRight == customAdapter.GetData().size()) {
					helper.getView(R.id.rl_store_right).setVisibility(View.INVISIBLE);
				} else {
					// VISIBLE must be restored here because a recycled row may have been hidden
					// for an odd last row.
					helper.getView(R.id.rl_store_right).setVisibility(View.VISIBLE);
					RelativeLayout rl_store_right = (RelativeLayout) helper.getView(R.id.rl_store_right);
					rl_store_right.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(UsptaDataLibraryActivity.this, UsptaDataLibraryDetailActivity.class);
							intent.putExtra("DatumList", (Serializable) customAdapter.GetData().get(posRight));
							startActivity(intent);
						}
					});
					ImageView iv_store_right = helper.getImageView(R.id.iv_store_right);
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, width);
					iv_store_right.setLayoutParams(layoutParams1);

					ImageLoader.getInstance().displayImage("http://images.media-store.example/ImagesUpload/upload" + customAdapter.GetData().get(posRight).getDatum_pic(), iv_store_right, options);

					if ("0".equals(customAdapter.GetData().get(posRight).getStatus())) {
						helper.getView(R.id.iv_data_library_complete_right).setVisibility(View.GONE);
					} else if ("1".equals(customAdapter.GetData().get(posRight).getStatus())) {
						helper.getView(R.id.iv_data_library_complete_right).setVisibility(View.VISIBLE);
					}

					helper.setText(R.id.tv_data_library_name_right, customAdapter.GetData().get(posRight).getDatum_name());
					helper.setText(R.id.tv_data_library_desc_right, customAdapter.GetData().get(posRight).getDatum_desc());
				}
			}

		};
		xlistview_goldenstore.setAdapter(customAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including right after onCreate, starting
		// again from page 1.
		current_page = 1;
		queryGoodsList(REFRESH);
	}

	/**
	 * Runs on the main thread; msg.obj holds the query result, or null when no request was made,
	 * and is stored in usptaDatumList before dispatch.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			usptaDatumList = (UsptaDatumList) msg.obj;
			switch (msg.what) {
			case 1:// ProgressDialog关闭
				ScreenUtils.dismisProgressDialog();
				break;
			case REFRESH:// 刷新
				// 关闭ProgressDialog
				ScreenUtils.dismisProgressDialog();
				// 是否刷成功，当刷新成功的时候更新列表数据并且更新界面
				if (usptaDatumList != null && "0".equals(usptaDatumList.getResult_code())) {
					customAdapter.resetData(usptaDatumList.getDatum_list());
				}
				// Refresh is stopped whatever the outcome, and the auto-load turned off in
				// onRefresh is switched back on.
				xlistview_goldenstore.stopRefresh();
				xlistview_goldenstore.setAutoLoadEnable(true);
				break;
			case LOADMORE:// 加载更多
				// Success needs result code "0" and a non-empty page; anything else rolls the page
				// counter back.
				if (usptaDatumList != null && "0".equals(usptaDatumList.getResult_code()) && usptaDatumList.getDatum_list().size() > 0) {
					customAdapter.addMore(usptaDatumList.getDatum_list());
					xlistview_goldenstore.stopLoadMore();
				} else {
					// E.g. page 3 comes back empty, so current_page returns to 2 and the next
					// onLoadMore asks for page 3 again.
					current_page--;
					xlistview_goldenstore.stopLoadMore();
				}
				break;

			default:
				break;
			}
		};
	};

	private Runnable runQueryGoodsList;

	/**
	 * The reply is sent in the message, so the handler reads this request's result. state becomes
	 * msg.what to pick refresh or load-more handling.
	 * current_page is read when the thread runs, not when the runnable is built.
	 */
	private Runnable getGoodsListRunnable(final int state) {
		// Each call replaces the runQueryGoodsList field with a new runnable; the returned one is
		// the one the caller starts.
		runQueryGoodsList = new Runnable() {

			@Override
			public void run() {
				// Blocking network call on the worker thread; the user id comes from shared
				// preferences.
				UsptaDatumList result = Class_Json.queryDatumList(SPFUtil.getUser_id(UsptaDataLibraryActivity.this), current_page + "", page_size);
				handler.obtainMessage(state, result).sendToTarget();
			}
		};
		return runQueryGoodsList;
	}

	private void queryGoodsList(int state) {
		// When offline, the network prompt is shown and an empty result is handed to the handler.
		if (ScreenUtils.isNetworkConnected(this)) {
			new Thread(getGoodsListRunnable(state)).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
			// Offline, msg.obj is null, so a refresh keeps the current data and a load-more rolls
			// its page back.
			handler.sendEmptyMessage(state);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean startSwitch = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
		if (startSwitch) {
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		// Auto-load stays off until the REFRESH reply switches it back on in the handler.
		xlistview_goldenstore.setAutoLoadEnable(false);
		queryGoodsList(REFRESH);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the query; the handler undoes this on an empty or failed
		// reply.
		current_page++;
		queryGoodsList(LOADMORE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so replies arriving after destroy are not handled; a running
		// worker thread is not stopped.
		handler.removeCallbacksAndMessages(null);
	}

}
