/*
 * Shows one child per adapter item in a FrameLayout, adding them in reverse so item 0 is the last
 * child and is drawn on top. While any card remains, it intercepts all touches and drags the top
 * card sideways with a tilt. On release it either removes the card through dismissTop, which
 * reports the remaining count, or snaps it back.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 卡片堆叠：适配器的第一张卡片在最上面，左右划走最上面的一张就露出下一张
 */
public class CardContainer extends FrameLayout {
	private float downX;
	private OnCardDismissedListener mListener;

	public interface OnCardDismissedListener {
		/* remaining：还剩几张卡片 */
		void onDismissed(int remaining);
	}

	public CardContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCardDismissedListener(OnCardDismissedListener listener) {
		mListener = listener;
	}

	/* 重新摆上适配器的全部卡片 */
	public void setAdapter(ListAdapter adapter) {
		removeAllViews();
		// Views are created with a null convertView, so each card is inflated anew and nothing is
		// recycled.
		for (int i = adapter.getCount() - 1; i >= 0; i--) {
			addView(adapter.getView(i, null, this));
		}
	}

	private View topCard() {
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	/* 划走最上面的卡片 */
	public void dismissTop() {
		View top = topCard();
		if (top == null) {
			return;
		}
		removeView(top);
		if (mListener != null) {
			mListener.onDismissed(getChildCount());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every gesture is claimed while a card is showing, so the cards' own child views never
		// receive touches.
		return topCard() != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View top = topCard();
		if (top == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			top.setTranslationX(dx);
			// The tilt grows with the drag: half the container's width gives 7.5 degrees, and the
			// full width gives 15.
			top.setRotation(dx / getWidth() * 15);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 划过三分之一宽度就拿走，否则放回原处
			if (Math.abs(event.getX() - downX) > getWidth() / 3) {
				dismissTop();
			} else {
				top.setTranslationX(0);
				top.setRotation(0);
			}
			return true;
		default:
			return true;
		}
	}
}
