/*
 * Shows one Itemd picture: the Itemd travels in the fragment's arguments under the key "itemd", so
 * a page rebuilt through the no-argument constructor still finds it, and onCreateView loads it
 * either by URL through the shared image loader or by decoding the local file.
 */
package com.torsatix.nmtx.bigview;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.Itemd;
import com.torsatix.nmtx.utils.ImageTools;

/**
 * One page of ShowBigPictrue: the picture as large as the screen allows, zoomable.
 */
public class PictrueFragment extends Fragment {

	public PictrueFragment() {
	}

	public PictrueFragment(Itemd itemd) {
		Bundle args = new Bundle();
		args.putSerializable("itemd", itemd);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pictrue, container, false);
		ImageView pv_pictrue = (ImageView) view.findViewById(R.id.pv_pictrue);
		Itemd itemd = (Itemd) getArguments().getSerializable("itemd");
		// 状态1为网络图片，其他为本地路径
		if (itemd.getState() == 1) {
			ImageTools.getImageLoader().displayImage(itemd.getUrl(), pv_pictrue);
		} else {
			// decodeFile returns null for an unreadable path, which leaves the view empty; the
			// bitmap is decoded at full size.
			pv_pictrue.setImageBitmap(BitmapFactory.decodeFile(itemd.getUrl()));
		}
		return view;
	}
}
