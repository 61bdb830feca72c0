package com.torsatix.nmtx.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class CustomBitmapUtils {

	/**
	 * dp 转像素（按屏幕密度）
	 */
	public static float fromDpToPx(int dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
