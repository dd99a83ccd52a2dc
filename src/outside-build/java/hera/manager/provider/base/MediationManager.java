/*
 * Groups a provider's banner and interstitial managers, mediation setup with a completion
 * callback, and an ad-dismiss listener.
 */
package hera.manager.provider.base;

import android.app.Activity;

import hk.w_2;

import rk.a_2;

public interface MediationManager {
    BannerMediationManager<?> getBanner();

    InterstitialMediationManager<?, ?, ?> getInterstitial();

    void initMediation(Activity activity, String appKey, a_2<w_2> onInitialized);

    void setOnAdDismissListener(a_2<w_2> listener);
}
