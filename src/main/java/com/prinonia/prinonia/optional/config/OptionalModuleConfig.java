/*
 * Builds a request URL by appending path to NmtxStr.SEVER_URL, adding no separator between them.
 */
package com.prinonia.prinonia.optional.config;

import com.torsatix.nmtx.utils.NmtxStr;
public class OptionalModuleConfig {
	public static String getServerUrl(String path) {
		String requestUrl = NmtxStr.SEVER_URL + path;
		return requestUrl;
	}
}
