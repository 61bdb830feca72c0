/*
 * Shows SearchLocal entries as item_search_good rows, one user name per row. A ViewHolder is
 * cached in each row's tag, and the position doubles as the item id.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.SearchLocal;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchLocal> mStrings;

	public SearchAdapter(Context mContext, List<SearchLocal> mStrings) {
		super();
		this.mContext = mContext;
		this.mStrings = mStrings;
		// A null list is replaced by an empty one, so getCount returns 0 and the list shows no
		// rows instead of failing.
		if (this.mStrings==null) {
			this.mStrings=new ArrayList<SearchLocal>();
		}
	}

	@Override
	public int getCount() {
		return mStrings.size();
	}

	@Override
	public Object getItem(int position) {
		return mStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHoldr = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_good, null);
			viewHoldr = new ViewHolder();
			viewHoldr.tv_user_name = ((TextView) convertView.findViewById(R.id.tv_serach_text));
			convertView.setTag(viewHoldr);
		} else {
			viewHoldr = (ViewHolder) convertView.getTag();
		}
		// Set on every call, so a recycled row shows the current entry's name rather than the one
		// it last displayed.
		viewHoldr.tv_user_name.setText(mStrings.get(position).getUserName());

		return convertView;
	}

	public class ViewHolder {

		private TextView tv_user_name;

	}
}
