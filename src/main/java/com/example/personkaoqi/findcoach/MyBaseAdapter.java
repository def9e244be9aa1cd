/*
 * Gives paged adapters a shared context, the list view they serve and one mutable item list.
 * Subclasses append to that list, clear it and bind from it.
 */
package com.example.personkaoqi.findcoach;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器的基类：数据放在 alObjects 中，由子类追加、清空和绑定
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected AbsListView absListView;
	/**
	 * Created with the object, so subclasses can add to it without a null check. Items are plain
	 * Objects, and each subclass casts them to its own type.
	 */
	protected List<Object> alObjects = new ArrayList<Object>();

	public abstract void setAbsListView(AbsListView absListView);

	/* 追加数据，boo 为 true 时刷新 */
	public abstract void setList(List<Object> alObjects, boolean boo);
}
