// Stand-in for the ironSource Ad Quality SDK (not served here): monitors nothing; initialize only records the app key.
package com.ironsource.adqualitysdk.sdk;

import android.app.Activity;

/** One shared instance; initialize takes the activity and app key and reports nothing. */
public class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    private volatile String appKey;

    private IronSourceAdQuality() {
    }

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, String appKey) {
        this.appKey = appKey;
    }
}
