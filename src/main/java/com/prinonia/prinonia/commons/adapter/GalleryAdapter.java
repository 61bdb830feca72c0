/*
 * Backs a photo-picker grid in which position 0 is a fixed take-photo tile and every other
 * position loads a local image file from its GalleryBean. In multi-select mode those tiles also
 * show a check overlay that mirrors the bean's checked flag. Taps on the thumbnail and on the
 * check overlay both go to one OnClickCallback. The thumbnail is tagged with its position and the
 * overlay with its holder, so the callback can tell which item and which view was tapped.
 * getSelectedCount and getSelectUri scan dataList for beans whose flag is set.
 */
package com.prinonia.prinonia.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends NongMaiBaseAdapter<GalleryBean> implements View.OnClickListener {

	private OnClickCallback onClickCallback;
	/**
	 * When false, no check overlay is shown, so the grid acts as a single-pick list.
	 */
	private boolean isMany;

	public interface OnClickCallback {
		public void selectPhoto(View v);
	}

	public GalleryAdapter(Context context, List<GalleryBean> list,
			OnClickCallback onClickCallback, boolean isMany) {
		super(context, list);
		this.onClickCallback = onClickCallback;
		this.isMany = isMany;
	}

	/**
	 * Counts by scanning every bean, so the result reflects flags toggled elsewhere without any
	 * cached total.
	 */
	public int getSelectedCount() {
		int count = 0;
		for (GalleryBean gb : dataList) {
			if (gb.isCheck()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * URIs come back in dataList order, and the list is empty when nothing is checked.
	 */
	public ArrayList<String> getSelectUri() {
		ArrayList<String> list = new ArrayList<String>();
		for (GalleryBean gb : dataList) {
			if (gb.isCheck()) {
				list.add(gb.getUri());
			}
		}
		return list;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_select_photo;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, GalleryBean t) {

		ViewHolder vHolder;
		if (tagBean == null) {
			vHolder = new ViewHolder();
			vHolder.setmThumbnail((ImageView) convertView.findViewById(R.id.thumbnail_image));
			vHolder.setmCheck((ImageView) convertView.findViewById(R.id.thumbnail_check));
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// The overlay is hidden first on every bind, so a recycled row reused for position 0 or in
		// single-select mode does not keep a previous item's check.
		vHolder.getmCheck().setVisibility(View.GONE);

		// Position 0 ignores its bean's URI and always shows the take-photo icon at full opacity.
		if (position == 0) {
			vHolder.getmThumbnail().setAlpha(1.0f);
			vHolder.getmThumbnail().setImageResource(R.drawable.icon_take_photo);
		} else {

			if (isMany) {
				vHolder.getmCheck().setVisibility(View.VISIBLE);
				if (t.isCheck()) {
					vHolder.getmCheck().setImageResource(R.drawable.gallery_icon_check);
					// A checked item shows the checked icon at half opacity, and an unchecked item
					// shows the unchecked icon at full opacity.
					vHolder.getmCheck().setAlpha(0.5f);
				} else {
					vHolder.getmCheck().setImageResource(R.drawable.gallery_icon_uncheck);
					vHolder.getmCheck().setAlpha(1.0f);
				}
			}
			ImageTools.getImageLoader().displayImage("file:///" + t.getUri(), vHolder.getmThumbnail(),
					ImageTools.getGalleryOptionsDefault());

		}
		// Tags and listeners are reassigned on each bind because rows are recycled across
		// positions.
		vHolder.getmThumbnail().setTag(position);
		vHolder.getmCheck().setTag(vHolder);
		vHolder.getmCheck().setOnClickListener(this);
		vHolder.getmThumbnail().setOnClickListener(this);

		return vHolder;
	}

	public static class ViewHolder {
		private ImageView thumbnail_image;
		private ImageView thumbnail_check;

		/**
		 * @return the mThumbnail
		 */
		public ImageView getmThumbnail() {
			return thumbnail_image;
		}

		/**
		 * @param mThumbnail
		 *            the mThumbnail to set
		 */
		public void setmThumbnail(ImageView mThumbnail) {
			this.thumbnail_image = mThumbnail;
		}

		/**
		 * @return the mCheck
		 */
		public ImageView getmCheck() {
			return thumbnail_check;
		}

		/**
		 * @param mCheck
		 *            the mCheck to set
		 */
		public void setmCheck(ImageView mCheck) {
			this.thumbnail_check = mCheck;
		}

	}

	@Override
	public void onClick(View v) {
		// With no callback registered, taps are ignored.
		if(onClickCallback != null){
			onClickCallback.selectPhoto(v);
		}
	}

}
