// Stand-in for ShareSDK's OnekeyShare share sheet: show() opens Android's share chooser with
// the title, text and link set on it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String text;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void show(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
		context.startActivity(Intent.createChooser(intent, title));
	}
}
