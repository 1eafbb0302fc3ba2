package com.torterio.app;

/**
 * App-wide settings. The server address comes from the string resource server_url
 * (res/values/config.xml), so runs and tests can point the app at another server.
 */
public class Constant {

    /**
     * Base address of the cloud server, without a trailing slash.
     */
    public static String getServerUrl() {
        return XrrossApplication.getInstance().getString(R.string.server_url);
    }

    /**
     * The key under which the cloud keeps this app's releases.
     */
    public static String getKeyWord() {
        return "xrross_support";
    }
}
