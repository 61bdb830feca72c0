package com.torsatix.nmtx.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。GB2312 一级汉字（16 至 55 区）按拼音排列，每个声母从一个固定区位码开始，
 * 所以一个汉字的首字母由它的区位码落在哪一段决定。
 */
public class CharacterParser {
	/** 各首字母的第一个汉字，区位码依次递增 */
	private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	/** 一级汉字的最后一个 */
	private static final int LAST_CODE = 5589;

	private static CharacterParser characterParser = new CharacterParser();
	private int[] firstCodes = new int[FIRST_CHARS.length()];

	private CharacterParser() {
		for (int i = 0; i < firstCodes.length; i++) {
			firstCodes[i] = gbCode(FIRST_CHARS.charAt(i));
		}
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 每个一级汉字换成它的小写拼音首字母，其余字符（字母、数字、二级汉字等）原样保留。
	 * 例："北京市" → "bjs"。
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			int code = gbCode(c);
			if (code < firstCodes[0] || code > LAST_CODE) {
				sb.append(c);
				continue;
			}
			int k = firstCodes.length - 1;
			while (code < firstCodes[k]) {
				k--;
			}
			sb.append(LETTERS.charAt(k));
		}
		return sb.toString();
	}

	/** 区位码（区号 × 100 + 位号），非汉字为 -1 */
	private static int gbCode(char c) {
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length < 2) {
				return -1;
			}
			return ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
		} catch (UnsupportedEncodingException e) {
			return -1;
		}
	}
}
