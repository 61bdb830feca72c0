/*
 * Fills list rows with buying-seller records: name, type, market, a rating bar, three product
 * lines, a prove label, and an icon whose background color follows the prove flag. The adapter
 * holds the list by reference, and setDataSource swaps it without notifying, so a
 * notifyDataSetChanged call is needed afterwards to redraw. Rows are recycled through a ViewHolder
 * kept as each row's tag, so getView sets every bound view on every call to clear what the
 * previous row left behind.
 */
package com.prinonia.prinonia.optional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.optional.entity.OptionalBuySellerBean;

import java.util.List;

/**
 * @Comments:求购商家信息适配器
 */
@SuppressLint("InflateParams")
public class OptionalBuySellerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OptionalBuySellerBean> mSellerList;

	public OptionalBuySellerAdapter(Context context,
			List<OptionalBuySellerBean> sellerList) {
		mInflater = LayoutInflater.from(context);
		mSellerList = sellerList;
	}

	/**
	 * Only replaces the reference; getCount and getView read the new list on the next layout pass
	 * after the adapter is notified.
	 */
	public void setDataSource(List<OptionalBuySellerBean> sellerList) {
		mSellerList = sellerList;
	}

	@Override
	public int getCount() {
		return mSellerList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSellerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// IDs are positions, not anything taken from the seller record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Without a recycled row, one is inflated and all nine child views are looked up once and
		// cached in a new holder; reused rows get the holder back from their tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(
					R.layout.optional_detail_buy_seller_item, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_icon);

			holder.name = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_name);

			holder.type = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_type);

			holder.market = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_market);

			holder.prove = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_prove);

			holder.grade = (RatingBar) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_grade);

			holder.productOne = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_product_one);

			holder.productTwo = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_product_two);

			holder.productThree = (TextView) convertView
					.findViewById(R.id.optional_detail_buy_seller_item_product_three);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OptionalBuySellerBean seller = mSellerList.get(position);

		// The icon value is only stored as the image view's tag; this method loads and draws no
		// image from it.
		holder.icon.setTag(seller.getIcon());
		holder.name.setText(seller.getName());
		holder.type.setText(seller.getType());
		holder.market.setText(seller.getMarket());

		// Both branches set the background and the label visibility, so a reused row goes back
		// from red to magenta. GONE also removes the label's space from the layout, where
		// INVISIBLE would keep it.
		if (seller.isProve()) {
			holder.icon.setBackgroundColor(Color.RED);
			holder.prove.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setBackgroundColor(Color.MAGENTA);
			holder.prove.setVisibility(View.GONE);
		}

		// The grade is kept as the bar's tag and also drawn as its rating, so a grade of 3 fills
		// three stars.
		holder.grade.setTag(seller.getGrade());
		holder.grade.setRating(seller.getGrade());

		holder.productOne.setText(seller.getProductOne());
		holder.productTwo.setText(seller.getProductTwo());
		holder.productThree.setText(seller.getProductThree());

		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * @Comments:求购商家信息ViewHolder
	 */
	private class ViewHolder {

		private ImageView icon;

		private TextView name;

		private TextView type;

		private TextView market;

		private TextView prove;

		private RatingBar grade;

		private TextView productOne;

		private TextView productTwo;

		private TextView productThree;
	}
}
