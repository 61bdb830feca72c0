/*
 * Lists goods type names with one fixed row layout, showing the row at the selected index in the
 * checked color and every other row in the normal color.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.Good;

import java.util.List;

/**
 * 商品类型 adapter
 */
public class GoodAdapter extends NongMaiBaseAdapter<Good>{
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setItemSelected changes it.
	 */
	public int itemSelected;
	private Context mContext;
	private int[] mColors;
	
	public GoodAdapter(Context context, List<Good> datalist) {
		super(context, datalist);
		this.mContext=context;
		// Index 0 is the normal text color and index 1 the checked color.
		mColors=new int[]{
				mContext.getResources().getColor(R.color.optional_add_item_normal),mContext.getResources().getColor(R.color.optional_add_item_checked)
		};
	}

	@Override
	public int getItemLayout() {
		return R.layout.market_condition_add_first_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, Good t) {
		ViewHolder holderView;
		// A null tag means a new row view: its holder is created and saved as the tag; otherwise
		// the tag passed in is used as the holder.
		if (tagBean==null) {
			holderView=new ViewHolder();
			holderView.optional_add_frist_item_name=(TextView)convertView.findViewById(R.id.optional_add_frist_item_name);
			convertView.setTag(holderView);
		}else{
			holderView=(ViewHolder)tagBean;
		}
		Good market=dataList.get(position);
		holderView.optional_add_frist_item_name.setText(market.getTypesName());
		// Example: with itemSelected 1, row 1 shows mColors[1] and every other row shows
		// mColors[0]; both colors are set because rows are recycled.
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
	 * Only stores the index; rows already drawn keep their color until they are bound again.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}
}
