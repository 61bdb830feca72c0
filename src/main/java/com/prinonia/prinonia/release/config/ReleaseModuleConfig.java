/*
 * Builds a full request URL by appending the given sub-path to the shared server base URL.
 */
package com.prinonia.prinonia.release.config;

import com.torsatix.nmtx.utils.NmtxStr;
public class ReleaseModuleConfig {

    public static String getServerUrl(String subUrl) {

        return NmtxStr.SEVER_URL + subUrl;
    }
}
