/*
 * Feeds the first-level menu of a type picker, one row per Good, each showing its type name. The
 * row at the stored selected index is drawn in the checked color and every other row in the normal
 * color. The selected index is plain state inside the adapter, and setItemSelected does not
 * notify, so the list must be refreshed before the highlight moves.
 */
package com.prinonia.prinonia.optional.adapter;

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
 * @Comments:添加品种一级菜单适配器
 */
@SuppressLint("InflateParams")
public class OptionalFristAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Good> mGoodList;
	private int[] mColors;
	/**
	 * Starts at 0, so the first row is highlighted until setItemSelected is called. A value
	 * outside 0 to count-1, such as -1, leaves every row in the normal color.
	 */
	private int mItemSelected;

	public int getItemSelected() {
		return mItemSelected;
	}

	public void setItemSelected(int itemSelected) {
		mItemSelected = itemSelected;
	}

	public OptionalFristAdapter(Context context, List<Good> goodList) {

		mInflater = LayoutInflater.from(context);

		mGoodList = goodList;

		Resources resources = context.getResources();

		// Both colors are resolved once in the constructor. Index 0 is normal and index 1 is
		// checked, and getView picks one by those indices.
		mColors = new int[] {
				resources.getColor(R.color.optional_add_item_normal),
				resources.getColor(R.color.optional_add_item_checked) };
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();

			// The layout is inflated only when no recycled row exists; the holder in the tag saves
			// looking up the name view again.
			convertView = mInflater.inflate(R.layout.optional_add_frist_item,
					null);

			holder.name = (TextView) convertView
					.findViewById(R.id.optional_add_frist_item_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Good good = mGoodList.get(position);

		holder.name.setText(good.getTypesName());

		// A color is set in both branches, so a reused row that was highlighted loses the
		// highlight when it shows another position.
		if (position == getItemSelected()) {
			holder.name.setTextColor(mColors[1]);
		} else {
			holder.name.setTextColor(mColors[0]);
		}

		return convertView;
	}

	/**
	 * @Comments:添加品种一级菜单ViewHolder
	 */
	private class ViewHolder {

		private TextView name;
	}
}
