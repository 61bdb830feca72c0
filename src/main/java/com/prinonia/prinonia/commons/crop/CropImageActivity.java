package com.prinonia.prinonia.commons.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪界面（由Crop启动）：不显示界面，直接取图片中央最大的、符合宽高比的区域，
 * 按最大尺寸缩小后以JPEG写到输出文件，返回RESULT_OK和输出uri
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap source = BitmapFactory.decodeFile(intent.getData().getPath());
		// A picture that does not decode ends the screen as cancelled.
		if (source != null) {
			Bitmap cropped = crop(source, intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0), intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0),
					intent.getIntExtra(Crop.EXTRA_MAX_X, 0), intent.getIntExtra(Crop.EXTRA_MAX_Y, 0));
			try {
				FileOutputStream fos = new FileOutputStream(output.getPath());
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();
				setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
			} catch (IOException e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}

	/**
	 * Cuts the largest centred region with ratio aspectX:aspectY (the whole picture when no
	 * ratio is given), then scales it down to fit maxX x maxY when either is set and exceeded.
	 */
	private static Bitmap crop(Bitmap source, int aspectX, int aspectY, int maxX, int maxY) {
		int width = source.getWidth();
		int height = source.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			if (width * aspectY > height * aspectX) {
				width = height * aspectX / aspectY;
			} else {
				height = width * aspectY / aspectX;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
		float scale = 1;
		if (maxX > 0 && width > maxX) {
			scale = (float) maxX / width;
		}
		if (maxY > 0 && height * scale > maxY) {
			scale = (float) maxY / height;
		}
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
		}
		return bitmap;
	}
}
