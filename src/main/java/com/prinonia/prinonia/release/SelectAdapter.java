/*
 * Lists AllArea names, one text view per row, and colors the row at the selected index differently
 * from the rest. The adapter holds the selection index, which is set from outside and read while
 * each row is bound, so callers must call notifyDataSetChanged after setItemSelected for the
 * colors to move.
 */
package com.prinonia.prinonia.release;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.AllArea;

import java.util.List;

public class SelectAdapter extends NongMaiBaseAdapter<AllArea> {
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
	 * call to setItemSelected, and an index past the end highlights nothing.
	 */
	public int itemSelected;
	private Context mContext;   
	private int[] mColors;
	public SelectAdapter(Context context, List<AllArea> list) {
		super(context, list);
		mContext = context;
		// Index 0 holds the normal text color and index 1 the checked color; initItem picks
		// between them in that order.
		mColors = new int[] {mContext.getResources().getColor(R.color.optional_add_item_normal), mContext.getResources().getColor(R.color.optional_add_item_checked) };
	}

	@Override
	public int getItemLayout() {
		return R.layout.optional_add_frist_item;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, AllArea entity) {
		ViewHolder vh=null;
		// With no holder passed in, a new one is built and stored as the row view's tag.
		if (tagBean == null) {
			vh = new ViewHolder();
			vh.optional_add_frist_item_name = (TextView) convertView.findViewById(R.id.optional_add_frist_item_name);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) tagBean;
		}
		// Reads the row's data from dataList by position instead of using the entity parameter.
		AllArea addOption = dataList.get(position);
		vh.optional_add_frist_item_name.setText(addOption.getName());
		//设置选中后的字体颜色
		if(position==getItemSelected()){
			vh.optional_add_frist_item_name.setTextColor(mColors[1]);
		}else{
			vh.optional_add_frist_item_name.setTextColor(mColors[0]);
		}
		return vh;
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
