/*
 * Holds a shared string constant used as a key for passing an argument.
 */
package com.prinonia.prinonia.commons.config;

public class CommonConif {
	/**
	 * goodsRealTimeQuote----传递参数的key
	 */
	public static final String GOODSREALTIMEQUOTE_BUDDLE_KEY =  "GOODSREALTIMEQUOTE_BUDDLE_KEY";
}
