/*
 * Loads Pubnative ads for a PrineRel slot and reports their lifecycle to the base class through
 * onAmrReady, onAmrFail, onAdNetworkImpression and onAmrClick. Both loadBanner and loadNative
 * first need mBannerResponseItem and a finished PUBNATIVE init. If init is not done, they register
 * an init listener that reruns the same load, and they return false. A successful load stores the
 * loaded view or NativeAd in mAd. getBannerAdView and getNativeAdView read mAd, and destroyBanner
 * and destroyNative release it, so those methods expect the matching load to have succeeded first.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest;
import net.pubnative.lite.sdk.views.HyBidAdView;
import net.pubnative.lite.sdk.views.PNBannerAdView;
import net.pubnative.lite.sdk.views.PNMRectAdView;

/**
 * Bridges the Pubnative HyBid SDK into PrineRel banner and native slots. ZoneSize picks the view: 50
 * uses PNBannerAdView, 250 uses PNMRectAdView, and any other size fails at load time.
 */
public class PrineRelPubnativeBannerAdapter extends PrineRelBannerInterface {

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // A null response item is treated as an already destroyed adapter. The failure is reported
        // with a null item and false as the third argument, and no init wait is registered.
        if (mBannerResponseItem == null) {
            onAmrFail(null, "onError: already destroyed ..!", false);
            return false;
        }

        // The load waits for init: the listener calls loadBanner again with the same activity
        // reference, so the retry repeats every check, including the null test. Returning false
        // tells the caller that no request was sent yet.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadBanner(activity);
                }

                @Override
                public void onError(final String cause) {
                    onAmrFail(mBannerResponseItem, "onError: " + cause, false);
                }
            });
            return false;
        }

        // ZoneSize picks the view class here. getBannerAdView and destroyBanner check the same
        // value again to cast mAd, so their casts depend on mAd having been set by the branch for
        // that size.
        if (mBannerResponseItem.ZoneSize == 50) {

            // The view is built from the PrineRel context, not from the activity passed in, which
            // this branch does not use.
            final PNBannerAdView mBanner = new PNBannerAdView(PrineRel.getInstance().getContext());
            mBanner.load(mBannerResponseItem.AdSpaceId, new HyBidAdView.Listener() {
                @Override
                public void onAdLoaded() {
                    // mAd is assigned only when the load succeeds, so getBannerAdView returns null
                    // until then.
                    mAd = mBanner;
                    onAmrReady();
                }

                @Override
                public void onAdLoadFailed(Throwable throwable) {
                    // A null throwable gives just "onAdLoadFailed". Otherwise the message is
                    // appended with no separator, for example "onAdLoadFailedtimeout".
                    onAmrFail(mBannerResponseItem, "onAdLoadFailed" + (throwable == null ? "" : throwable.getMessage()));
                }

                @Override
                public void onAdImpression() {
                    onAdNetworkImpression();
                }

                @Override
                public void onAdClick() {
                    onAmrClick();
                }
            });
        } else if (mBannerResponseItem.ZoneSize == 250) {

            // The listener wiring matches the size-50 branch; only the view class differs.
            final PNMRectAdView mBanner = new PNMRectAdView(PrineRel.getInstance().getContext());
            mBanner.load(mBannerResponseItem.AdSpaceId, new HyBidAdView.Listener() {
                @Override
                public void onAdLoaded() {
                    mAd = mBanner;
                    onAmrReady();
                }

                @Override
                public void onAdLoadFailed(Throwable throwable) {
                    onAmrFail(mBannerResponseItem, "onAdLoadFailed" + (throwable == null ? "" : throwable.getMessage()));
                }

                @Override
                public void onAdImpression() {
                    onAdNetworkImpression();
                }

                @Override
                public void onAdClick() {
                    onAmrClick();
                }
            });

        } else {
            // Any size other than 50 or 250 ends here, for example a ZoneSize of 90. No view is
            // created and the method returns false.
            PrineRelLog.e("Pubnative Banner doesn't support leaderboard banners(320x90)");
            onAmrFail(mBannerResponseItem, "Pubnative Banner doesn't support leaderboard banners(320x90)", false);
            return false;
        }

        // true means a request was sent, not that an ad loaded; readiness arrives later through
        // onAmrReady.
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // Returns null before a successful load. Any ZoneSize other than 50 is cast to
        // PNMRectAdView, which matches loadBanner, since only sizes 50 and 250 ever set mAd there.
        if (mBannerResponseItem != null && mAd != null) {
            if (mBannerResponseItem.ZoneSize == 50)
                return (PNBannerAdView) mAd;
            else
                return (PNMRectAdView) mAd;
        }
        return null;
    }

    @Override
    protected void destroyBanner() {
        // loadBanner never sets mAd for sizes other than 50 and 250, so nothing is destroyed for
        // them.
        if (mAd != null && mBannerResponseItem != null) {
            if (mBannerResponseItem.ZoneSize == 50)
                ((PNBannerAdView) mAd).destroy();
            else if (mBannerResponseItem.ZoneSize == 250)
                ((PNMRectAdView) mAd).destroy();
        }
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        // This is the same destroyed-adapter guard as loadBanner, with the same null item and
        // false argument.
        if (mBannerResponseItem == null) {
            onAmrFail(null, "onError: already destroyed ..!", false);
            return false;
        }

        // The native load also waits for PUBNATIVE init and reruns loadNative from the listener.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadNative(activity);
                }

                @Override
                public void onError(final String cause) {
                    onAmrFail(mBannerResponseItem, "onError: " + cause, false);
                }
            });
            return false;
        }

        // Each call makes a new request. The NativeAd it returns is kept in mAd for
        // getNativeAdView and destroyNative.
        HyBidNativeAdRequest request = new HyBidNativeAdRequest();
        request.load(mBannerResponseItem.AdSpaceId, new HyBidNativeAdRequest.RequestListener() {
            @Override
            public void onRequestSuccess(NativeAd ad) {
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                // The throwable's message is the whole failure reason, without the
                // "onAdLoadFailed" prefix that the banner path adds.
                onAmrFail(mBannerResponseItem, throwable.getMessage());
            }
        });
        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup viewGroup) {
        // The layout is inflated with attachToRoot false, so the caller decides where to add it.
        // It is returned even if binding below throws, possibly only partly filled.
        View adContainer = inflater.inflate(binder.layoutId, viewGroup, false);
        try {
            final NativeAd ad = (NativeAd) mAd;

            // The description view is optional and skipped when missing. The title, call-to-action
            // and icon views are required, and a missing one throws into the catch.
            TextView tv = (TextView) adContainer.findViewById(binder.textId);
            if (tv != null)
                tv.setText(ad.getDescription());

            ((TextView) adContainer.findViewById(binder.titleId)).setText(ad.getTitle());
            ((TextView) adContainer.findViewById(binder.callToActionId)).setText(ad.getCallToActionText());
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconUrl(), binder.rounded, ((ImageView) adContainer.findViewById(binder.iconImageId)));

            // The main image loads only when the layout has a mainImageId view and the zone size
            // is not 50. Otherwise an error is logged and binding carries on.
            if (adContainer.findViewById(binder.mainImageId) != null && 50 != mBannerResponseItem.ZoneSize) {
                PrinerelImageLoader.getInstance().loadAdIcon(ad.getBannerUrl(), binder.rounded, ((ImageView) adContainer.findViewById(binder.mainImageId)));
            } else {
                PrineRelLog.e("MEDIUM_RECTANGLE height for zone is not allowed for custom layouts without mainImageId");
            }

            // Tracking is attached to the whole container, so impressions and clicks on it are
            // forwarded. destroyNative stops this tracking.
            ad.startTracking(adContainer, new NativeAd.Listener() {
                @Override
                public void onAdImpression(NativeAd ad, View view) {
                    onAdNetworkImpression();
                }

                @Override
                public void onAdClick(NativeAd ad, View view) {
                    onAmrClick();
                }
            });

        } catch (Exception e) {
            // Binding errors are only printed, and the caller still gets the container.
            e.printStackTrace();
        }
        return adContainer;
    }

    @Override
    protected void destroyNative() {
        // This only stops tracking on the NativeAd in mAd; mAd itself stays set.
        if (mAd != null) {
            ((NativeAd) mAd).stopTracking();
        }
    }
}
