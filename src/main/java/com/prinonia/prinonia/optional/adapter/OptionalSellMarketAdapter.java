/*
 * Shows real-time quotes in list rows: type and model names, minimum price, market name, a
 * formatted creation date and a variable block of specification label/value pairs. The
 * specifications arrive as one string whose entries are split on "|" and whose parts are split on
 * ":". One small row is inflated per entry and added to the holder's container. A null list given
 * to the constructor is replaced by an empty one, so getCount returns 0 instead of failing.
 */
package com.prinonia.prinonia.optional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.torsatix.nmtx.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class OptionalSellMarketAdapter extends BaseAdapter {
	private Context mContext;
	private List<GoodsRealTimeQuote> list;

	public OptionalSellMarketAdapter(Context mContext,
			List<GoodsRealTimeQuote> list) {
		this.mContext = mContext;
		this.list = list;
		// This fallback covers only the constructor; the adapter has no setter that could later
		// install a null list.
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
		ViewHolder vieHolder;
		// A new row is inflated only when none is recycled; the ViewHolder constructor then looks
		// up every child view once.
		if (convertView==null) {
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_market_condition_, null);
			vieHolder=new ViewHolder(convertView);
			convertView.setTag(vieHolder);
		}else {
			vieHolder=(ViewHolder) convertView.getTag();
		}
		GoodsRealTimeQuote gt=list.get(position);
		// For a null quote nothing is bound, so a recycled row keeps whatever the previous quote
		// put in it.
		if (gt!=null) {
			vieHolder.tv_product_name.setText(gt.getTypesName());
			vieHolder.tv_product_type
					.setText(gt.getModelsName());
			vieHolder.tv_product_price.setText(String.valueOf(gt.getMinPrice()));
			// The container is emptied first because a reused row still holds the previous quote's
			// specification rows, and adding to them would pile entries up.
			vieHolder.container.removeAllViews();
			//m_morms_layout
			if (!TextUtils.isEmpty(gt.getSpecificationValues())) {
				// Reached only for a non-empty specification string; the container and its divider
				// line are shown again in case a reused row had hidden them.
				vieHolder.container.setVisibility(View.VISIBLE);
				vieHolder.line1.setVisibility(View.VISIBLE);
				// split takes a regex, so "|" is escaped. For example, "Size:Large|Color:Red"
				// gives two entries, and each inflates a row that shows "Size：" with "Large"
				// beside it.
				String[] special=gt.getSpecificationValues().split("\\|");
				List<String> mStrings=new ArrayList<String>();
				if (special!=null&&special.length>0) {
					for (int i=0;i<special.length;i++) {
						mStrings.add(special[i]);
					}
				} 
				for (String item:mStrings) {
					View rootView = LayoutInflater.from(mContext).inflate(
							R.layout.newgood_detial_special, null);
					TextView fruit_big = (TextView) rootView
							.findViewById(R.id.fruit_big);
					TextView tv_supply_big = (TextView) rootView
							.findViewById(R.id.tv_supply_big);
					String[] datas=item.split("\\:");
					// An entry without ":" gives one part, so its row is still added but keeps the
					// layout's default texts. In "a:b:c" only "a" and "b" are shown.
					if (datas!=null&&datas.length>=2) {
						fruit_big.setText(datas[0] + "：");
						tv_supply_big.setText(datas[1]);
					}
					
					vieHolder.container.addView(rootView);
				}
			}else {
				// INVISIBLE hides the container and the line but still reserves their space in the
				// row, unlike GONE.
				vieHolder.container.setVisibility(View.INVISIBLE);
				vieHolder.line1.setVisibility(View.INVISIBLE);
			}
			vieHolder.tv_product_position.setText(gt.getMarketName());
			// createTime is turned into display text by FormatDateUtils.getStandardDate; the
			// format comes from that helper.
			vieHolder.tv_product_date.setText(FormatDateUtils.getStandardDate(gt.getCreateTime()));  
			
		}
		return convertView;
	}

	public class ViewHolder {
		TextView tv_product_name, tv_product_type, tv_product_price,tv_product_position,tv_product_date;
		LinearLayout container;
		View line1;
		/**
		 * All seven views are found once, when the row is inflated, and reused for every later
		 * position bound to this row.
		 */
		public ViewHolder(View rootView) {
			tv_product_name = (TextView) rootView.findViewById(R.id.tv_product_name);
			tv_product_type = (TextView) rootView.findViewById(R.id.tv_product_type);
			tv_product_price = (TextView) rootView.findViewById(R.id.tv_product_price);
			container = (LinearLayout) rootView.findViewById(R.id.m_morms_layout);
			line1=rootView.findViewById(R.id.line1);
			tv_product_position = (TextView) rootView.findViewById(R.id.tv_product_position);
			tv_product_date = (TextView) rootView.findViewById(R.id.tv_product_date);
		}
	}
}
