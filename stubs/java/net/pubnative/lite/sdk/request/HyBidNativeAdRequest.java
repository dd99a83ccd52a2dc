// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.request;

import android.os.Handler;
import android.os.Looper;
import net.pubnative.lite.sdk.models.NativeAd;

/** Requests a native ad for a zone: load reports onRequestSuccess with an empty NativeAd on the main thread. */
public class HyBidNativeAdRequest {
    public HyBidNativeAdRequest() {
    }

    public void load(String zoneId, RequestListener listener) {
        if (listener == null) return;
        // Always succeeds here; the SDK can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestSuccess(new NativeAd()));
    }

    /** The outcome of a request. */
    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);

        void onRequestFail(Throwable error);
    }
}
