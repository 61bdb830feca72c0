package com.prinonia.prinonia.release.config;

public class ReleaseModuleConfig {

    /**
     * Appends subUrl directly to the fixed API base path; no separator is added between them.
     */
    public static String getServerUrl(String subUrl) {

        return "http://api3.server.example/api/v1.0/" + subUrl;
    }
}
