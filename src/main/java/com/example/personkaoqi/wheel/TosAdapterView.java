/*
 * Defines a view group backed by an Adapter that has at most one selected position. Subclasses
 * supply the adapter, the selected view and the selected position. This class turns that position
 * into the selected item and into listener calls. A subclass calls fireOnSelected when the
 * selection settles. The listener gets onItemSelected for a position of 0 or more, otherwise
 * onNothingSelected.
 */
package com.example.personkaoqi.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose items come from an Adapter and of which one item is the selected one.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	/**
	 * Returned by subclasses when there is nothing to select, for example an empty adapter.
	 */
	public static final int INVALID_POSITION = -1;

	private OnItemSelectedListener mOnItemSelectedListener;

	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract View getSelectedView();

	public abstract void setSelection(int position);

	public abstract int getSelectedItemPosition();

	/**
	 * Returns null when there is no adapter or the position is INVALID_POSITION. Otherwise it asks
	 * the adapter for the item at that position.
	 */
	public Object getSelectedItem() {
		T adapter = getAdapter();
		int selection = getSelectedItemPosition();
		if (adapter != null && selection >= 0) {
			return adapter.getItem(selection);
		}
		return null;
	}

	/**
	 * Package-private, so only subclasses in this package trigger it. Without a listener it
	 * returns before reading any state.
	 */
	void fireOnSelected() {
		if (mOnItemSelectedListener == null) {
			return;
		}
		int selection = getSelectedItemPosition();
		if (selection >= 0) {
			// A position of 0 or more implies an adapter is set, so getAdapter() is not null here.
			// The item id comes from the adapter.
			mOnItemSelectedListener.onItemSelected(this, getSelectedView(), selection,
					getAdapter().getItemId(selection));
		} else {
			mOnItemSelectedListener.onNothingSelected(this);
		}
	}
}
