package com.torsatix.nmtx.myview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框: groups the number in fours as it is typed ("6222 0201 2345"). Readers strip
 * the spaces to get the digits.
 */
public class BankIdFormatEditText extends EditText {

	public BankIdFormatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String digits = s.toString().replace(" ", "");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						sb.append(' ');
					}
					sb.append(digits.charAt(i));
				}
				String formatted = sb.toString();
				if (!formatted.equals(s.toString())) {
					// the cursor stays behind the same character once the spaces move
					int chars = s.subSequence(0, getSelectionEnd()).toString()
							.replace(" ", "").length();
					s.replace(0, s.length(), formatted);
					setSelection(chars == 0 ? 0 : chars + (chars - 1) / 4);
				}
			}
		});
	}
}
