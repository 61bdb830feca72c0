package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.PurchaeAndSuppleType;

import java.util.List;

/**
 * Lists PurchaeAndSuppleType entries by type name in market_condition_add_first_item rows and
 * highlights one position with the checked text color.
 */
public class PurchaeAndSupplyTypeAdapter extends NongMaiBaseAdapter<PurchaeAndSuppleType> {

	private Context mContext;
	/**
	 * Index 0 is the normal text color and index 1 the checked color; initItem picks between them.
	 */
	private int[] mColors;
	public int getItemSelected() {
		return itemSelected;
	}
	/**
	 * Only stores the index. Colors change when rows are next bound, for example after the list is
	 * refreshed.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

	/**
	 * Starts at 0, so the first row is highlighted until it is changed. A value outside the list
	 * highlights no row.
	 */
	public int itemSelected;

	public PurchaeAndSupplyTypeAdapter(Context context, List<PurchaeAndSuppleType> markets) {
		super(context,markets);
		mContext = context;
		mColors = new int[]{
				mContext.getResources().getColor(R.color.optional_add_item_normal),
				mContext.getResources().getColor(R.color.optional_add_item_checked)};
	}

	@Override
	public int getItemLayout(){
		return R.layout.market_condition_add_first_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position,
			PurchaeAndSuppleType t) {
		ViewHolder holder;
		if(null == tagBean){
			holder = new ViewHolder();
			holder.optional_add_frist_item_name = ((TextView) convertView.findViewById(R.id.optional_add_frist_item_name));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) tagBean;
		}
		PurchaeAndSuppleType market = dataList.get(position);
		holder.optional_add_frist_item_name.setText(market.getTypesName());
		// Both branches set a color, so a recycled row that was highlighted loses the checked
		// color when it shows another position.
		if(position == getItemSelected()){
			holder.optional_add_frist_item_name.setTextColor(mColors[1]);
		}else{
			holder.optional_add_frist_item_name.setTextColor(mColors[0]);
		}
		return holder;
	}
	public class ViewHolder{
		private TextView optional_add_frist_item_name;
	}

}
