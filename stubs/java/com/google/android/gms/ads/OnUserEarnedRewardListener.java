// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing, reports through the SDK callbacks.
package com.google.android.gms.ads;

/** Told when a rewarded ad has earned its reward. */
public interface OnUserEarnedRewardListener {
    /**
     * This method takes no RewardItem argument, unlike the SDK's method.
     */
    void onUserEarnedReward();
}
