package com.prinonia.prinonia.commons.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 过滤表情符号的InputFilter
 */
public class EmojiFilter implements InputFilter {

	/**
	 * Adds the filter after the filters the EditText already has.
	 */
	public static void addEmojiFilter(EditText editText) {
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new EmojiFilter();
		editText.setFilters(filters);
	}

	/**
	 * Returns null (keep the input as it is) when it has no emoji, otherwise the input without
	 * its emoji.
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder sb = new StringBuilder();
		boolean removed = false;
		for (int i = start; i < end; ) {
			int codePoint = Character.codePointAt(source, i);
			int next = i + Character.charCount(codePoint);
			if (isEmoji(codePoint)) {
				removed = true;
			} else {
				sb.append(source, i, next);
			}
			i = next;
		}
		return removed ? sb : null;
	}

	/**
	 * Emoji and pictographs (U+1F000..U+1FAFF), misc symbols and dingbats (U+2600..U+27BF),
	 * misc technical (U+2300..U+23FF), arrows and stars (U+2B00..U+2BFF), and the joiners that
	 * build emoji sequences: zero-width joiner, variation selectors and the keycap mark.
	 */
	private static boolean isEmoji(int codePoint) {
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2300 && codePoint <= 0x23FF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| codePoint == 0x200D || codePoint == 0x20E3
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
	}
}
