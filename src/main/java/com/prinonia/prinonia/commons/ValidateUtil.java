/*
 * Checks whether a string is a mobile number or a landline number with area code using regular
 * expressions, and reports a result code. validatePhoneNumber picks the rule by prefix, and both
 * public checks share isValidate, which returns false for null or empty input.
 */
package com.prinonia.prinonia.commons;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {

	/**
	 * Eleven digits: a 1, then 3, 4, 5, 7 or 8, then nine more, e.g. 13800000000.
	 */
	public static final String VALIDATE_PHONE_PATTREN = "[1][34578]\\d{9}";
	/**
	 * Three or four digits, a hyphen, then six to eight digits, e.g. 010-1234567.
	 */
	public static final String VALIDATE_PHONE_FIXED = "^\\d{3,4}-\\d{6,8}$";
	public static final int VALIDATE_RESULT_OK = 0;
	public static final int VALIDATE_PHONE_NUMBER = 1;// 校验格式错误的手机号码
	public static final int VALIDATE_NUMBER_FIXED = 2;// 校验格式错误的固话
	public static final int VALIDATE_PHONE_FAIL = 3;// 校验给定号码不正确

	/**
	 * 按给定正则校验号码格式
	 * 
	 * @param phone
	 * @param pattern
	 */
	private static boolean isValidate(String phone, String pattern) {
		// matches() requires the whole string to fit, so extra characters around a valid number
		// make it fail.
		if (!TextUtils.isEmpty(phone)) {
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(phone);
			if (m.matches())
				return true;
		}
		return false;
	}

	/**
	 * 校验手机号码格式
	 * 
	 * @param phone
	 */
	public static boolean isValidatePhone(String phone) {
		return isValidate(phone, VALIDATE_PHONE_PATTREN);
	}
	
	/**
	 * 校验固话号码格式
	 * 
	 * @param number
	 */
	public static boolean isFixedPhone(String number) {
		return isValidate(number, VALIDATE_PHONE_FIXED);
	}
	
	/**
	 * 校验手机号码或固话格式
	 * 
	 * @param phoneNumber
	 */
	public static int validatePhoneNumber(String phoneNumber) {
		// phoneNumber must not be null because startsWith is called on it directly. Prefixes 01–05
		// and 07–09 use the landline rule, a leading 1 uses the mobile rule, and anything else,
		// including 06, returns VALIDATE_PHONE_FAIL.
		if (phoneNumber.startsWith("01") || phoneNumber.startsWith("02")
				|| phoneNumber.startsWith("03") || phoneNumber.startsWith("04")
				|| phoneNumber.startsWith("05") || phoneNumber.startsWith("07")
				|| phoneNumber.startsWith("08") || phoneNumber.startsWith("09")) {
			if (isFixedPhone(phoneNumber)) {

			} else
				return VALIDATE_NUMBER_FIXED;
		} else if (phoneNumber.startsWith("1")) {
			if (isValidatePhone(phoneNumber)) {

			} else
				return VALIDATE_PHONE_NUMBER;
		} else
			return VALIDATE_PHONE_FAIL;

		return VALIDATE_RESULT_OK;
	}
}
