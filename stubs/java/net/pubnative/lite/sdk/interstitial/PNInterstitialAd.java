// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An empty interstitial for one zone. All listener calls come on the main thread: load reports
 * onInterstitialLoaded; show reports onInterstitialImpression then onInterstitialDismissed for a
 * ready ad. Nothing is reported once the ad is destroyed.
 */
public class PNInterstitialAd {
    private final Listener listener;
    private boolean ready;
    private boolean destroyed;

    public PNInterstitialAd(Activity activity, String zoneId, Listener listener) {
        // The zone id is ignored here; the SDK requests an ad for it.
        this.listener = listener;
    }

    public void load() {
        onMainThread(() -> {
            synchronized (this) {
                if (destroyed) return;
                ready = true;
            }
            if (listener != null) listener.onInterstitialLoaded();
        });
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void show() {
        if (!ready || destroyed) return;
        ready = false;
        onMainThread(() -> {
            if (listener == null) return;
            listener.onInterstitialImpression();
            listener.onInterstitialDismissed();
        });
    }

    public synchronized void destroy() {
        destroyed = true;
        ready = false;
    }

    /** Interstitial events. */
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    /** Listener calls reach the caller on the main thread, after the current call has returned. */
    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
