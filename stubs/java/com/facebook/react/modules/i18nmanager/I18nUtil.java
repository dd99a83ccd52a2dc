// Stand-in for React Native's I18nUtil: process-wide right-to-left layout settings.
package com.facebook.react.modules.i18nmanager;

import android.content.Context;

/** Keeps the two settings in memory; RTL is allowed and not forced until told otherwise. */
public final class I18nUtil {

    private static final I18nUtil INSTANCE = new I18nUtil();

    private volatile boolean rtlAllowed = true;
    private volatile boolean rtlForced = false;

    private I18nUtil() {
    }

    public static I18nUtil getInstance() {
        return INSTANCE;
    }

    public void allowRTL(Context context, boolean allowRTL) {
        rtlAllowed = allowRTL;
    }

    public void forceRTL(Context context, boolean forceRTL) {
        rtlForced = forceRTL;
    }

    public boolean isRTLAllowed(Context context) {
        return rtlAllowed;
    }

    public boolean isRTLForced(Context context) {
        return rtlForced;
    }
}
