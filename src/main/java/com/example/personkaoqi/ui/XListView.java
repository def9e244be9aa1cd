/*
 * Grows a header above the first row while the list is at its top and the finger pulls down, and
 * grows the footer's bottom margin while the list is at its end and the finger pulls up; each
 * follows the finger at 1/1.8 of its travel. On release, a header taller than its 60 dp content
 * starts a refresh and a footer margin over 50 dp starts a load, each reported to
 * IXListViewListener. One Scroller then animates the header back to 0 (or to 60 dp while
 * refreshing) or the margin back to 0, applied frame by frame in computeScroll. The caller ends
 * each load with stopRefresh or stopLoadMore.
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
import android.widget.Scroller;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with pull down to refresh and pull up (or a tap on the footer, or reaching the end)
 * to load more. It has exactly one header view, so item positions start at 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	/**
	 * Hint states: NORMAL below the threshold, READY past it, so that a release acts, and LOADING
	 * while the listener works.
	 */
	private static final int STATE_LOADING = 2;

	private static final int SCROLL_BACK_HEADER = 0;
	/**
	 * Tells computeScroll whether the Scroller's y is a header height or a footer margin.
	 */
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// the pull moves the header or footer by a part of the finger's way
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private Scroller mScroller;
	private int mScrollBack;
	/**
	 * -1 means no finger position is known yet; onTouchEvent sets it back to -1 on release.
	 */
	private float mLastY = -1;

	// the header container's height is the visible part of the header
	private LinearLayout mHeaderContainer;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/**
	 * Full header content height, 60 dp, which is also the visible height past which a release
	 * refreshes.
	 */
	private int mHeaderContentHeight;

	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	/**
	 * Footer margin of 50 dp, past which a release loads more.
	 */
	private int mPullLoadDelta;
	private boolean mFooterAdded;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mEnableAutoLoad;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context);
		// ListView keeps a single scroll listener, so a later setOnScrollListener call replaces
		// this one and auto load stops.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		mHeaderContentHeight = (int) (60 * density);
		mPullLoadDelta = (int) (50 * density);
		int progressSize = (int) (30 * density);

		// header: wrapper > container (visible height) > content (full height, bottom aligned)
		LinearLayout header = new LinearLayout(context);
		mHeaderContainer = new LinearLayout(context);
		// Bottom gravity pins the content's lower edge to the container's, so a growing container
		// uncovers the content from the bottom up.
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mHeaderContentHeight));
		mHeaderProgress = new ProgressBar(context);
		mHeaderProgress.setVisibility(View.GONE);
		headerContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
		LinearLayout headerText = new LinearLayout(context);
		headerText.setOrientation(LinearLayout.VERTICAL);
		headerText.setGravity(Gravity.CENTER);
		headerContent.addView(headerText);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		headerText.addView(mHeaderHint);
		LinearLayout timeRow = new LinearLayout(context);
		TextView timeLabel = new TextView(context);
		timeLabel.setText(R.string.xlistview_header_last_time);
		timeRow.addView(timeLabel);
		mHeaderTime = new TextView(context);
		mHeaderTime.setText(getTime());
		timeRow.addView(mHeaderTime);
		headerText.addView(timeRow);
		// Added as a non-selectable header, so taps on it give no item click.
		addHeaderView(header, null, false);

		// footer: wrapper > content; the content's bottom margin grows while pulled up
		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
		mFooterProgress = new ProgressBar(context);
		mFooterProgress.setVisibility(View.GONE);
		mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
		mFooterHint = new TextView(context);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterContent.addView(mFooterHint);
		// Hidden until setPullLoadEnable(true), so the footer takes no space by default.
		mFooterContent.setVisibility(View.GONE);
		// Tapping the footer loads more, subject to the same checks as a pull.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, before the first adapter
		if (!mFooterAdded) {
			// The flag keeps a second setAdapter from adding the footer again.
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			// Clears any load in progress and shows the normal hint again.
			setFooterState(STATE_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	/** Loads more by itself when the list is scrolled to its end. */
	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	public void stopRefresh() {
		// The time updates on every call, even when no refresh was running.
		mHeaderTime.setText(getTime());
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			// Called after the flag is cleared, so the header shrinks all the way to 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// Only the footer hint changes; the margin is already reset on release.
			setFooterState(STATE_NORMAL);
		}
	}

	private String getTime() {
		// Hours and minutes of the current time, shown as the last refresh time.
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == STATE_LOADING) {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
		// Negative heights clamp to 0, so pushing back up past closed stops there.
		lp.height = Math.max(height, 0);
		mHeaderContainer.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = Math.max(margin, 0);
		mFooterContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// With density 1, a header at 40 px pulled a further 30 px reaches 70, past the 60 px
		// content, so the hint turns to READY.
		setHeaderHeight((int) delta + getHeaderHeight());
		if (!mPullRefreshing) {
			setHeaderState(getHeaderHeight() > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its top so the growing header stays in view.
		setSelection(0);
	}

	private void updateFooterMargin(float delta) {
		int margin = getFooterMargin() + (int) delta;
		if (!mPullLoading) {
			// The state comes from the unclamped margin, and the margin is then stored clamped at
			// 0.
			setFooterState(margin > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
		}
		setFooterMargin(margin);
	}

	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		// Nothing to do when already closed, or while refreshing if the header is no taller than
		// its content, so it keeps showing the loading hint.
		if (height == 0 || (mPullRefreshing && height <= mHeaderContentHeight)) {
			return;
		}
		// While refreshing the header rests at its full content height; otherwise it closes.
		int finalHeight = mPullRefreshing ? mHeaderContentHeight : 0;
		mScrollBack = SCROLL_BACK_HEADER;
		// From 150 to 60 the Scroller runs y from 150 by -90 over 400 ms.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooterMargin() {
		int margin = getFooterMargin();
		if (margin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			mScroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// A disabled footer or a load already running makes this do nothing, so repeated triggers
		// call onLoadMore only once.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no down event was seen, the first event sets the starting point.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header takes the move only while its row is the first visible and it is either
			// open already or the finger moves down, so pushing back up can also shrink it.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// Divided by 1.8: 90 px of finger travel grows the header by 50 px.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// The sign is flipped because pulling up gives a negative deltaY.
				updateFooterMargin(-deltaY / OFFSET_RADIO);
			}
			break;
		// Up, cancel and any other action end the pull.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Released past the full content height: refreshing is switched on before the
				// reset, so the header stops at 60 dp instead of closing.
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderContentHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					// Person_Club uses this list as a plain ListView and sets no listener
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// getCount includes the header and footer rows, so this checks that the footer row is
			// on screen.
			if (getLastVisiblePosition() == getCount() - 1) {
				if (getFooterMargin() > mPullLoadDelta) {
					startLoadMore();
				}
				resetFooterMargin();
			}
			break;
		}
		// The list still handles every event and scrolls normally when no pull applies.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// The y is a header height or a footer margin, depending on which reset started last.
			if (mScrollBack == SCROLL_BACK_HEADER) {
				setHeaderHeight(mScroller.getCurrY());
			} else {
				setFooterMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Auto load fires when scrolling stops with the footer row on screen.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mEnableAutoLoad
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
