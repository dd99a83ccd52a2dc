// Stand-in for Facebook's SoLoader: native-library loader setup; nothing native is loaded here.
package com.facebook.soloader;

import android.content.Context;

/** Only records that {@link #init} was called. */
public final class SoLoader {

    private static volatile boolean initialized;

    private SoLoader() {
    }

    public static void init(Context context, boolean exopackage) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
