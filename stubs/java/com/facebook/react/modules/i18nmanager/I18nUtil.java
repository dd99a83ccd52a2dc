// Stand-in for React Native's I18nUtil: the process-wide right-to-left layout settings.
package com.facebook.react.modules.i18nmanager;

import android.content.Context;

/** Takes the two settings; as nothing renders here, they change nothing. */
public final class I18nUtil {

    private static final I18nUtil INSTANCE = new I18nUtil();

    private I18nUtil() {
    }

    public static I18nUtil getInstance() {
        return INSTANCE;
    }

    /**
     * These do nothing here, while React Native stores both settings in shared preferences.
     */
    public void allowRTL(Context context, boolean allowRTL) {
    }

    public void forceRTL(Context context, boolean forceRTL) {
    }
}
