/*
 * Stacks a hidden header, a two-column GridView and a hidden footer vertically, and drives paging
 * through ICommViewListener. initData resets to page 1, and load starts one background thread that
 * calls doInBackGround for the current page. The Handler then hides the header and footer,
 * advances currentPage when the page was non-empty, and passes the list to callBackListData.
 * Scrolling to the last item loads the next page, and a pull past the threshold from the top calls
 * initData. The loading flag keeps at most one fetch running, and reload queues a restart
 * requested during a fetch.
 */
package com.example.personkaoqi.findcoach;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 分页网格：下拉刷新，滑到底部加载下一页。每页数据由 ICommViewListener 在后台线程取回，
 * 再交回主线程。
 */
public class TotiPotentGridView extends LinearLayout implements AbsListView.OnScrollListener {

	// 下拉超过这个距离（像素）松手即刷新
	private static final int PULL_DISTANCE = 120;

	private TextView header;
	private GridView gridView;
	private TextView footer;
	private ICommViewListener commViewListener;
	private int currentPage = 1;
	private boolean loading = false;
	private boolean hasMore = true;
	private boolean reload = false;
	/**
	 * -1 means the current gesture did not start at the top of the grid, so it cannot trigger a
	 * refresh.
	 */
	private float downY = -1;

	public interface ICommViewListener {
		// 后台线程中取第 CurrentPage 页
		List<Object> doInBackGround(int CurrentPage);

		// 主线程中交回取到的数据
		void callBackListData(List<Object> list);

		// 重新从第一页加载之前调用
		void onHeadRefresh();
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<Object> list = (List<Object>) msg.obj;
			// The flag is cleared first, so that initData, or a scroll caused by callBackListData,
			// can start the next fetch.
			loading = false;
			header.setVisibility(View.GONE);
			footer.setVisibility(View.GONE);
			if (reload) {
				// 加载途中要求从第一页重新加载：这一页作废
				reload = false;
				// loading is now false, so initData restarts from page 1; this list is dropped
				// without reaching callBackListData.
				initData();
				return;
			}
			// 取回空页时不再自动加载，下拉刷新后重新开始
			hasMore = list != null && list.size() > 0;
			if (hasMore) {
				// For example, if page 1 returns 10 items, currentPage becomes 2 and the next
				// scroll to the bottom fetches page 2. An empty or null list leaves the page
				// number unchanged.
				currentPage++;
			}
			commViewListener.callBackListData(list);
		}
	};

	public TotiPotentGridView(Context context) {
		super(context);
		init(context);
	}

	public TotiPotentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		gridView = new GridView(context);
		gridView.setNumColumns(2);
		gridView.setOnScrollListener(this);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("正在加载...");
		footer.setVisibility(View.GONE);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public GridView getGridView() {
		return gridView;
	}

	public void setCommViewListener(ICommViewListener commViewListener) {
		this.commViewListener = commViewListener;
	}

	/**
	 * 从第一页重新加载
	 */
	public void initData() {
		// A refresh requested during a fetch is deferred: the Handler sees reload and calls
		// initData again once the fetch returns.
		if (loading) {
			reload = true;
			return;
		}
		// This runs before page 1 is fetched, so the listener can drop old rows first; adapters
		// such as FindCoachAdapter append rather than replace.
		commViewListener.onHeadRefresh();
		currentPage = 1;
		hasMore = true;
		load();
	}

	private void load() {
		if (loading) {
			return;
		}
		loading = true;
		// The page number is captured before the thread starts, so the fetch uses the page that
		// was current when load was called.
		final int page = currentPage;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. commViewListener must be set before the first load, or
				// this call throws a NullPointerException.
				List<Object> list = commViewListener.doInBackGround(page);
				handler.sendMessage(handler.obtainMessage(0, list));
			}
		}).start();
	}

	private boolean atTop() {
		// The grid counts as at the top when it is empty, or when its first item is visible and
		// not scrolled above the top padding.
		return gridView.getChildCount() == 0 || (gridView.getFirstVisiblePosition() == 0
				&& gridView.getChildAt(0).getTop() >= gridView.getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// The pull distance is ev.getY() - downY; for example, a touch down at 200 that moves
			// to 350 gives 150 > 120, which shows the release hint.
			if (downY >= 0 && !loading && ev.getY() - downY > PULL_DISTANCE) {
				header.setText("松开刷新");
				header.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !loading && ev.getY() - downY > PULL_DISTANCE) {
				header.setText("正在刷新...");
				header.setVisibility(View.VISIBLE);
				initData();
			} else if (!loading) {
				// A short pull hides the hint again, but while a fetch runs the header stays
				// visible as the refresh indicator.
				header.setVisibility(View.GONE);
			}
			downY = -1;
			break;
		default:
			break;
		}
		// The event is always passed on, so the grid keeps scrolling while the pull is being
		// tracked.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires once the last visible item reaches the end of the data. totalItemCount > 0
		// stops an empty grid from paging, so the first page must come from initData.
		if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			footer.setVisibility(View.VISIBLE);
			load();
		}
	}
}
