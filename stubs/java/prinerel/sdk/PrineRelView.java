// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import prinerel.sdk.listener.PrineRelViewListener;

/**
 * A banner or native zone whose view is an empty FrameLayout. load reports onReady with that view on
 * the main thread, or onFail once the zone is destroyed. The binder goes unused: there are no assets.
 */
public class PrineRelView {
    /** The network name passed to the listener. */
    private static final String NETWORK = "PRINEREL";
    private static final int DESTROYED = 1;

    private final FrameLayout view;
    private final PrineRelViewListener listener;
    private boolean destroyed;

    public PrineRelView(Activity activity, String zoneId, PrineRelViewListener listener, PrineRelViewBinder binder) {
        this.view = new FrameLayout(activity);
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void load() {
        load(null);
    }

    public void load(String tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (destroyed) listener.onFail(DESTROYED);
            else listener.onReady(NETWORK, 0, view);
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }
}
