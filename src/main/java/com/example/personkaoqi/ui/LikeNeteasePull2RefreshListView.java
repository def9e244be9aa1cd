/*
 * A ListView with a code-built header that opens as the user drags down from the top, and a footer
 * that loads more items when tapped or, optionally, when scrolling stops at the end. onTouchEvent
 * moves the header between DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and
 * changeHeaderView shows each state with its progress bar and tip text. The caller's listeners do
 * the work and must then call onRefreshComplete or onLoadMoreComplete to return the header or
 * footer to idle. Pull handling is off during a load, and a load is refused during a refresh.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、滑到底部加载更多的列表。头部和底部在代码里建，都不可点击，所以
 * getAdapter().getItem(position) 仍然对应数据。
 */
public class LikeNeteasePull2RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与头部拉开距离之比
	private static final int RATIO = 2;

	private LinearLayout mHeadView;
	private ProgressBar mHeadProgress;
	private TextView mHeadTip;
	private TextView mHeadTime;
	/**
	 * The header content height in px (60dp). A top padding of minus this value hides the header
	 * completely.
	 */
	private int mHeadHeight;
	private int mHeadState = DONE;
	/**
	 * Y position where the pull started. It is set on the first down or move event while the first
	 * row is visible.
	 */
	private int mStartY;
	private boolean mRecording;

	private LinearLayout mFootView;
	private ProgressBar mFootProgress;
	private TextView mFootTip;
	private boolean mFootAdded;
	private boolean mLoading;

	private boolean mCanLoadMore;
	private boolean mAutoLoadMore;
	private boolean mDoRefreshOnUIChanged;
	private volatile boolean mRefreshSee = true;
	private boolean mEnd;
	/**
	 * Filled by onScroll. When it equals mTotal, the last row, footer included, is on screen.
	 */
	private int mLastVisible;
	private int mTotal;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public LikeNeteasePull2RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int progressSize = (int) (30 * density);
		mHeadHeight = (int) (60 * density);

		mHeadView = new LinearLayout(context);
		mHeadView.setGravity(Gravity.CENTER);
		mHeadProgress = new ProgressBar(context);
		mHeadProgress.setVisibility(View.GONE);
		mHeadView.addView(mHeadProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
		LinearLayout headText = new LinearLayout(context);
		headText.setOrientation(LinearLayout.VERTICAL);
		headText.setGravity(Gravity.CENTER);
		mHeadTip = new TextView(context);
		mHeadTip.setText(R.string.pull_to_refresh_pull_label);
		headText.addView(mHeadTip);
		mHeadTime = new TextView(context);
		headText.addView(mHeadTime);
		mHeadView.addView(headText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeadHeight));
		mHeadView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The header starts hidden: a negative top padding equal to its height pushes it fully
		// above the list.
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		addHeaderView(mHeadView, null, false);

		mFootView = new LinearLayout(context);
		mFootView.setGravity(Gravity.CENTER);
		mFootView.setMinimumHeight((int) (50 * density));
		mFootProgress = new ProgressBar(context);
		mFootProgress.setVisibility(View.GONE);
		mFootView.addView(mFootProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
		mFootTip = new TextView(context);
		mFootTip.setText(R.string.pull_to_refresh_footer_hint_ready);
		mFootView.addView(mFootTip);
		// Footer taps pass through the same guards as automatic loading.
		mFootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});

		// The list is its own scroll listener: onScroll records positions and onScrollStateChanged
		// may start a load.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部在第一次设数据前加上，一直留着
		if (!mFootAdded) {
			mFootAdded = true;
			addFooterView(mFootView, null, false);
		}
		super.setAdapter(adapter);
		// When this option is on, handing over new data also closes the header, so callers need
		// not call onRefreshComplete.
		if (mDoRefreshOnUIChanged) {
			onRefreshComplete();
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	/** 可以加载更多；关掉时底部不再响应 */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		// With loading off, the footer stays visible if the no-more state is set, so the end
		// message still shows.
		mFootView.setVisibility(canLoadMore || mEnd ? View.VISIBLE : View.GONE);
	}

	/** 滑到底部时自动加载更多 */
	public void setAutoLoadMore(boolean autoLoadMore) {
		mAutoLoadMore = autoLoadMore;
	}

	/** 换了数据（setAdapter）时收起下拉刷新的头部 */
	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
		mDoRefreshOnUIChanged = doRefreshOnUIChanged;
	}

	/** 刷新完成时头部是否显示这次刷新的时间；可在后台线程调用 */
	public void setRefresh_see(boolean refreshSee) {
		mRefreshSee = refreshSee;
	}

	/** true：没有更多了，底部显示提示 */
	public void setMsg(boolean end) {
		mEnd = end;
		mFootProgress.setVisibility(View.GONE);
		mFootTip.setText(end ? R.string.pull_to_refresh_footer_nomore : R.string.pull_to_refresh_footer_hint_ready);
	}

	public void onLoadMoreComplete() {
		mLoading = false;
		mFootProgress.setVisibility(View.GONE);
		mFootTip.setText(mEnd ? R.string.pull_to_refresh_footer_nomore : R.string.pull_to_refresh_footer_hint_ready);
	}

	public void onRefreshComplete() {
		// The time is stamped only for a refresh that was actually running, and not, for example,
		// when setAdapter completes while the header is idle.
		if (mRefreshSee && mHeadState == REFRESHING) {
			mHeadTime.setText(getResources().getString(R.string.xlistview_header_last_time)
					+ new SimpleDateFormat("HH:mm").format(new Date()));
		}
		mHeadState = DONE;
		changeHeaderView();
	}

	private void loadMore() {
		// A load is refused while disabled, while already loading, while refreshing, or with no
		// listener; the footer then stays as it is.
		if (!mCanLoadMore || mLoading || mHeadState == REFRESHING || mLoadMoreListener == null) {
			return;
		}
		// The flag is set before the listener runs, so further taps or scroll stops are ignored
		// until onLoadMoreComplete.
		mLoading = true;
		mFootProgress.setVisibility(View.VISIBLE);
		mFootTip.setText(R.string.pull_to_refresh_refreshing_label);
		mLoadMoreListener.onLoadMore();
	}

	private void changeHeaderView() {
		// Only REFRESHING and DONE set the padding. During a pull, onTouchEvent sets it to follow
		// the finger.
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText(R.string.pull_to_refresh_release_label);
			break;
		case PULL_TO_REFRESH:
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText(R.string.pull_to_refresh_pull_label);
			break;
		case REFRESHING:
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadProgress.setVisibility(View.VISIBLE);
			mHeadTip.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		default:
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText(R.string.pull_to_refresh_pull_label);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Pull handling is skipped during a load and when no refresh listener is set. The list
		// still scrolls through super.
		if (mRefreshListener != null && !mLoading) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0) {
					mRecording = true;
					mStartY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();
				// Handles a drag that began lower in the list and scrolled up to the top:
				// recording starts at the first move once the top is reached.
				if (!mRecording && getFirstVisiblePosition() == 0) {
					mRecording = true;
					mStartY = y;
				}
				if (mRecording && mHeadState != REFRESHING) {
					// The header opens at half the finger distance. A 150 px drag gives 75 px,
					// which against a 90 px header (60dp at density 1.5) is PULL_TO_REFRESH; a
					// drag of 180 px or more gives RELEASE_TO_REFRESH.
					int pull = (y - mStartY) / RATIO;
					if (pull > 0) {
						mHeadState = pull >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
						changeHeaderView();
						// A top padding of pull - mHeadHeight shows exactly pull px of the header,
						// and setSelection(0) keeps the list at its first row during the pull.
						mHeadView.setPadding(0, pull - mHeadHeight, 0, 0);
						setSelection(0);
					} else if (mHeadState != DONE) {
						// Dragging back above the start point hides the header again.
						mHeadState = DONE;
						changeHeaderView();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a pull past the header height starts a refresh on release; a shorter pull
				// is cancelled.
				if (mHeadState == RELEASE_TO_REFRESH) {
					mHeadState = REFRESHING;
					changeHeaderView();
					mRefreshListener.onRefresh();
				} else if (mHeadState == PULL_TO_REFRESH) {
					mHeadState = DONE;
					changeHeaderView();
				}
				// Recording ends with every gesture, so the next pull takes a fresh start point.
				mRecording = false;
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads automatically only when scrolling settles with the last row shown. For example,
		// first visible 10 plus 5 visible equals a total of 15, and the footer is counted in the
		// total.
		if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore && mLastVisible == mTotal) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mLastVisible = firstVisibleItem + visibleItemCount;
		mTotal = totalItemCount;
	}
}
