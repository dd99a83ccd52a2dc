// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.interfaces;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.model.PrineRelBannerResponseItem;

/**
 * Base of a network adapter for banner and native zones. The stand-in SDK drives no adapter; the
 * outcome hooks an adapter calls only log what it reported.
 */
public abstract class PrineRelBannerInterface {
    private static final String TAG = "PrineRel";

    /** The zone being served; null once the adapter is destroyed. */
    public PrineRelBannerResponseItem mBannerResponseItem;
    /** The network's loaded ad object. */
    public Object mAd;

    public abstract boolean loadBanner(WeakReference<Activity> activity);

    protected abstract View getBannerAdView(WeakReference<Activity> activity);

    protected abstract void destroyBanner();

    protected abstract boolean loadNative(WeakReference<Activity> activity);

    protected abstract View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup viewGroup);

    protected abstract void destroyNative();

    protected void onAmrReady() {
        Log.d(TAG, getClass().getSimpleName() + ": ready");
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        Log.d(TAG, getClass().getSimpleName() + ": failed: " + message);
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message, boolean tryNext) {
        Log.d(TAG, getClass().getSimpleName() + ": failed: " + message);
    }

    protected void onAmrClick() {
        Log.d(TAG, getClass().getSimpleName() + ": clicked");
    }

    protected void onAdNetworkImpression() {
        Log.d(TAG, getClass().getSimpleName() + ": impression");
    }
}
