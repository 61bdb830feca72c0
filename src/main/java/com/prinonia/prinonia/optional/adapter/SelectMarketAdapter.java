/*
 * Renders a list of Market entries, one market name per row, coloring the row whose position
 * equals itemSelected with the checked color and every other row with the normal color. The
 * selection is a plain index that callers set, and rows are recolored only when initItem runs for
 * them again.
 */
package com.prinonia.prinonia.optional.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.Market;

import java.util.List;

public class SelectMarketAdapter extends NongMaiBaseAdapter<Market> {
	private Context mContext;
	/**
	 * Index 0 holds the normal text color and index 1 the checked color, both read from resources
	 * once at construction.
	 */
	private int[] mColors;
	/**
	 * Defaults to 0, so the first row is highlighted until a caller sets another index.
	 */
	public int itemSelected;

	public SelectMarketAdapter(Context context, List<Market> datas) {
		super(context, datas);
		mContext = context;
		mColors = new int[] {
				mContext.getResources().getColor(R.color.optional_add_item_normal),
				mContext.getResources().getColor(R.color.optional_add_item_checked) };
	}

	@Override
	public int getItemLayout() {
		return R.layout.optional_add_frist_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position,
			Market t) {
		ViewHolder viewHolder = null;
		// When no holder is passed in, a new one is built and stored as the view's tag; otherwise
		// the passed object is cast to ViewHolder and reused.
		if (tagBean == null) {
			viewHolder = new ViewHolder();
			viewHolder.optional_add_frist_item_name = (TextView) convertView
					.findViewById(R.id.optional_add_frist_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) tagBean;
		}
		viewHolder.optional_add_frist_item_name.setText(t.getMarketName());
		if (position == getItemSelected()) {
			viewHolder.optional_add_frist_item_name.setTextColor(mColors[1]);
		} else {
			viewHolder.optional_add_frist_item_name.setTextColor(mColors[0]);
		}
		return viewHolder;
	}

	public int getItemSelected() {
		return itemSelected;
	}

	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

	public class ViewHolder {
		private TextView optional_add_frist_item_name;
	}
}
