package com.torsatix.nmtx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.torsatix.json.data.cache.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册选图与裁剪。结果回到 activity 的 onActivityResult：拍照 100（照片在 imageUri），
 * 相册 302（data.getData()），裁剪 301（图片在 getTempFile()）。
 */
public class PhotoTools {
	/** 最近一次拍照的输出地址 */
	public static Uri imageUri;

	private Activity activity;
	private int cameraCode, albumCode, cropCode;
	private File tempFile;

	public PhotoTools(Activity activity) {
		this(activity, 100, 302, 301);
	}

	protected PhotoTools(Activity activity, int cameraCode, int albumCode, int cropCode) {
		this.activity = activity;
		this.cameraCode = cameraCode;
		this.albumCode = albumCode;
		this.cropCode = cropCode;
	}

	/**
	 * 拍照，照片写到新文件 imageUri
	 */
	public void takeCameraOnly() {
		imageUri = Uri.fromFile(newFile());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(intent, cameraCode);
	}

	/**
	 * 从相册选一张图（裁剪由调用方在回调里发起）
	 */
	public void takeAlbumCropPath() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, albumCode);
	}

	/**
	 * 裁剪拍好的照片
	 */
	public void cropcamer(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		cropImg(uri, aspectX, aspectY, outputX, outputY);
	}

	/**
	 * 按 aspectX:aspectY 裁剪成 outputX × outputY 的 JPEG，写到新的 getTempFile()
	 */
	public void cropImg(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		tempFile = newFile();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, cropCode);
	}

	/**
	 * 最近一次裁剪的输出文件，未裁剪过为 null
	 */
	public File getTempFile() {
		return tempFile;
	}

	/**
	 * 把图缩小为 1/scale，存回 getTempFile()（上传用），并返回缩小后的图
	 */
	public Bitmap setScaleBitmap(Bitmap bitmap, int scale) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale,
				bitmap.getHeight() / scale, true);
		try {
			FileOutputStream out = new FileOutputStream(tempFile);
			scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return scaled;
	}

	/**
	 * 相册返回的 Uri 对应的文件路径
	 */
	public String parsePicturePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] column = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, column, null, null, null);
		String path = null;
		try {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
			}
		} finally {
			cursor.close();
		}
		return path;
	}

	/** 应用保存目录下以时间命名的新图片文件 */
	private static File newFile() {
		File dir = new File(Constants.ENVIROMENT_DIR_SAVE);
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}
}
