// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An empty rewarded ad for one zone. All listener calls come on the main thread: load reports
 * onRewardedLoaded; show reports onRewardedOpened, onReward then onRewardedClosed for a ready ad.
 * Nothing is reported once the ad is destroyed.
 */
public class HyBidRewardedAd {
    private final Listener listener;
    private boolean ready;
    private boolean destroyed;

    public HyBidRewardedAd(Activity activity, String zoneId, Listener listener) {
        // The zone id is ignored here; the SDK requests an ad for it.
        this.listener = listener;
    }

    public void load() {
        onMainThread(() -> {
            synchronized (this) {
                if (destroyed) return;
                ready = true;
            }
            if (listener != null) listener.onRewardedLoaded();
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
            listener.onRewardedOpened();
            listener.onReward();
            listener.onRewardedClosed();
        });
    }

    public synchronized void destroy() {
        destroyed = true;
        ready = false;
    }

    /** Rewarded-ad events. */
    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        void onRewardedOpened();

        void onRewardedClosed();

        void onRewardedClick();

        void onReward();
    }

    /** Listener calls reach the caller on the main thread, after the current call has returned. */
    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
