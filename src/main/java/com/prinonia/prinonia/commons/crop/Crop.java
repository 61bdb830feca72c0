package com.prinonia.prinonia.commons.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 裁剪图片：new Crop(源).output(目标).withAspect(4, 3).withMaxSize(640, 480).start(activity)，
 * 结果在onActivityResult的REQUEST_CROP中用getOutput取得
 */
public class Crop {

	public static final int REQUEST_CROP = 6709;

	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";
	static final String EXTRA_MAX_X = "max_x";
	static final String EXTRA_MAX_Y = "max_y";

	private Intent cropIntent;

	/**
	 * @param source a file:// uri of the picture to crop
	 */
	public Crop(Uri source) {
		cropIntent = new Intent();
		cropIntent.setData(source);
	}

	/**
	 * @param output the file:// uri the cropped JPEG is written to
	 */
	public Crop output(Uri output) {
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return this;
	}

	public Crop withAspect(int x, int y) {
		cropIntent.putExtra(EXTRA_ASPECT_X, x);
		cropIntent.putExtra(EXTRA_ASPECT_Y, y);
		return this;
	}

	public Crop asSquare() {
		return withAspect(1, 1);
	}

	/**
	 * A larger crop is scaled down, keeping its ratio, to fit width x height.
	 */
	public Crop withMaxSize(int width, int height) {
		cropIntent.putExtra(EXTRA_MAX_X, width);
		cropIntent.putExtra(EXTRA_MAX_Y, height);
		return this;
	}

	/**
	 * Opens CropImageActivity; its result comes back under REQUEST_CROP.
	 */
	public void start(Activity activity) {
		cropIntent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}

	/**
	 * The output uri of a successful crop result.
	 */
	public static Uri getOutput(Intent result) {
		return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}
}
