/*
 * Lists SortModel rows whose list is expected to be ordered by first letter, and shows a letter
 * header above the first row of each letter group. getView reuses a recycled row through the
 * ViewHolder kept in its tag, and the header test combines getSectionForPosition and
 * getPositionForSection, which map between a position and the first char of sortLetters. The
 * adapter holds the caller's list itself, not a copy.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.SortModel;

import java.util.List;

/**
 * Area names sorted by first letter; the first row of each letter shows the letter above it.
 * The address pickers of the user type use it with their own models.
 */
public class SortAdapter<T extends SortModel> extends BaseAdapter {
	private Context mContext;
	private List<T> list;

	public SortAdapter(Context mContext, List<T> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_sort_address, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T model = list.get(position);
		// 该位置是其首字母的第一行时显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.tv_sort_catalog.setVisibility(View.VISIBLE);
			holder.tv_sort_catalog.setText(model.getSortLetters());
		} else {
			holder.tv_sort_catalog.setVisibility(View.GONE);
		}
		holder.tv_sort_title.setText(model.getName());
		return convertView;
	}

	/** 根据位置获取首字母的char值 */
	public int getSectionForPosition(int position) {
		// Each row's sortLetters must be non-null and non-empty, since its first char is read.
		return list.get(position).getSortLetters().charAt(0);
	}

	/** 根据首字母的char值获取其第一次出现的位置，没有时返回-1 */
	public int getPositionForSection(int section) {
		// Scans from the top, so the smallest matching position wins; for rows with letters A, B,
		// B, section 'B' gives 1, and the row at 2 gets no header.
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	class ViewHolder {
		TextView tv_sort_catalog;
		TextView tv_sort_title;

		public ViewHolder(View view) {
			tv_sort_catalog = (TextView) view.findViewById(R.id.tv_sort_catalog);
			tv_sort_title = (TextView) view.findViewById(R.id.tv_sort_title);
			view.setTag(this);
		}
	}
}
