// Stand-in for the android-smart-image-view library's SmartImageView: an ImageView that loads the
// image at a URL on a background thread and shows it; a URL that fails to load leaves the view as
// it was.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

	/*** 最近一次设置的地址；列表复用行时，较早的加载结果不再显示 ***/
	private String url;

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		this.url = url;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					// 地址无效或下载失败
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null && url.equals(SmartImageView.this.url)) {
							setImageBitmap(result);
						}
					}
				});
			}
		}.start();
	}
}
