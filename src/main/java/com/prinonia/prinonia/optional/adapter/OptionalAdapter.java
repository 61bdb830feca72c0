/*
 * Binds attention entries to list rows, each showing the entry's type name with its parent type
 * name in full-width parentheses beside it. The adapter holds the caller's list by reference
 * rather than copying it, so changes to that list appear once the view is refreshed. getView
 * recycles rows through a ViewHolder stored as each row's tag.
 */
package com.prinonia.prinonia.optional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.AttentionModel;

import java.util.List;

/**
 * @Comments:自选菜单适配器
 */
@SuppressLint("InflateParams")
public class OptionalAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<AttentionModel> mAttentionList;

	public OptionalAdapter(Context context, List<AttentionModel> attentionList){
		mInflater = LayoutInflater.from(context);
		mAttentionList = attentionList;
	}

	@Override
	public int getCount() {
		return mAttentionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAttentionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are plain positions, so an entry's ID changes when entries are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no recycled row, so a new one is inflated and its two
		// text views are looked up once and cached in the tag; later calls reuse them without
		// searching again.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.optional_item, null);

			holder.breed = (TextView) convertView
					.findViewById(R.id.optional_item_breed);

			holder.type = (TextView) convertView
					.findViewById(R.id.optional_item_type);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AttentionModel attention = mAttentionList.get(position);

		holder.breed.setText(attention.getTypesName());
		holder.type.setText("（" + attention.getPTypesName() + "）");

		return convertView;
	}

	/**
	 * @Comments:自选菜单ViewHolder
	 */
	private class ViewHolder {

		private TextView breed;

		private TextView type;
	}
}
