// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.interfaces;

import android.util.Log;
import prinerel.sdk.model.PrineRelBannerResponseItem;

/**
 * Base of a network adapter for interstitial and rewarded zones. The stand-in SDK drives no adapter;
 * the outcome hooks an adapter calls only log what it reported.
 */
public abstract class PrineRelFullScreenInterface {
    private static final String TAG = "PrineRel";

    /** Whether the network holds one ad at a time. */
    public boolean isSingleton;
    /** Whether that single ad is shared by interstitial and rewarded zones. */
    public boolean isSingletonForIntAndRewardedBoth;
    /** The zone being served. */
    public PrineRelBannerResponseItem mBannerResponseItem;
    /** The network's loaded ad object. */
    public Object mAd1;

    protected abstract void loadInterstitial();

    protected abstract void showInterstitial();

    protected abstract void destroyInterstitial();

    protected abstract void loadVideo();

    protected abstract void showVideo();

    protected abstract void destroyVideo();

    protected void onAmrReady() {
        Log.d(TAG, getClass().getSimpleName() + ": ready");
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        Log.d(TAG, getClass().getSimpleName() + ": failed: " + message);
    }

    protected void onAmrFailToShow(PrineRelBannerResponseItem item, String message) {
        Log.d(TAG, getClass().getSimpleName() + ": failed to show: " + message);
    }

    protected void onAmrClick() {
        Log.d(TAG, getClass().getSimpleName() + ": clicked");
    }

    protected void onAdNetworkImpression() {
        Log.d(TAG, getClass().getSimpleName() + ": impression");
    }

    protected void onAmrComplete() {
        Log.d(TAG, getClass().getSimpleName() + ": completed");
    }

    protected void onAmrDismiss() {
        Log.d(TAG, getClass().getSimpleName() + ": dismissed");
    }
}
