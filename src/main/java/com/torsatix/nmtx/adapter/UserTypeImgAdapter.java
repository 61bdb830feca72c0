/*
 * Lists up to six uploaded images for a user-type form, plus a trailing "add image" tile while
 * fewer than six exist. getView keeps one inflated view per position in viewMap instead of
 * recycling convertView, and each view carries a HolderView in its tag. HolderView sizes the image
 * square from WoDeUserInfoUserType.imageWidth. Items with state 1 load from a URL, and other items
 * decode getUrl as a local file path.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;
import com.cydeno.activity.wode.WoDeUserInfoUserType;
import com.cydeno.app.R;
import com.torsatix.nmtx.entity.Itemd;

import java.util.HashMap;

public class UserTypeImgAdapter extends Myadapter<Itemd> {
	/**
	 * Holds one view per adapter position; nothing in this class removes entries, so a cached view
	 * is reused for the same position even after the data changes.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

	public UserTypeImgAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public int getCount() {
		int size = super.getCount();

		// one extra slot for the "add image" tile while fewer than 6 images
		return size < 6 ? (size + 1) : size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Itemd item = null;
		View view = null;
		HolderView holderView = null;
		if (viewMap.containsKey(position) && viewMap.get(position) != null) {
			view = viewMap.get(position);
			holderView = (HolderView) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_wode_usertype_upload, null);
			holderView = new HolderView(view);
			viewMap.put(position, view);
		}
		// Picks the add tile: with 3 items getCount is 4, so position 3 shows add_img; with 6
		// items getCount is 6 and no add tile appears.
		if (position == (getCount() - 1) && super.getCount() != 6) {
			holderView.iv_imageSelect.setImageResource(R.drawable.add_img);
			System.out.println("=========position1" + position);
		} else {
			item = getItem(position);
			// State 1 means a remote URL for SmartImageView; otherwise the value is a file path
			// decoded synchronously here.
			if (item.getState() == 1) {
				holderView.iv_imageSelect.setImageUrl(getItem(position)
						.getUrl());
				System.out.println("-------------getItem(position).getUrl()-----------" + getItem(position)
						.getUrl());
				System.out.println("=========position2" + position);
			} else
			{
				Bitmap bitmap = BitmapFactory.decodeFile(getItem(position).getUrl());
				holderView.iv_imageSelect.setImageBitmap(bitmap);
				System.out.println("=========position3" + position);
			}
		}
		// Position 6 is reachable only when the base list holds seven or more items, since
		// getCount never exceeds 6 below that.
		holderView.iv_imageSelect.setVisibility(position == 6 ? View.GONE
				: View.VISIBLE);
		return view;
	}

	public class HolderView {
		SmartImageView iv_imageSelect;

		public HolderView(View view) {
			iv_imageSelect = (SmartImageView) view
					.findViewById(R.id.iv_imageSelect);
			ViewGroup.LayoutParams layoutParams = iv_imageSelect
					.getLayoutParams();
			// Width and height both use imageWidth, which keeps every tile square.
			layoutParams.width = WoDeUserInfoUserType.imageWidth;
			layoutParams.height = WoDeUserInfoUserType.imageWidth;
			iv_imageSelect.setLayoutParams(layoutParams);
			// The tag lets a cached view give back its holder on the next getView.
			view.setTag(this);
		}
	}
}
