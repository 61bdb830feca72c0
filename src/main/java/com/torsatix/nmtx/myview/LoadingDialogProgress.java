/*
 * Builds a title-less dialog in code, a centred vertical layout with a ProgressBar above the
 * message text, and shows it from the static show method, the only way to create one since the
 * constructor is private. The caller keeps the returned dialog to dismiss it.
 */
package com.torsatix.nmtx.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a spinner with a message, shown at once by show().
 */
public class LoadingDialogProgress extends Dialog {

	private LoadingDialogProgress(Context context) {
		super(context);
	}

	public static LoadingDialogProgress show(Context context, CharSequence message,
			boolean cancelable, OnCancelListener cancelListener) {
		LoadingDialogProgress dialog = new LoadingDialogProgress(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 20 dp of padding converted to pixels, e.g. 40 px at density 2.0.
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView tv_message = new TextView(context);
		tv_message.setText(message);
		layout.addView(tv_message);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
