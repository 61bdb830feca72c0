/*
 * A plain BaseAdapter over a list of Good items that shows each type name, highlights the selected
 * index and shows the view_top view only on the first row. getView reuses a recycled row through
 * the ViewHolder kept in its tag. It resets the text, the view_top visibility and the color on
 * every call, so a reused row never keeps another position's state.
 */
package com.prinonia.prinonia.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.Good;

import java.util.List;

/**
 * 商品类型 adapter
 * 
 */
@SuppressLint("InflateParams")
public class GoodTypeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Good> mGoodList;
	private int[] mColors;
	/**
	 * Returns the index of the highlighted row; mItemSelected starts at 0, so row 0 is highlighted
	 * until it is changed, and changing it does not redraw the rows by itself.
	 */
	public int getItemSelected() {
		return mItemSelected;
	}

	public void setItemSelected(int itemSelected) {
		this.mItemSelected=itemSelected;
	}

	private int mItemSelected;

	public GoodTypeAdapter(Context context, List<Good> goodList) {
		mInflater = LayoutInflater.from(context);
		// goodList must be non-null; the adapter keeps the caller's list itself, so later changes
		// to it appear once the rows are drawn again.
		mGoodList = goodList;
		Resources mResources = context.getResources();
		// Index 0 holds the normal color and index 1 the checked color.
		this.mColors = new int[] { mResources.getColor(R.color.optional_add_item_normal), mResources.getColor(R.color.optional_add_item_checked) };
	}

	@Override
	public int getCount() {
		return mGoodList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holderView;
		if (convertView == null) {
			holderView = new ViewHolder();
			// The row is inflated without a parent, so layout parameters on the row's root in XML
			// are not applied; the SuppressLint on the class silences the lint warning for this.
			convertView = mInflater.inflate(R.layout.item_good_type, null);
			holderView.name = (TextView) convertView
					.findViewById(R.id.optional_add_frist_item_name);
			holderView.view_top = (View) convertView.findViewById(R.id.view_top);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}
		Good good = mGoodList.get(position);
		holderView.name.setText(good.getTypesName());
		// Only position 0 shows view_top; the else branch hides it again on a recycled row that
		// was once row 0.
		if (position == 0) {
			holderView.view_top.setVisibility(View.VISIBLE);
		} else {
			holderView.view_top.setVisibility(View.GONE);
		}
		if (position == getItemSelected()) {
			holderView.name.setTextColor(mColors[1]);
		} else {
			holderView.name.setTextColor(mColors[0]);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;	
		View view_top;
	}
}
