/*
 * Shows a photo whose file path arrives in the launching intent and offers a bottom menu whose
 * crop item sends that file to Crop with a 4:3 aspect and a new output file in a cache folder.
 * When the crop result comes back with an output Uri, the activity returns RESULT_OK with
 * KEY_ISCROP set to true and the cropped file path, then finishes. The path lives in mUrl:
 * initData fills it, the saved-state methods carry it across recreation, and the menu reads it
 * when crop is chosen. Pressing back returns RESULT_OK with no data intent, which GalleryActivity
 * handles by finishing as well.
 */
package com.prinonia.prinonia.commons;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.commons.crop.Crop;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.release.widget.TitleView;
import com.torsatix.nmtx.utils.ImageTools;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 拍照之后，确认照片
 */
public class ConfimImageAct extends NongmaiBaseActivity implements View.OnClickListener {

	private TitleView mTitleView;
	// 需要剪裁的图片路径
	private String mUrl;
	private ImageView sure_img;
	/**
	 * Set to true only just before the crop result is returned, and sent under KEY_ISCROP so the
	 * caller knows the path now points at a cropped file.
	 */
	private boolean isCrop = false;
	private TextView tv_right;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_confim_imgact;
	}

	/**
	 * Stores mUrl under "mUrl" so the shown path survives activity recreation;
	 * onRestoreInstanceState reads the same key back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putString("mUrl", mUrl);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			mUrl = savedInstanceState.getString("mUrl");
		}
	}

	@Override
	protected void initData() {
		statusHeigh = findViewById(R.id.statusView);
		setStatusVisibile(statusHeigh);
		mTitleView = (TitleView) findViewById(R.id.titleView);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("确定");
		sure_img = (ImageView) findViewById(R.id.sure_img);
		if (getIntent() != null) {
			mUrl = getIntent().getStringExtra(GalleryActivity.KEY_IMGAE_URL);
			ImageTools.getImageLoader().displayImage("file:///" + mUrl, sure_img, ImageTools.getGalleryOptionsDefault());
		}
	}

	@Override
	protected void initSetLiseter() {
		tv_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			showMenu();
			break;
		default:
			break;
		}
	}

	private void showMenu() {
		// Item ids drive onPItemClick: 2 crops, -1 cancels, and -2 is a blank spacer row that
		// falls to the default branch and leaves the dialog open.
		PDialog.Builder(ConfimImageAct.this)
		.addItem(new MenuHoverItem(2, R.layout.view_item_single_textview, "裁剪"))
		.addItem(new MenuHoverItem(-2, R.layout.pitem_blank, ""))
		.addItem(new MenuHoverItem(-1, R.layout.view_item_single_textview, "取消"))
		.addItemClickListener(new OnPDialogClickListener() {
			@Override
			public void onPItemClick(PDialog dialog, int id) {
				switch (id) {
				case -1:
					dialog.dismiss();
					break;
				case 2:
					if (!TextUtils.isEmpty(mUrl)) {
						cropImageUri(Uri.parse("file:///" + mUrl));
					} else {
						showToast("暂无图片");
					}
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		}).showFromBottom();
	}

	/**
	 * 截取指定大小、比例的图片
	 * @param uri
	 */
	private void cropImageUri(Uri uri) {
		// Prefers the app's external cache directory and falls back to the root of external
		// storage when getExternalCacheDir returns null; output goes into a photo subfolder
		// created on demand.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : Environment.getExternalStorageDirectory().getAbsoluteFile();
		File cachePath = new File(dir, "photo");
		if (!cachePath.exists()) {
			cachePath.mkdirs();
		}
		// The millisecond timestamp gives each crop its own file name, photo<millis>.jpg, so
		// earlier crops are not overwritten.
		String filePath = "file:///" + cachePath.getAbsolutePath() + File.separator + "photo" + System.currentTimeMillis()
				+ ".jpg";
		Uri outputUri = Uri.parse(filePath);
		// 裁剪之后宽高比4:3
		new Crop(uri).output(outputUri).withAspect(4, 3).withMaxSize(640, 480).start(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled crop leaves this screen open so the
		// user can pick the menu again.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 6709:
				if (data != null) {
					Uri uri = Crop.getOutput(data);
					if (uri != null) {
						isCrop = true;
						Intent picintent = new Intent();
						picintent.putExtra(GalleryActivity.KEY_ISCROP, isCrop);
						// getPath drops the file scheme, so the caller receives a plain path in
						// the same form the screen was given.
						picintent.putExtra(GalleryActivity.KEY_IMGAE_URL, uri.getPath());
						setResult(RESULT_OK, picintent);
						finish();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Returning OK without data lets GalleryActivity's RESULT_SUMBIT_PICTURE branch see a null
		// intent and close itself too.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	// 添加到图库
	private void saveImageMediaPicture(String path) {
		if (!TextUtils.isEmpty(path)) {
			try {
				MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, "", "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
