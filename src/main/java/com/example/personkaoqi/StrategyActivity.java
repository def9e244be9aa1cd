/*
 * Shows a strategy news list under an image-gallery header, loaded ten rows at a time by the
 * PageTask AsyncTask. Each task reads its page from the local database through
 * Information_DalHelper and, when online, from the server through Class_Json. Online results are
 * deduplicated against listNews, written back to the database and handed to NewsAdpter, while
 * offline runs show the stored rows. The first load, pull-to-refresh and load-more start tasks
 * with different page codes, and onPostExecute uses that code to build, insert into or extend the
 * adapter. A broadcast receiver, registered in onCreate and removed in onDestroy, keeps Isovertime
 * current for the tasks.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.NewsAdpter;
import com.example.personkaoqi.dal.Information_DalHelper;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.ui.HomeMyAdGallery;
import com.example.personkaoqi.ui.LikeNeteasePull2RefreshListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class StrategyActivity extends Activity {
	private LikeNeteasePull2RefreshListView listview;
	private ImageView iv_back;
	HomeMyAdGallery gallery;
	TextView mNew_num;
	NewsAdpter mNewsAdpter;
	Information product;
	/**
	 * Last page asked for by load-more. It starts at 1, so the first load-more asks for page 2,
	 * and refresh never resets it.
	 */
	int pageIndex = 1;
	boolean Isovertime=true;
	/**
	 * Rows of the first load (page code 0); refresh and load-more results are deduplicated against
	 * this list only.
	 */
	List<Information> listNews=new ArrayList<Information>();
	public int curIndex=0;

	public int oldIndex = 0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_strategy);

		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview = (LikeNeteasePull2RefreshListView) findViewById(R.id.list);
		listview.setAutoLoadMore(true);
		listview.setCanLoadMore(true);
		listview.setDoRefreshOnUIChanged(true);
		IntentFilter filter=new IntentFilter();
        // The receiver registered here must be unregistered in onDestroy, which does so.
        filter.addAction("com.garnetix.server.Review");
        registerReceiver(dynamicReveiver, filter);
		int imageId[] = { R.drawable.alliance1_1, R.drawable.alliance1_1,
				R.drawable.alliance1_1, R.drawable.alliance1_1, R.drawable.alliance1_1 };
		View view = LayoutInflater.from(this).inflate(
				R.layout.advertisement_top, null);
		gallery = (HomeMyAdGallery) view.findViewById(R.id.comment_gallery);
		LinearLayout ovalLayout = (LinearLayout) view
				.findViewById(R.id.ovalLayout);
		gallery.start(this, null, imageId, 3000, ovalLayout,
				R.drawable.icon_blue, R.drawable.icon_white, false);
		// Added as a non-selectable header so a tap on the ad row does not reach the item click
		// listener; list positions therefore count the header.
		listview.addHeaderView(view, null, false);
		// Page code 0 is the first load and builds the adapter. Code -1 is pull-to-refresh, and
		// codes above 1 are load-more pages.
		new PageTask(0, false, this, listview, "is_recommend", "0").execute();
		listview.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new PageTask(-1, true, StrategyActivity.this, listview,
						"is_recommend", "0").execute();
			}
		});

		// 上拉加载下一页
		listview.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageIndex++;
				new PageTask(pageIndex, false, StrategyActivity.this, listview,
						"is_recommend", "0").execute();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The adapter taken from parent includes the header, so position maps straight to
				// the clicked row's Information.
				product = (Information) parent.getAdapter().getItem(position);
				Intent intent = new Intent(getApplicationContext(),
						CommentActivity.class);
				intent.putExtra("information", product);
				intent.putExtra("title", "攻略详情");
				startActivity(intent);
			}

		});

		Log.i("------加载完", "头条");

	}
	public class PageTask extends AsyncTask<String, Integer, List<Information>> {
		/**
		 * Page code: 0 is the first load, -1 a refresh, 1 a reload from the top, and higher
		 * numbers a load-more page.
		 */
		int curPageIndex = 0;
		boolean isRefresh = false;
		boolean isLocalData = false;
		Information_DalHelper dalHelper;
		String type;
		String num;

		public PageTask(int page, boolean isRefresh, Activity activity,
						LikeNeteasePull2RefreshListView listview, String type, String num) {
			this.curPageIndex = page;
			this.type = type;
			this.num = num;
			this.isRefresh = isRefresh;
			this.dalHelper = new Information_DalHelper(activity);

		}

		@Override
		protected List<Information> doInBackground(String... params) {
			List<Information> list = null;
			boolean isNetworkAvailable = ScreenUtils
					.isNetworkConnected(StrategyActivity.this);
			// The first load and a refresh both read page 1, from the database and from the
			// server. The local page is always read but is only returned offline.
			int _pageIndex = curPageIndex;
			if (_pageIndex <= 0)
				_pageIndex = 1;
			List<Information> listNewsLocal = dalHelper.GetNewsListByPage(type,
					num, _pageIndex, 10);
			for (int i = 0; i < listNewsLocal.size(); i++) {
				Information information = listNewsLocal.get(i);
				information.setPic_url(dalHelper.GetPic(information
						.getInformation_id()));
			}
			if (isNetworkAvailable) {
				List<Information> listNewsNew = Class_Json.AnalyticMethod(num, _pageIndex);
				// Isovertime comes from the "com.garnetix.server.Review" broadcast's "msg" extra. It
				// starts as true, and offline runs always pass true.
				listview.setRefresh_see(Isovertime);
				switch (curPageIndex) {
					case 0:
					case 1:
						if (listNewsNew != null && listNewsNew.size() > 0) {
							list = listNewsNew;
						}
						break;
					case -1:
						list = new ArrayList<Information>();
						// Keeps the fetched items whose text form does not appear in the text of
						// listNews. For example, if listNews holds A and B and the server returns
						// B and C, only C is kept. With listNews empty, nothing is kept.
						if (listNews != null && listNews.size() > 0
								&& listNewsNew !=null && listNewsNew.size() > 0) {
							for (int i = 0, size = listNewsNew.size(); i < size; i++) {
								if (!listNews.toString().contains(
										listNewsNew.get(i).toString())) {
									list.add(listNewsNew.get(i));
								}
							}
						}
						break;
					default:
						List<Information> listT = new ArrayList<Information>();
						if (listNews != null && listNews.size() > 0
								&& listNewsNew !=null && listNewsNew.size() > 0) {
							for (int i = 0, size = listNewsNew.size(); i < size; i++) {
								if (!listNews.toString().contains(
										listNewsNew.get(i).toString())) {
									listT.add(listNewsNew.get(i));
									Log.i("ld--listT", listT.toString());
								}
							}
						}
						list = listT;
						break;
				}
			} else {
				listview.setRefresh_see(true);
				isLocalData = true;
				// Offline, a refresh returns null so the list stays as it is; other pages show
				// what the database holds. isLocalData keeps those rows from being written back.
				if (curPageIndex != -1) {
					list = listNewsLocal;
				}
			}

			return list;
		}

		@Override
		protected void onCancelled() {
			// 将任务中止了。
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<Information> result) {
			if (result != null) {
				// The page size is 10. A short but non-empty page keeps load-more on; only an
				// empty load-more page turns it off and shows the end message.
				if (result.size() < 10) {
					if (result.size() == 0 && !isRefresh) {
						listview.setMsg(true);
						listview.onLoadMoreComplete();
						listview.setCanLoadMore(false);

					}
				}
				// Inside this block result is non-null, so only the empty case returns (closing the
				// refresh header first). The offline toast appears only for load-more pages above 1.
				if (result == null || result.size() == 0) {
					if (isRefresh)
						listview.onRefreshComplete();
					if (!ScreenUtils.isNetworkConnected(StrategyActivity.this)) {
						if (curPageIndex > 1) {
							Toast.makeText(StrategyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();;
						}
					}
					return;
				}
			}
			if (!isLocalData && result != null) {
				// Only network results are written back, each item and then each non-null picture
				// under its information id, so a later offline read can show them.
				dalHelper.SynchronyData2DB(result);
				for (int i = 0; i < result.size(); i++) {
					List<Pic_url> pic_url = result.get(i).getPic_url();
					String information_id = result.get(i).getInformation_id();
					for (int j = 0; j < pic_url.size(); j++) {
						Pic_url url = pic_url.get(j);
						if (url != null) {
							dalHelper.Picinsert(url, information_id);
						}
					}
				}
				dalHelper.Close();
			}

			// A first load that brought nothing built no adapter, so there is nothing to add to.
			if (curPageIndex == -1) {
				if (mNewsAdpter != null)
					mNewsAdpter.InsertData(result);
			} else if (curPageIndex == 0) {
				if (result != null) {
					// listNews is replaced only here, and that sets what later refresh and
					// load-more results are compared with.
					listNews = result;
					mNewsAdpter = new NewsAdpter(StrategyActivity.this, listNews, true);
					listview.setAdapter(mNewsAdpter);
				}
			} else if (curPageIndex == 1) {
				if (mNewsAdpter != null && mNewsAdpter.GetInformation() != null) {
					// Empties the adapter's data and refills it with this page.
					mNewsAdpter.GetInformation().clear();
					mNewsAdpter.AddMoreData(result);
				} else {
					mNewsAdpter = new NewsAdpter(StrategyActivity.this, listNews, true);
					listview.setAdapter(mNewsAdpter);
				}
			} else {
				if (mNewsAdpter != null)
					mNewsAdpter.AddMoreData(result);
				listview.onLoadMoreComplete();
			}
			if (isRefresh)
				listview.onRefreshComplete();
		}

		@Override
		protected void onPreExecute() {
			// Closes the refresh header before loading when the list reports no rows.
			if (listview.getCount() == 0)
				listview.onRefreshComplete();
		}
	}

	public BroadcastReceiver dynamicReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "msg" extra reads as false; the next online PageTask passes the value to
			// the list.
			Isovertime = intent.getExtras().getBoolean("msg");
			Log.i("MheadlineFrament", Isovertime+"");

		}
	};
	@Override
	public void onPause() {
		// Releases the gallery whenever the activity leaves the foreground.
		gallery.recycle();
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(dynamicReveiver);
		super.onDestroy();
	}


}
