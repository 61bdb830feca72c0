/*
 * Menu entry whose view is a TextView showing the data's string form, styled by the item id.
 */
package com.prinonia.prinonia.commons.entity;

import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.view.PItem;
import com.prinonia.util.AppContext;

public class MenuHoverItem extends PItem{

	public MenuHoverItem(int id, int resLayout, Object data) {
		super(id, resLayout, data);
	}

	@Override
	public void initView(View view, Object data) {
		((TextView)view).setText(String.valueOf(data));
		// Id -2 gets no selector background, and ids -1 and 3 use a different text colour from all
		// other ids.
		if(id != -2){
			view.setBackgroundResource(R.drawable.bg_no_stroke_selector);
		}
		
		if(id == -1 || id == 3){
			((TextView)view).setTextColor(AppContext.getmIntence().getmActivity().getResources().getColor(R.color.release_text_font_back));
		}else{
			((TextView)view).setTextColor(AppContext.getmIntence().getmActivity().getResources().getColor(R.color.title_my_backgroud));
		}
	}
}
