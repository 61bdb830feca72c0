package com.prinonia.prinonia.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter基类：子类给出行布局和绑定方法，行的holder保存在convertView的tag中
 */
public abstract class NongMaiBaseAdapter<T> extends BaseAdapter {

	private LayoutInflater mInflater;

	/**
	 * The list passed to the constructor. It is kept, not copied, so callers that change their
	 * own list and notify see the change.
	 */
	protected List<T> dataList;

	public NongMaiBaseAdapter(Context context, List<T> list) {
		mInflater = LayoutInflater.from(context);
		dataList = list;
	}

	/**
	 * 行布局
	 */
	public abstract int getItemLayout();

	/**
	 * Binds one row. tagBean is null for a freshly inflated row, otherwise it is the holder this
	 * method returned for convertView before. The returned holder is stored as the row's tag.
	 */
	public abstract Object initItem(Object tagBean, View convertView, int position, T item);

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object tagBean = null;
		if (convertView == null) {
			convertView = mInflater.inflate(getItemLayout(), parent, false);
		} else {
			tagBean = convertView.getTag();
		}
		convertView.setTag(initItem(tagBean, convertView, position, getItem(position)));
		return convertView;
	}

	/**
	 * Replaces the contents of the kept list with those of list (null empties it). Passing the
	 * kept list itself only refreshes.
	 */
	public void replaceAllData(List<T> list) {
		if (list != dataList) {
			dataList.clear();
			if (list != null) {
				dataList.addAll(list);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends list (null adds nothing) to the kept list.
	 */
	public void addAllData(List<T> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}
}
