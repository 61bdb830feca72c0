/*
 * Binds each string to a text view and styles the item at selectedItem with the selected text
 * color and background, and every other item with the normal ones. The selection is set from
 * outside, so callers redraw the list after setSelectedItem for the style to move.
 */
package com.prinonia.prinonia.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;

import java.util.List;

public class ReleaseFruitAdapter extends NongMaiBaseAdapter<String>{
	
	/**
	 * Starts at 0, so the first item shows as selected until setSelectedItem is called.
	 */
	private int selectedItem;
	private int[] mColors;
	private int[] mDrawables;
	
	@Override
	public int getItemLayout() {
		return R.layout.item_release_price_girdview;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, String entity) {
		ViewHolder vh=null;
		if(tagBean==null){
			vh=new ViewHolder();
			vh.tv_fruict_selected=(TextView)convertView.findViewById(R.id.tv_fruict_selected);
		}else{
			vh=(ViewHolder)tagBean;
		}
		// Index 0 of mColors and mDrawables is the selected style and index 1 the unselected one.
		if(position==getSelectedItem()){
			vh.tv_fruict_selected.setTextColor(mColors[0]);
			vh.tv_fruict_selected.setBackgroundResource(mDrawables[0]);
		}else{
			vh.tv_fruict_selected.setTextColor(mColors[1]);
			vh.tv_fruict_selected.setBackgroundResource(mDrawables[1]);
		}
		vh.tv_fruict_selected.setText(entity);
		return vh;
	}

	
	public class ViewHolder{
		private TextView tv_fruict_selected;
	}
	
	public ReleaseFruitAdapter(Context context, List<String> list) {
		super(context, list);
		// Index 0 is white for the selected item and index 1 the gray used for all others.
		mColors=new int[]{context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.release_font_gray_9e9e)};
		//下标0为选中样式，下标1为未选中样式
		mDrawables=new int[]{R.drawable.release_specid_selected,R.drawable.release_specid_nomal};
	}
	public int getSelectedItem() {
		return selectedItem;
	}
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}
	
	

	
}
