/*
 * Converts dp to pixels, rounding to nearest: 3dp at density 1.5 gives 5px.
 */
package com.prinonia.dialog.util;

import android.content.Context;

/**
 * 对话框尺寸换算
 */
public class DensityUtil {

	/**
	 * dip转px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
