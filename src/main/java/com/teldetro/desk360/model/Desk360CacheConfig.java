/*
 * Holds four configuration strings (app key, app version, base URL and device token) in an
 * immutable object. The constructor stores each argument as given, with no null or format checks,
 * and each getter returns its value unchanged.
 */
package com.teldetro.desk360.model;

public final class Desk360CacheConfig {
    private final String appKey;
    private final String appVersion;
    private final String baseURL;
    private final String deviceToken;

    public Desk360CacheConfig(String appKey, String appVersion, String baseURL, String deviceToken) {
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.baseURL = baseURL;
        this.deviceToken = deviceToken;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getBaseURL() {
        return this.baseURL;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }
}
