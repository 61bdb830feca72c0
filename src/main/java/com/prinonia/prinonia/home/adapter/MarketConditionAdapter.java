/*
 * Binds real-time quote rows: model name, type in parentheses, minimum price, market name,
 * formatted creation time and up to three specification pairs. The specification string is split
 * into "key:value" entries. For each entry shown, a small title and text view is inflated and
 * added to the row's LinearLayout, which is emptied first because rows are reused.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情Adapter
 * 
 */
public class MarketConditionAdapter extends BaseAdapter {
	private List<GoodsRealTimeQuote> list;

	private Context mContext;

	public MarketConditionAdapter(Context mContext, List<GoodsRealTimeQuote> list) {
		this.mContext = mContext;
		this.list = list;
		// A null list is replaced with an empty one, so getCount returns 0 instead of failing.
		if (this.list == null) {
			this.list = new ArrayList<GoodsRealTimeQuote>();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vieHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market_condition_, null);
			vieHolder = new ViewHolder(convertView);
			convertView.setTag(vieHolder);
		} else {
			vieHolder = (ViewHolder) convertView.getTag();
		}
		GoodsRealTimeQuote gt = list.get(position);
		if (gt != null) {
			vieHolder.tv_product_name.setText(gt.getModelsName());
			vieHolder.tv_product_type.setText("(" + gt.getTypesName() + ")");
			vieHolder.tv_product_price.setText(gt.getMinPrice());
			// The bar is escaped because split takes a regular expression, and a bare "|" would
			// split between every character.
			String[] spec = gt.getSpecificationValues().split("\\|");

			// Removes the pairs added when this recycled row last showed another quote.
			vieHolder.mNormsLayout.removeAllViews();
			if (spec != null && spec.length > 0) {
				int leng = spec.length;
				// Example: "color:red|size:large|grade|weight:5kg" gives four entries, but only
				// the first three are checked; "grade" has no colon and adds nothing, so two pairs
				// appear.
				if (spec.length > 3) {
					leng = 3;
				}
				for (int i = 0; i < leng; i++) {
					String item = spec[i];
					View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_cond_helper_item, null);
					TextView title = (TextView) view.findViewById(R.id.optional_detail_sell_helper_item_title);
					TextView text = (TextView) view.findViewById(R.id.optional_detail_sell_helper_item_text);
					// Only entries with at least one colon are shown; the title gets a full-width
					// colon appended and the text is the part after the first colon, so "a:b:c"
					// shows "b".
					if (item.split(":") != null && item.split(":").length > 1) {
						title.setText(item.split(":")[0] + "：");
						if (item.split(":").length > 1) {
							text.setText(item.split(":")[1]);
						}
						vieHolder.mNormsLayout.addView(view);
					}						
				}
			}
			vieHolder.tv_product_position.setText(gt.getMarketName());
			// getStandardDate turns the raw creation time into display text.
			vieHolder.tv_product_date.setText(FormatUtils.getStandardDate(gt.getCreateTime()));
		}
		return convertView;
	}

	public class ViewHolder {
		TextView tv_product_name;// 产品名字
		TextView tv_product_type;// 产品type
		TextView tv_product_price;// 产品价格
		LinearLayout mNormsLayout;//规格
		TextView tv_product_position;// 地区
		TextView tv_product_date;// 创建时间
		public ViewHolder(View rootView) {
			this.tv_product_name = (TextView) rootView.findViewById(R.id.tv_product_name);
			this.tv_product_type = (TextView) rootView.findViewById(R.id.tv_product_type);
			this.tv_product_price = (TextView) rootView.findViewById(R.id.tv_product_price);
			this.tv_product_position = (TextView) rootView.findViewById(R.id.tv_product_position);
			this.tv_product_date = (TextView) rootView.findViewById(R.id.tv_product_date);
			this.mNormsLayout=(LinearLayout) rootView.findViewById(R.id.m_morms_layout);
		}
	}
}
