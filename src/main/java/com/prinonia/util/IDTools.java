package com.prinonia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验
 */
public class IDTools {

	private static final String VALIDATE_OK = "身份证验证成功！";

	/**
	 * ISO 7064 MOD 11-2 weights of the first 17 digits.
	 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/**
	 * Check digit for each remainder of the weighted sum modulo 11.
	 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * Returns VALIDATE_OK for a valid number, otherwise the reason. A number has 15 digits
	 * (birth date yyMMdd at 6..11, in the 1900s) or 17 digits plus a check digit (birth date
	 * yyyyMMdd at 6..13; the check digit may be X or x). The birth date must exist, lie after
	 * 1900-01-01 and not be in the future.
	 */
	public static String IDCardValidate(String idStr) throws ParseException {
		if (idStr.length() != 15 && idStr.length() != 18) {
			return "身份证号码长度应该为15位或18位。";
		}
		String body = idStr.length() == 18 ? idStr.substring(0, 17) : idStr;
		if (!body.matches("\\d+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}
		String birth = idStr.length() == 18 ? body.substring(6, 14) : "19" + body.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		format.setLenient(false);
		Date date;
		try {
			date = format.parse(birth);
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		if (date.after(new Date()) || date.before(format.parse("19000101"))) {
			return "身份证生日不在有效范围。";
		}
		if (idStr.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idStr.charAt(17))) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return VALIDATE_OK;
	}
}
