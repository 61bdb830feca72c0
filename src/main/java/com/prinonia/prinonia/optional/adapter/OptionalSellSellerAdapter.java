/*
 * Fills list rows with selling-seller records: name, type, market, a rating bar, three product
 * lines, a prove label, and an icon background color chosen by the prove flag. The backing list is
 * held by reference; setDataSource replaces it without telling the list view, so
 * notifyDataSetChanged has to follow. Every row is recycled through a ViewHolder in its tag, and
 * getView sets each view on each call so nothing carries over from the previous seller.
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
import com.prinonia.prinonia.optional.entity.OptionalSellSellerBean;

import java.util.List;

/**
 * @Comments:销售源信息商家(自选详情添加从业人员界面)适配器
 */
@SuppressLint("InflateParams")
public class OptionalSellSellerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OptionalSellSellerBean> mSellerList;

	public OptionalSellSellerAdapter(Context context,
			List<OptionalSellSellerBean> sellerList) {

		mInflater = LayoutInflater.from(context);

		mSellerList = sellerList;
	}

	/**
	 * Replaces only the reference; nothing is copied or redrawn here.
	 */
	public void setDataSource(List<OptionalSellSellerBean> sellerList) {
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
		// The position doubles as the ID, so IDs are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// When the list view offers no row to reuse, a row is inflated and its nine child views
		// are cached in a new holder; otherwise the holder is read back from the tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(
					R.layout.optional_detail_sell_seller_item, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_icon);

			holder.name = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_name);

			holder.type = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_type);

			holder.market = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_market);

			holder.prove = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_prove);

			holder.grade = (RatingBar) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_grade);

			holder.productOne = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_product_one);

			holder.productTwo = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_product_two);

			holder.productThree = (TextView) convertView
					.findViewById(R.id.optional_detail_sell_seller_item_product_three);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OptionalSellSellerBean seller = mSellerList.get(position);

		// The icon value ends up as the view's tag and nothing more; this method does not turn it
		// into an image.
		holder.icon.setTag(seller.getIcon());
		holder.name.setText(seller.getName());
		holder.type.setText(seller.getType());
		holder.market.setText(seller.getMarket());

		// isProve picks red and a visible prove label, or magenta with the label GONE so it takes
		// no space. Both paths run on reused rows, resetting the previous state.
		if (seller.isProve()) {
			holder.icon.setBackgroundColor(Color.RED);
			holder.prove.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setBackgroundColor(Color.MAGENTA);
			holder.prove.setVisibility(View.GONE);
		}

		// The same grade is stored as the bar's tag and given to setRating, so a grade of 4 draws
		// four filled stars.
		holder.grade.setTag(seller.getGrade());
		holder.grade.setRating(seller.getGrade());

		holder.productOne.setText(seller.getProductOne());
		holder.productTwo.setText(seller.getProductTwo());
		holder.productThree.setText(seller.getProductThree());

		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * @Comments:销售源信息商家(自选详情添加从业人员界面)ViewHolder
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
