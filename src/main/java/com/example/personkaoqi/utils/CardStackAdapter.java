/*
 * Base adapter for a card stack whose items are strings. It serves count, item and id from its own
 * list, and getView hands each position to the subclass's getCardView.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 卡片堆叠适配器的基类：每张卡片对应一个图片路径，子类用 getCardView 画出卡片
 */
public abstract class CardStackAdapter extends BaseAdapter {
	private final List<String> mData;

	public CardStackAdapter(Context context, Collection<? extends String> items) {
		// Copies the items, so later changes to the caller's collection do not reach the adapter.
		mData = new ArrayList<String>(items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so that every subclass draws its cards through getCardView.
		return getCardView(position, getItem(position), convertView, parent);
	}

	public abstract View getCardView(int position, String model, View convertView, ViewGroup parent);

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
