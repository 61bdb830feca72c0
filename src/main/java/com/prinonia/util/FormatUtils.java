package com.prinonia.util;

import com.torsatix.nmtx.utils.FormatDateUtils;

/**
 * 列表时间显示
 */
public class FormatUtils {

	/**
	 * Same rule as FormatDateUtils.getStandardDate: "N分钟前" within the first hour, "N小时前"
	 * within the first day, "MM月dd日" after that.
	 */
	public static String getStandardDate(String date) {
		return FormatDateUtils.getStandardDate(date);
	}
}
