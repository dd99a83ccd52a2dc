/*
 * Loads Pubnative interstitial and rewarded ads and forwards their callbacks to PrineRel's
 * full-screen lifecycle methods, including onAmrReady, onAmrFail, onAmrDismiss and onAmrComplete.
 * Each load waits for the PUBNATIVE init adapter and reruns itself from the init listener once
 * init finishes. Show and destroy cast mAd1 to the type their format's load created, so each show
 * or destroy must follow the matching load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import net.pubnative.lite.sdk.interstitial.PNInterstitialAd;
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

/**
 * Bridges Pubnative interstitial and rewarded ads into PrineRel full-screen slots. Both formats
 * share mAd1.
 */
public class PrineRelPubnativeFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Clears both inherited singleton flags when the adapter is created, before any load.
     */
    public PrineRelPubnativeFullScreenAdapter() {
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // If init is not finished, the load is deferred. The retry calls loadInterstitial again,
        // so init is checked once more before the ad is built.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(final String cause) {
                    onAmrFail(mBannerResponseItem, "onError: " + cause);
                }
            });
            return;
        }

        // The interstitial is built with the activity PrineRel currently holds, and mAd1 is set
        // before load, so show and destroy see it immediately.
        mAd1 = new PNInterstitialAd(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId, new PNInterstitialAd.Listener() {
            @Override
            public void onInterstitialImpression() {
                onAdNetworkImpression();
            }

            @Override
            public void onInterstitialLoaded() {
                onAmrReady();
            }

            @Override
            public void onInterstitialLoadFailed(Throwable throwable) {
                // A null throwable is reported as an empty reason.
                onAmrFail(mBannerResponseItem, throwable == null ? "" : throwable.getMessage());
            }

            @Override
            public void onInterstitialDismissed() {
                onAmrDismiss();
            }

            @Override
            public void onInterstitialClick() {
                onAmrClick();
            }
        });
        ((PNInterstitialAd) mAd1).load();
    }

    @Override
    protected void showInterstitial() {
        // This relies on loadInterstitial having created mAd1. isReady stops a show before
        // onInterstitialLoaded and reports a failure to show instead.
        if (((PNInterstitialAd) mAd1).isReady())
            ((PNInterstitialAd) mAd1).show();
        else
            onAmrFailToShow(mBannerResponseItem, "isReady() false");
    }

    @Override
    protected void destroyInterstitial() {
        // Nothing is destroyed when no interstitial was ever created.
        if (mAd1 != null)
            ((PNInterstitialAd) mAd1).destroy();
    }

    @Override
    protected void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(final String cause) {
                    onAmrFail(mBannerResponseItem, "onError: " + cause);
                }
            });
            return;

        }

        // The rewarded ad is also built with the activity that PrineRel currently holds.
        HyBidRewardedAd ad = new HyBidRewardedAd(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId, new HyBidRewardedAd.Listener() {
            @Override
            public void onRewardedLoaded() {
                onAmrReady();
            }

            @Override
            public void onRewardedLoadFailed(Throwable throwable) {
                onAmrFail(mBannerResponseItem, throwable.getMessage());
            }

            @Override
            public void onRewardedClosed() {
                onAmrDismiss();
            }

            // Opening is not forwarded; only load results, click, reward and close reach the base
            // class.
            @Override
            public void onRewardedOpened() {

            }

            @Override
            public void onRewardedClick() {
                onAmrClick();
            }

            @Override
            public void onReward() {
                // The reward maps to onAmrComplete, so completion is reported when the reward is
                // granted, separately from onAmrDismiss on close.
                onAmrComplete();
            }
        });

        ad.load();
        // mAd1 is set after load() is started. showVideo checks it for null and then checks
        // isReady before showing.
        mAd1 = ad;
    }

    @Override
    protected void showVideo() {
        // The two failure reasons separate "no ad was created" from "an ad exists but has not
        // loaded yet".
        if (mAd1 != null) {
            if (((HyBidRewardedAd) mAd1).isReady())
                ((HyBidRewardedAd) mAd1).show();
            else
                onAmrFailToShow(mBannerResponseItem, "HyBidRewardedAd is not ready");
        } else
            onAmrFailToShow(mBannerResponseItem, "mAd1 is null");
    }

    @Override
    protected void destroyVideo() {
        // This cast assumes mAd1 was last set by loadVideo.
        if (mAd1 != null)
            ((HyBidRewardedAd) mAd1).destroy();
    }
}
