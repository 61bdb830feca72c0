// Stand-in for the AlertView library's AlertView: a dialog with a title, a message and buttons.
// A tap on a button reports its position (cancel -1, the destructive buttons and then the others
// from 0) to the listener and closes the dialog. Alert centres the dialog, ActionSheet puts it at
// the bottom with cancel last.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

	public enum Style {
		ActionSheet, Alert
	}

	private Dialog dialog;
	private OnItemClickListener onItemClickListener;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		// Builds a platform Dialog, whereas the AlertView library adds its own view into the
		// activity's content layout. This stub therefore needs no Activity context and plays none
		// of the library's show or dismiss animations.
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(padding, padding, padding, padding);
		content.setBackgroundColor(Color.WHITE);
		addText(content, title, 18);
		addText(content, msg, 15);
		List<String> items = new ArrayList<String>();
		if (destructive != null) {
			items.addAll(Arrays.asList(destructive));
		}
		if (others != null) {
			items.addAll(Arrays.asList(others));
		}
		// 提示框最多两个按钮时横排，否则竖排
		LinearLayout buttons = new LinearLayout(context);
		boolean row = style == Style.Alert && items.size() + (cancel == null ? 0 : 1) <= 2;
		buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		if (cancel != null && style == Style.Alert) {
			addButton(buttons, cancel, -1, row);
		}
		for (int i = 0; i < items.size(); i++) {
			addButton(buttons, items.get(i), i, row);
		}
		if (cancel != null && style == Style.ActionSheet) {
			addButton(buttons, cancel, -1, row);
		}
		content.addView(buttons);
		dialog.setContentView(content);
		if (style == Style.ActionSheet) {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	private void addText(LinearLayout content, String text, float size) {
		if (!TextUtils.isEmpty(text)) {
			TextView view = new TextView(content.getContext());
			view.setText(text);
			view.setTextSize(size);
			view.setTextColor(Color.BLACK);
			view.setGravity(Gravity.CENTER);
			content.addView(view);
		}
	}

	private void addButton(LinearLayout buttons, String text, final int position, boolean row) {
		Button button = new Button(buttons.getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(AlertView.this, position);
				}
				dismiss();
			}
		});
		buttons.addView(button, row ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
				: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
