/*
 * Binds buying-request records to list rows showing breed, money, description, name, address, time
 * and an image indicator. Rows are recycled through a ViewHolder saved as the row's tag.
 * setDataSource replaces the backing list by reference, and the new records appear after the
 * adapter is next notified.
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
import com.prinonia.prinonia.optional.entity.OptionalBuySourceBean;

import java.util.List;

/**
 * @Comments:求购信息适配器
 */
@SuppressLint("InflateParams")
public class OptionalBuySourceAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OptionalBuySourceBean> mSourceList;

	public OptionalBuySourceAdapter(Context context,
			List<OptionalBuySourceBean> sourceList) {

		mInflater = LayoutInflater.from(context);

		mSourceList = sourceList;
	}

	/**
	 * Swaps the reference only and does not notify, so the caller triggers the refresh.
	 */
	public void setDataSource(List<OptionalBuySourceBean> sourceList) {
		mSourceList = sourceList;
	}

	@Override
	public int getCount() {
		return mSourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// IDs are positions and shift if records move in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row is inflated only when none is recycled; its seven child views are looked up
		// once and cached in the holder.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(
					R.layout.optional_detail_buy_source_item, null);

			holder.breed = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_breed);

			// This TextView serves only as an indicator; getView never sets its text, only its
			// visibility.
			holder.image = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_image);

			holder.money = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_money);

			holder.desc = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_desc);

			holder.time = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_time);

			holder.name = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_name);

			holder.address = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_source_item_address);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OptionalBuySourceBean source = mSourceList.get(position);

		holder.breed.setText(source.getBreed());

		holder.money.setText(source.getMoney());

		// Visibility is set on both branches so a reused row drops an indicator left by an earlier
		// record. GONE frees its space, where INVISIBLE would keep a blank gap.
		if (source.isImage()) {
			holder.image.setVisibility(View.VISIBLE);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		holder.desc.setText(source.getDesc());

		holder.name.setText(source.getName());

		holder.address.setText(source.getAddress());

		holder.time.setText(source.getTime());

		return convertView;
	}

	/**
	 * @Comments:求购信息ViewHolder
	 */
	private class ViewHolder {

		private TextView breed;

		private TextView image;

		private TextView money;

		private TextView desc;

		private TextView time;

		private TextView name;

		private TextView address;
	}
}
