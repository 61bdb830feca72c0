package com.prinonia.prinonia.optional.config;

public class OptionalModuleConfig {
	/**
	 * The path is appended as given, so it should not begin with a slash.
	 */
	public static String getServerUrl(String path) {
		String requestUrl = "https://api3.market.example/api/v1.0/" + path;
		return requestUrl;
	}
}
