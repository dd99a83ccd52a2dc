// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing, reports through the SDK callbacks.
package com.google.android.gms.ads;

/** An error code and message, as passed to the callbacks. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
