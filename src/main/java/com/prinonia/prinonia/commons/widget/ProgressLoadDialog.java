/*
 * Shows a modal loading dialog with an animated GIF and an optional status line, built from the
 * progress_dialog layout whose views are bound in initView. Showing clears the window dim and
 * resumes the animation, and dismissing pauses it again, so the GIF plays only while the dialog is
 * visible.
 */
package com.prinonia.prinonia.commons.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.base.IDialog;

public class ProgressLoadDialog extends IDialog {
	

	private GifView gifView;
	private TextView newwork_text;

	public ProgressLoadDialog(Context context) {
		super(context, R.style.mydialog);
		initInner();
	}

	private void initInner() {
		setInnerView(R.layout.progress_dialog);
	}

	@Override
	public void initView(View rootView) {
		gifView = (GifView) rootView.findViewById(R.id.network_layout_load_image);
		gifView.setMovieResource(R.drawable.network_layout_load);
		newwork_text = (TextView) rootView.findViewById(R.id.newwork_text);

	}
	
	@Override
	public void show() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A dimAmount of 0 leaves the screen behind the dialog undarkened.
		lp.dimAmount = 0.0f;
		getWindow().setAttributes(lp);
		super.show();
		gifView.setPaused(false);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		gifView.setPaused(true);
	}
	
	public void updateMessage(String message) {
		// A null or empty message keeps whatever text the layout or an earlier call set.
		if(newwork_text != null && !TextUtils.isEmpty(message)) {
			newwork_text.setText(message);
		}
	}
}
