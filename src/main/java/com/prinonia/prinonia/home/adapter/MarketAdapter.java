package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.Market;

import java.util.List;

/**
 * 市场 adapter
 */
public class MarketAdapter extends NongMaiBaseAdapter<Market>{
	/**
	 * This is a row position. Its default of 0 highlights the first market until it is set.
	 */
	public int itemSelected;
	private Context mContext;
	private int[] mColors;
	public MarketAdapter(Context context, List<Market> datalist) {
		super(context, datalist);
		this.mContext=context;
		// Index 0 is the normal color and index 1 is the selected color.
		mColors=new int[]{
				mContext.getResources().getColor(R.color.optional_add_item_normal),mContext.getResources().getColor(R.color.optional_add_item_checked)
		};
	}

	@Override
	public int getItemLayout() {
		return R.layout.market_condition_add_first_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, Market t) {
		ViewHolder holderView;
		// A null tagBean means a new row. The holder goes into the view tag and comes back on
		// reuse.
		if (tagBean==null) {
			holderView=new ViewHolder();
			holderView.optional_add_frist_item_name=(TextView)convertView.findViewById(R.id.optional_add_frist_item_name);
			convertView.setTag(holderView);
		}else{
			holderView=(ViewHolder)tagBean;
		}
		Market market=dataList.get(position);
		holderView.optional_add_frist_item_name.setText(market.getMarketName());
		// Each branch sets the color because recycled rows keep their previous color.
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
	 * Only stores the position. Rows change color once they are redrawn.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}
}
