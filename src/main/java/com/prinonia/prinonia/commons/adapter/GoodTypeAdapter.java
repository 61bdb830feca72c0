/*
 * Binds first-level goods types to a list, showing each type's name and colouring the row at
 * itemSelected with the checked colour and all other rows with the normal colour.
 */
package com.prinonia.prinonia.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.Good;

import java.util.List;

/**
 * 第一层 商品类型Adapter，选中项高亮显示
 */
public class GoodTypeAdapter extends NongMaiBaseAdapter<Good> {

	private Context mContext;
	private int[] mColors;
	public GoodTypeAdapter(Context context, List<Good> areas) {
		super(context, areas);
		mContext = context;
		// Index 0 holds the normal colour and index 1 the checked colour, both read once at
		// construction.
		mColors = new int[]{mContext.getResources().getColor(R.color.optional_add_item_normal),
			    mContext.getResources().getColor(R.color.optional_add_item_checked)};
	}

	@Override
	public int getItemLayout() {
		return R.layout.optional_add_frist_item;
	}

	/**
	 * Defaults to 0, so the first row is highlighted until another index is set, and rows change
	 * colour only when they are bound again.
	 */
	public int itemSelected;

	
	@Override
	public Object initItem(Object tagBean, View convertView, int position, Good t) {
		ViewHolder holder = null;
		if (tagBean == null) {
			holder = new ViewHolder();
			holder.optional_add_frist_item_name = (TextView) convertView
					.findViewById(R.id.optional_add_frist_item_name);
			// On first bind the holder is stored as the view's tag, and on later binds the tagBean
			// passed in is reused.
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) tagBean;
		}
		holder.optional_add_frist_item_name.setText(t.getTypesName());
		if (position == getItemSelected()) {
			holder.optional_add_frist_item_name.setTextColor(mColors[1]);
		} else {
			
			holder.optional_add_frist_item_name
					.setTextColor(mColors[0]);
		}
		return holder;
	}

	public class ViewHolder {
		private TextView optional_add_frist_item_name;
	}

	public int getItemSelected() {
		return itemSelected;
	}

	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

}
