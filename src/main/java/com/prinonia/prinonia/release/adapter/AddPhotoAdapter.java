/*
 * Shows photo thumbnails in which the last item may be an add placeholder, marked by imageId -1.
 * Each holder sizes its image from the screen width, binds either the placeholder icon or the file
 * image, and tags the view with the position as a string. Clicking a photo opens MyImageActivity
 * with the real photos and that index, and clicking the placeholder calls the callback's
 * selectAddPhoto. Touching darkens the image until release.
 */
package com.prinonia.prinonia.release.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.MyImageActivity;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.util.DisplayUtil;
import com.torsatix.nmtx.utils.ImageTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPhotoAdapter extends NongMaiBaseAdapter<GalleryBean> {

	@Override
	public int getItemLayout() {
		return R.layout.item_fabu_addphoto;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, GalleryBean entity) {
		ViewHolder vh = null;
		if (tagBean == null) {
			vh = new ViewHolder(convertView);
		} else {
			vh = (ViewHolder) tagBean;
		}
		vh.showData(position);
		return vh;
	}

	/**
	 * Tag that marks the placeholder view; onClick parses every other tag as a position.
	 */
	public static final String TYPE_ADD = "add";
	/**
	 * Set only by the three-argument constructor; the holders use it for dip2px and for starting
	 * MyImageActivity.
	 */
	private Context mContext;

	private ImageOperationCallback operationCallback;

	public AddPhotoAdapter(Context context, List<GalleryBean> list) {
		super(context, list);
	}

	public AddPhotoAdapter(Context context, List<GalleryBean> list, ImageOperationCallback operationCallback) {
		this(context, list);
		mContext = context;
		this.operationCallback = operationCallback;
	}

	final class ViewHolder implements View.OnClickListener {
		View rootView;
		private ImageView imgPic;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			imgPic = (ImageView) rootView.findViewById(R.id.imgPic);
			ViewGroup.LayoutParams params = imgPic.getLayoutParams();
			// 每行三张图，宽度为屏幕宽度减去10dp后三等分，高宽比为3:4
			params.width = (DisplayUtil.getScreenSize()[0] - DisplayUtil.dip2px(mContext, 10)) / 3;
			// Dividing before multiplying truncates: 350 / 4 = 87, times 3 gives a height of 261.
			params.height = params.width / 4 * 3;
			imgPic.setLayoutParams(params);

			_initEvent();
		}

		private void _initEvent() {
			imgPic.setOnClickListener(this);
		}

		public void showData(int position) {

			GalleryBean mGalleryBean = dataList.get(position);
			// Only the last item can be the placeholder; earlier items are always loaded from
			// their file path.
			if (position == getCount() - 1) {
				if (mGalleryBean.getImageId() == -1) {
					ImageTools.getImageLoader().displayImage(mGalleryBean.getUri(), imgPic);
					// The placeholder shows the add_img drawable and gets the TYPE_ADD tag, so
					// onClick sends it to the callback.
					imgPic.setImageResource(R.drawable.add_img);
					imgPic.setTag(TYPE_ADD);
				} else {
					// The position is stored as a string so onClick can parse it back with
					// Integer.parseInt.
					imgPic.setTag(position + "");
					ImageTools.getImageLoader().displayImage("file:///" + mGalleryBean.getUri(), imgPic);
				}
			} else {
				imgPic.setTag(position + "");
				ImageTools.getImageLoader().displayImage("file:///" + mGalleryBean.getUri(), imgPic);
			}
			// A new touch listener is set on every bind and replaces the previous one.
			imgPic.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (v instanceof ImageView) {
						Drawable temp = ((ImageView) v).getDrawable();
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Darkens the current drawable with a translucent black filter while
							// the finger is down; up, cancel or outside removes it.
							temp.setColorFilter(0x55000000, PorterDuff.Mode.DARKEN);
							((ImageView) v).setImageDrawable(temp);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_OUTSIDE:
							temp.clearColorFilter();
							break;
						}
					}
					// Returning false leaves the touch unconsumed, so the click listener still
					// gets the tap.
					return false;
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgPic:
				String tag = (String) v.getTag();
				if (!TYPE_ADD.equals(tag)) {
					Intent intent = new Intent(mContext, MyImageActivity.class);
					intent.putExtra("key_images_url", (Serializable) getMyImages());
					// The index fits getMyImages' list because the placeholder, when present, is
					// always the last item.
					intent.putExtra("position", Integer.parseInt(tag));
					mContext.startActivity(intent);
				} else {
					if (operationCallback != null) {
						operationCallback.selectAddPhoto();
					}
				}
				break;
			}
		}
	}

	public interface ImageOperationCallback {
		void checkGalleryActivity(int position);

		void selectAddPhoto();
	}

	/**
	 * With six photos (no placeholder) all items are passed. Otherwise the last item is the
	 * placeholder and left out: for 3 items, indices 0 and 1 are returned.
	 */
	private List<GalleryBean> getMyImages() {
		List<GalleryBean> galleryBeans = new ArrayList<GalleryBean>();
		if (dataList.get(dataList.size() - 1).getImageId() != -1) {
			galleryBeans = dataList;
		} else {
			for (int i = 0; i < dataList.size() - 1; i++) {
				galleryBeans.add(dataList.get(i));
			}
		}
		return galleryBeans;

	}

}
