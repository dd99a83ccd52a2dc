/*
 * Contract for a banner ad provider, generic over that provider's own banner type so
 * implementations can work with their native banner objects. Its methods cover initializing with
 * an app id and ad unit id plus a completion callback, getting or creating a banner inside a
 * container, loading an ad into a banner, and showing ads from either an activity or a fragment.
 */
package hera.manager.provider.base;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.q_2;

import hk.w_2;

import rk.a_2;

public interface BannerMediationManager<BANNER> {
    public static final String TAG = "HERA_BANNER";
    /**
     * Points to the companion's single instance, which repeats the same TAG value.
     */
    public static final Companion Companion_2 = Companion.$$INSTANCE;

    q_2 getObserver(BANNER banner);

    BANNER getOrCreateBanner(ViewGroup container, String adUnitId, ComponentActivity activity, String placement, String screen);

    void initialize(Activity activity, String appId, String adUnitId, a_2<w_2> onInitialized);

    void loadAdIntoBanner(BANNER banner, String adUnitId, String placement, String screen);

    void show(ComponentActivity activity, String adUnitId, String placement, String screen, ViewGroup container);

    void show(Fragment fragment, String adUnitId, String placement, String screen, ViewGroup container);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        public static final String TAG = "HERA_BANNER";

        private Companion() {
        }
    }
}
