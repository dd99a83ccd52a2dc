// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing, reports through the SDK callbacks.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** The outcome of RewardedAd.load; both methods are no-ops to override. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
