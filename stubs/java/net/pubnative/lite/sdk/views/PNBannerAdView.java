// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.views;

import android.content.Context;

/** The 320x50 banner; behaves as HyBidAdView. */
public class PNBannerAdView extends HyBidAdView {
    public PNBannerAdView(Context context) {
        super(context);
    }
}
