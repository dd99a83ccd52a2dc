// Stand-in for the ironSource mediation SDK (not served here): loads nothing, reports through the SDK listeners.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The SDK's static entry point, with no ad network behind it. All listener calls come on the main
 * thread. init reports rewarded video as available; loadInterstitial reports onInterstitialAdReady
 * (or onInterstitialAdLoadFailed before init); showInterstitial reports opened, show succeeded and
 * closed for a ready interstitial, and show failed otherwise; showRewardedVideo reports opened,
 * started, ended, rewarded and closed after init, and show failed before it.
 */
public class IronSource {
    private static final int NOT_INITIALIZED = 1;
    private static final int NO_AD_READY = 2;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static LogListener logListener;
    private static boolean initialized;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static synchronized void init(Activity activity, String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            log("init: no app key, the SDK stays uninitialised");
            return;
        }
        initialized = true;
        log("init: no ad network is reachable here; ads are empty stand-ins");
        onMainThread(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener != null) listener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    /**
     * Empty body: consent is dropped, while the real SDK passes it to the ad networks.
     */
    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String userId) {
    }

    public static synchronized void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static synchronized void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static synchronized void loadInterstitial() {
        final boolean ready = initialized;
        interstitialReady = ready;
        onMainThread(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (ready) listener.onInterstitialAdReady();
            else listener.onInterstitialAdLoadFailed(new IronSourceError(NOT_INITIALIZED, "init has not been called"));
        });
    }

    /**
     * The placement name is ignored here.
     */
    public static synchronized void showInterstitial(String placementName) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        onMainThread(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (!ready) {
                listener.onInterstitialAdShowFailed(new IronSourceError(NO_AD_READY, "no interstitial is ready"));
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return initialized;
    }

    /**
     * Never capped here; the real SDK applies the placement's delivery caps.
     */
    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static synchronized void showRewardedVideo(String placementName) {
        final boolean available = initialized;
        onMainThread(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener == null) return;
            if (!available) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError(NOT_INITIALIZED, "init has not been called"));
                return;
            }
            Placement placement = new Placement(placementName);
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        });
    }

    private static void log(String message) {
        LogListener listener = logListener;
        if (listener != null) listener.onLog("IronSource", message, 0);
    }

    /** Listener calls reach the caller on the main thread, after the current call has returned. */
    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
