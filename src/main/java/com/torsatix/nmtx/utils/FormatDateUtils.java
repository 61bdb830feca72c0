/*
 * Formats numbers to two decimals and turns a "yyyy/MM/dd HH:mm:ss" timestamp into a relative
 * label. getStandardDate parses the text through getStringToDateLong, then chooses minutes, hours
 * or a month-day date from the elapsed time.
 */
package com.torsatix.nmtx.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * @ClassName: FormatDateUtils
 * 
 */
public class FormatDateUtils {

	/**
	 * 保留小数点后两位
	 */
	public static String formatNumber(double number) {
		// The pattern keeps at least one integer digit and exactly two decimals, so 3.456 becomes
		// 3.46 and 0.5 becomes 0.50.
		DecimalFormat df = new DecimalFormat("###0.00");
		return df.format(number);
	}

	/**
	 * 
	 * @Description: 时间规范
	 * @param date
	 * @return String
	 */
	public static String getStandardDate(String date) {

		StringBuffer sb = new StringBuffer();
		long t = getStringToDateLong(date);
		long time = System.currentTimeMillis() - (long) t;
		// time / 60 is long division done before the float step: 90,000 ms gives 1500, then 1.5,
		// which rounds up to 2 minutes; hour and day both come out as 1.
		long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
		long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
		long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前

		// Holds when hour is at most 1; 7,200,000 ms gives hour 2 and day 1, so the label is
		// "2小时前".
		if (hour - 1 < 1) {
			sb.append(minute + "分钟前");
		} else if (day - 1 < 1) {
			sb.append(hour + "小时前");
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
			sb = new StringBuffer();
			sb.append(sdf.format(t));
			return sb.toString();
		}
		return sb.toString();
	}

	/**
	 * 
	 * @Description: 时间转化
	 * @param date
	 * @return long
	 */
	public static long getStringToDateLong(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		Date mydate;
		try {
			mydate = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that fails to parse falls back to the current time, so getStandardDate then
			// shows 0 or 1 minutes.
			mydate = new Date();
		}
		return mydate.getTime();
	}

}
