// Stand-in for the Pubnative HyBid SDK (not served here): loads nothing, reports through the SDK listeners.
package net.pubnative.lite.sdk.views;

import android.content.Context;

/** The 300x250 medium rectangle; behaves as HyBidAdView. */
public class PNMRectAdView extends HyBidAdView {
    public PNMRectAdView(Context context) {
        super(context);
    }
}
