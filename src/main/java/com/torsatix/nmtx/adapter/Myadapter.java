package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: keeps its own copy of the rows and redraws after every change, so
 * callers need not call notifyDataSetChanged. Subclasses supply getView.
 */
public abstract class Myadapter<T> extends BaseAdapter {
	protected Context mContext;
	private List<T> mList = new ArrayList<T>();

	public Myadapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Replaces the rows with a copy of list; null clears them. */
	public void setmList(List<T> list) {
		mList = new ArrayList<T>();
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addAllList(List<T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		mList.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		mList.remove(position);
		notifyDataSetChanged();
	}

	public boolean isNull() {
		return mList.isEmpty();
	}
}
