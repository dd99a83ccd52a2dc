// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing, reports through the SDK callbacks.
package com.google.android.gms.ads;

/** Banner and native load events; every method is a no-op to override. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

}
