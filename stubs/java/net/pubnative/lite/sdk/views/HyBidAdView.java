// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view that stays an empty FrameLayout: load reports onAdLoaded then onAdImpression on the
 * main thread, or onAdLoadFailed once the view is destroyed.
 */
public class HyBidAdView extends FrameLayout {
    private boolean destroyed;

    public HyBidAdView(Context context) {
        super(context);
    }

    /**
     * Zone id ignored and nothing drawn, unlike the SDK.
     */
    public void load(String zoneId, Listener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                listener.onAdLoadFailed(new IllegalStateException("The ad view was destroyed."));
                return;
            }
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /** Load, impression and click events of the view. */
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }
}
