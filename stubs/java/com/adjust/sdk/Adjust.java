// Stand-in for the Adjust SDK: sends nothing; reports an empty (organic) attribution and no device id.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static volatile AdjustAttribution attribution;

    private Adjust() {
    }

    /**
     * Starts the stand-in: nothing is sent anywhere. The attribution callback of [config] is
     * told, on the main thread, that the attribution is empty, as for an organic install.
     */
    public static void onCreate(final AdjustConfig config) {
        if (config == null) return;
        final AdjustAttribution empty = new AdjustAttribution();
        attribution = empty;
        if (config.logLevel == LogLevel.VERBOSE) {
            Log.v(TAG, "stand-in started (" + config.environment + "); no data leaves the app");
        }
        final OnAttributionChangedListener listener = config.onAttributionChangedListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAttributionChanged(empty);
                }
            });
        }
    }

    /**
     * Empty here; the real SDK starts and ends session tracking on these calls.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    /** Dropped: the stand-in tracks nothing. */
    public static void trackEvent(AdjustEvent event) {
    }

    /** No Adjust device id exists without the Adjust backend. */
    public static String getAdid() {
        return null;
    }

    /** Null before onCreate, then the empty attribution. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }
}
