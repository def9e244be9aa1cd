package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garnetix.koqeeS.R;

/**
 * An EditText with a clear icon on the right, shown while it has focus and text; a tap on the
 * icon empties it.
 */
public class EditTextWithDelete extends EditText {

	private Drawable mDeleteImage;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mDeleteImage = getResources().getDrawable(R.drawable.icon_shanchu_focused);
		mDeleteImage.setBounds(0, 0, mDeleteImage.getIntrinsicWidth(), mDeleteImage.getIntrinsicHeight());
		setDeleteImage(false);
	}

	private void setDeleteImage(boolean show) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteImage : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setDeleteImage(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// also runs while the super constructor sets the first text, before init(); not focused then
		setDeleteImage(isFocused() && text.length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - mDeleteImage.getBounds().width()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
