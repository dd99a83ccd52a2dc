package com.teldetro.katana;

import java.util.Map;

/**
 * What the app gives Katana: the ticket service's address, the user's token, extra headers for
 * every call, and the theme colour and message icon (resource ids; 0 keeps the layouts' own).
 */
public class Config {
    /**
     * Fields are set once here; there are no setters.
     */
    private final String baseUrl;
    private final String token;
    private final Map<String, String> headers;
    private final int colorFirst;
    private final int messageIcon;

    public Config(String baseUrl, String token, Map<String, String> headers, int colorFirst, int messageIcon) {
        this.baseUrl = baseUrl;
        this.token = token;
        // The map is held as passed in, not copied, so later changes to it are seen through
        // getHeaders().
        this.headers = headers;
        this.colorFirst = colorFirst;
        this.messageIcon = messageIcon;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returned as given; nothing here checks it for null or empty.
     */
    public String getToken() {
        return token;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getColorFirst() {
        return colorFirst;
    }

    public int getMessageIcon() {
        return messageIcon;
    }
}
