package com.torsatix.json.data.cache;

import java.security.MessageDigest;

/**
 * 缓存文件名用的摘要
 */
public class EncryptUtils {

	/**
	 * 32 位小写十六进制 MD5（UTF-8）
	 */
	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 exist on every JVM and Android.
			throw new IllegalStateException(e);
		}
	}
}
