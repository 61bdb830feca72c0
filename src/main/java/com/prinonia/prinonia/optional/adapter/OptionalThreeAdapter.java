/*
 * Drives the third-level list of the type picker in one of two modes chosen by the flag. With the
 * flag true it acts as a single choice, and only the row at the selected index shows the check
 * mark. With the flag false each row reflects pending edits: a Good already attended shows checked
 * unless its type ID is in the delete map, and any other Good shows checked only if its ID is in
 * the add map. Both maps are the caller's own instances, so the caller's changes appear on the
 * next refresh.
 */
package com.prinonia.prinonia.optional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.Good;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Comments:添加品种三级菜单适配器
 */
@SuppressLint("InflateParams")
public class OptionalThreeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Good> mGoodList;
	private boolean mFlag;
	/**
	 * These empty maps are replaced in the constructor by the caller's maps, which are the ones
	 * getView consults.
	 */
	private Map<String, String> mAddList = new HashMap<String, String>();
	private Map<String, String> mDeleteList = new HashMap<String, String>();
	private int[] mColors;
	/**
	 * Starts at 0, so in single-choice mode the first row is checked until setItemSelected changes
	 * it.
	 */
	private int mItemSelected;

	public int getItemSelected() {
		return mItemSelected;
	}

	public void setItemSelected(int itemSelected) {
		mItemSelected = itemSelected;
	}

	public OptionalThreeAdapter(Context context, List<Good> goodList,
			Map<String, String> addList, Map<String, String> deleteList,
			boolean flag) {

		mInflater = LayoutInflater.from(context);

		mGoodList = goodList;

		mAddList = addList;

		mDeleteList = deleteList;

		mFlag = flag;

		Resources resources = context.getResources();

		// Index 0 is the normal color and index 1 the checked color; only multi-select mode uses
		// them.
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
		// The inflate and the lookups of the name and check views happen only for rows that are
		// not being reused.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.optional_add_three_item,
					null);

			holder.name = (TextView) convertView
					.findViewById(R.id.optional_add_three_item_name);

			holder.checked = (ImageView) convertView
					.findViewById(R.id.optional_add_three_item_checked);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Good good = mGoodList.get(position);

		holder.name.setText(good.getTypesName());

		// In this mode only the check mark changes, and the name's text color is never set.
		if (mFlag) {

			if (position == getItemSelected()) {
				holder.checked.setVisibility(View.VISIBLE);
			} else {
				holder.checked.setVisibility(View.INVISIBLE);
			}
		} else {

			// Map keys are type IDs in decimal string form, so a type ID of 12 is looked up as
			// "12" and the caller's maps must use the same form.
			String typeId = String.valueOf(good.getTypeId());

			// For example, an attended Good with key "12" in the delete map shows in normal color
			// without a check, and without that key it shows checked. A Good that is not attended
			// shows checked only when "12" is in the add map.
			if (good.isIsAttention()) {

				if (mDeleteList.containsKey(typeId)) {
					holder.name.setTextColor(mColors[0]);
					holder.checked.setVisibility(View.INVISIBLE);
				} else {
					holder.name.setTextColor(mColors[1]);
					holder.checked.setVisibility(View.VISIBLE);
				}
			} else {

				if (mAddList.containsKey(typeId)) {
					holder.name.setTextColor(mColors[1]);
					holder.checked.setVisibility(View.VISIBLE);
				} else {
					holder.name.setTextColor(mColors[0]);
					holder.checked.setVisibility(View.INVISIBLE);
				}
			}
		}

		return convertView;
	}

	/**
	 * @Comments:添加品种三级菜单ViewHolder
	 */
	private class ViewHolder {

		private TextView name;

		private ImageView checked;
	}
}
