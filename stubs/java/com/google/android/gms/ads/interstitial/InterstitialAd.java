// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing, reports through the SDK callbacks.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An empty interstitial: load reports onAdLoaded with a new instance on the main thread; show reports
 * onAdShowedFullScreenContent then onAdDismissedFullScreenContent, and a second show reports
 * onAdFailedToShowFullScreenContent.
 */
public class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        onMainThread(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        onMainThread(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) return;
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    /** Callbacks reach the caller on the main thread, after the current call has returned. */
    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
