/*
 * Binds supplier records to item_supplier rows of a plain BaseAdapter. getView reuses a ViewHolder
 * kept in the row tag. It fills name, organization label in parentheses, an address joined from
 * three place fields, avatar, certification mark and rating. It then rebuilds a strip of up to
 * three product-type chips plus a "更多" chip. updateListView replaces the list and triggers a
 * redraw. The count, the items and the ids all read the current list, and the id is the position.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.List;

public class SupplierAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Must be set to a non-null list before the list view asks for the count, since getCount calls
	 * size() on it directly.
	 */
	private List<SuppliermanagementList> list = null;

	public SupplierAdapter(Context mContext, List<SuppliermanagementList> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Stores the given reference as is, so the caller's later edits to that list appear when the
	 * list next redraws.
	 */
	public void updateListView(List<SuppliermanagementList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder vieHolder = null;
		if (null == view) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_supplier, null);
			vieHolder = new ViewHolder(view);
			view.setTag(vieHolder);
		} else {
			vieHolder = (ViewHolder) view.getTag();
		}

		// A null entry skips all binding and returns the row as it was last bound.
		SuppliermanagementList sl = list.get(position);
		if (sl != null) {
			vieHolder.tv_item_favoriteSeller_suppliers_userName.setText(sl.getUsername());
			vieHolder.tv_item_favoriteSeller_suppliers_jiGou.setText("(" + sl.getComSecondTypeName() + ")");
			// The three place parts are joined with no separator: "A", "B", "C" gives "ABC".
			// StringBuilder writes a null part as the text null.
			String str_adress = new StringBuilder().append(sl.getPlace1()).append(sl.getPlace2()).append(sl.getPlace3()).toString();
			vieHolder.tv_item_favoriteSeller_suppliers_userAdress.setText(str_adress);
			// Null and "" both fall to the default avatar. Setting an image in both branches means
			// a recycled row never keeps another supplier's photo.
			if (!TextUtils.isEmpty(sl.getHeadimg())) {
				ImageTools.getImageLoader().displayImage(sl.getHeadimg(), vieHolder.iv_item_favoriteSeller_suppliers_userPhoto);
			} else {
				vieHolder.iv_item_favoriteSeller_suppliers_userPhoto.setImageResource(R.drawable.message_avatar_default2x);
			}

			// INVISIBLE rather than GONE, so the mark's space stays and the row layout does not
			// shift between certified and uncertified suppliers.
			if (sl.isAuthentication()) {
				vieHolder.tv_item_favoriteSeller_suppliers_renZheng.setVisibility(View.VISIBLE);
			} else {
				vieHolder.tv_item_favoriteSeller_suppliers_renZheng.setVisibility(View.INVISIBLE);
			}
			// Any exception while converting or applying the grade is ignored. The bar then shows
			// no rating, so a recycled row does not keep another supplier's rating.
			try {
				vieHolder.rBar_item_favoriteSeller_suppliers_pinJia.setRating(Integer.valueOf(sl.getGrade()));
			} catch (Exception e) {
				vieHolder.rBar_item_favoriteSeller_suppliers_pinJia.setRating(0);
			}

			// Example: "apple,,pear,plum,peach" splits into five parts and len is capped at 3. The
			// empty second part gets no chip, so apple and pear are shown, followed by "更多".
			// String.split drops trailing empty parts, so "apple," yields one part.
			String[] spec = sl.getTypesNames().split(",");
			Log.e("dev05", "spec.length" + spec.length);
			int length = spec.length;
			// Clears chips from the row's previous binding. Without it, each rebinding of a
			// recycled row would add to the old chips.
			vieHolder.lin_intem_favoriteseller_plantation_products.removeAllViews();
			int len = 0;
			if (spec.length > 3) {
				len = 3;
			} else {
				len = spec.length;
			}
			for (int i = 0; i < len; i++) {
				View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_supplier_plant_item, null);
				TextView title = (TextView) view1.findViewById(R.id.tv_item_favoriteSeller_suppliers_goods1);
				if (!"".equals(spec[i])) {
					title.setText(spec[i]);
					vieHolder.lin_intem_favoriteseller_plantation_products.addView(view1);
				}

			}
			// len equals 3 for three or more parts, so a supplier with exactly three types also
			// gets the "更多" chip.
			if (len==3) {
				View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_supplier_plant_item, null);
				TextView title = (TextView) view1.findViewById(R.id.tv_item_favoriteSeller_suppliers_goods1);
				title.setText("更多");
				vieHolder.lin_intem_favoriteseller_plantation_products.addView(view1);
			}
			return view;
		}
		return view;
	}

	public class ViewHolder {
		ImageView iv_item_favoriteSeller_suppliers_userPhoto;
		TextView tv_item_favoriteSeller_suppliers_userName;
		TextView tv_item_favoriteSeller_suppliers_jiGou;
		TextView tv_item_favoriteSeller_suppliers_renZheng;
		TextView tv_item_favoriteSeller_suppliers_userAdress;
		RatingBar rBar_item_favoriteSeller_suppliers_pinJia;
		LinearLayout lin_intem_favoriteseller_plantation_products;

		/**
		 * Each child view is looked up once when the row is inflated. Later rebinds use these
		 * fields instead of searching the row again.
		 */
		public ViewHolder(View rootView) {
			iv_item_favoriteSeller_suppliers_userPhoto = (ImageView) rootView.findViewById(R.id.iv_item_favoriteSeller_suppliers_userPhoto);
			tv_item_favoriteSeller_suppliers_userName = (TextView) rootView.findViewById(R.id.tv_item_favoriteSeller_suppliers_userName);
			tv_item_favoriteSeller_suppliers_jiGou = (TextView) rootView.findViewById(R.id.tv_item_favoriteSeller_suppliers_jiGou);
			tv_item_favoriteSeller_suppliers_renZheng = (TextView) rootView.findViewById(R.id.tv_item_favoriteSeller_suppliers_renZheng);
			tv_item_favoriteSeller_suppliers_userAdress = (TextView) rootView.findViewById(R.id.tv_item_favoriteSeller_suppliers_userAdress);
			rBar_item_favoriteSeller_suppliers_pinJia = (RatingBar) rootView.findViewById(R.id.rBar_item_favoriteSeller_suppliers_pinJia);
			lin_intem_favoriteseller_plantation_products = (LinearLayout) rootView.findViewById(R.id.lin_intem_favoriteseller_plantation_products);
		}
	}

}
