/*
 * Lists area names with one fixed row layout, coloring the row at the selected index with the
 * checked color and every other row with the normal color.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.Area;

import java.util.List;

/**
 * 地区 adapter
 */
public class AreasAdapter extends NongMaiBaseAdapter<Area>{
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setItemSelected is called.
	 */
	public int itemSelected;
	private Context mContext;
	private int[] mColors;
	public AreasAdapter(Context context, List<Area> datalist) {
		super(context, datalist);
		this.mContext=context;
		// Index 0 holds the normal text color and index 1 the checked color that initItem uses for
		// the selected row.
		mColors=new int[]{
				mContext.getResources().getColor(R.color.optional_add_item_normal),mContext.getResources().getColor(R.color.optional_add_item_checked)
		};
	}

	@Override
	public int getItemLayout() {
		return R.layout.market_condition_add_first_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position,
			Area t) {
		ViewHolder holderView;
		// A null tag means a fresh row view, so a holder is built and stored as its tag; otherwise
		// the passed tag is reused as the holder.
		if (tagBean==null) {
			holderView=new ViewHolder();
			holderView.optional_add_frist_item_name=(TextView)convertView.findViewById(R.id.optional_add_frist_item_name);
			convertView.setTag(holderView);
		}else{
			holderView=(ViewHolder)tagBean;
		}
		Area market=dataList.get(position);
		holderView.optional_add_frist_item_name.setText(market.getAreaName());
		// Example: with itemSelected 2, row 2 gets mColors[1] and rows 0, 1 and 3 get mColors[0];
		// both branches set a color because row views are reused.
		if (position==getItemSelected()) {
    		holderView.optional_add_frist_item_name.setTextColor(mColors[1]);
    	}else{
    		holderView.optional_add_frist_item_name.setTextColor(mColors[0]);
    	}
		return holderView;
	}
	
	public class ViewHolder{
		private TextView optional_add_frist_item_name;
	}
	
	public int getItemSelected() {
		return itemSelected;
	}
	
	/**
	 * This does not redraw anything; rows already on screen keep their old color until they are
	 * bound again.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}
}
