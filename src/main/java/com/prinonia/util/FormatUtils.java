package com.prinonia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表时间显示
 */
public class FormatUtils {

	/**
	 * Turns a server time "yyyy/MM/dd HH:mm:ss" into "N分钟前" within the first hour, "N小时前"
	 * within the first day, and "MM月dd日" after that. Counts round up, so 30 seconds ago gives
	 * "1分钟前". A time that does not parse counts as now.
	 */
	public static String getStandardDate(String date) {
		long t;
		try {
			t = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
		} catch (ParseException e) {
			t = new Date().getTime();
		}
		long time = System.currentTimeMillis() - t;
		long minute = (long) Math.ceil(time / 60000.0);
		long hour = (long) Math.ceil(time / 3600000.0);
		long day = (long) Math.ceil(time / 86400000.0);
		if (hour - 1 < 1) {
			return minute + "分钟前";
		} else if (day - 1 < 1) {
			return hour + "小时前";
		}
		return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(t);
	}
}
