// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.models;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A native ad with no assets: every asset getter returns null. startTracking reports one impression
 * on the main thread.
 */
public class NativeAd {
    private boolean tracking;

    /** HyBidNativeAdRequest makes these. */
    public NativeAd() {
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBannerUrl() {
        return null;
    }

    /**
     * Clicks are never reported here, unlike the SDK.
     */
    public synchronized void startTracking(View view, Listener listener) {
        tracking = true;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!tracking) return;
            }
            listener.onAdImpression(this, view);
        });
    }

    public synchronized void stopTracking() {
        tracking = false;
    }

    /** Impression and click events of a tracked view. */
    public interface Listener {
        void onAdImpression(NativeAd ad, View view);

        void onAdClick(NativeAd ad, View view);
    }
}
