package com.prinonia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前压缩图片：在后台线程压缩，完成后在主线程回调
 */
public class BitmapCompressUtil {

	/**
	 * Longest side, in pixels, a picture is decoded at before it is re-encoded.
	 */
	private static final int MAX_SIDE = 1600;

	private BitmapCompressListener mListener;

	public BitmapCompressUtil(BitmapCompressListener listener) {
		mListener = listener;
	}

	/**
	 * Compresses each picture to at most maxKB kilobytes as a JPEG in outDir (created if
	 * missing). A file already within the limit keeps its own path. Empty paths, missing files
	 * and files that do not decode are left out. The output paths, in input order, go to
	 * compressOver on the main thread.
	 */
	public void compressImgList(final List<String> paths, final long maxKB, final String outDir) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<String> outPaths = new ArrayList<String>();
				File dir = new File(outDir);
				dir.mkdirs();
				for (int i = 0; i < paths.size(); i++) {
					String path = paths.get(i);
					if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
						continue;
					}
					if (new File(path).length() <= maxKB * 1024) {
						outPaths.add(path);
						continue;
					}
					String out = compress(path, maxKB, new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
					if (out != null) {
						outPaths.add(out);
					}
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mListener.compressOver(outPaths);
					}
				});
			}
		}).start();
	}

	/**
	 * Decodes at a power-of-two sample size that brings the longest side to MAX_SIDE or less,
	 * then lowers the JPEG quality in steps of 10 until the data fits maxKB (or quality 10 is
	 * reached). Returns the written path, or null if the picture does not decode or cannot be
	 * written.
	 */
	private static String compress(String path, long maxKB, File outFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		while (bos.size() > maxKB * 1024 && quality > 10) {
			quality -= 10;
			bos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		bitmap.recycle();
		try {
			FileOutputStream fos = new FileOutputStream(outFile);
			try {
				fos.write(bos.toByteArray());
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			return null;
		}
		return outFile.getAbsolutePath();
	}

	/**
	 * 压缩完成回调
	 */
	public interface BitmapCompressListener {
		void compressOver(ArrayList<String> outPaths);
	}
}
