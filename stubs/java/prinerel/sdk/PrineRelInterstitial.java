// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import prinerel.sdk.listener.PrineRelAdListener;

/**
 * An empty full-screen ad for one zone, used for interstitial and rewarded zones. All listener calls
 * come on the main thread: refreshAd reports onReady; show reports onShown, onComplete and onDismiss
 * for a loaded ad, and onFail when nothing is loaded.
 */
public class PrineRelInterstitial {
    /** The network name passed to the listener. */
    private static final String NETWORK = "PRINEREL";
    private static final int NOT_LOADED = 1;

    private final String zoneId;
    private PrineRelAdListener listener;
    private boolean loading;
    private boolean loaded;

    public PrineRelInterstitial(Activity activity, String zoneId, PrineRelAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public synchronized void setListener(PrineRelAdListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad unless one is loaded or loading; with force a loaded one is replaced. */
    public synchronized void refreshAd(boolean force) {
        if (loading || (loaded && !force)) return;
        loading = true;
        onMainThread(() -> {
            PrineRelAdListener current;
            synchronized (this) {
                loading = false;
                loaded = true;
                current = listener;
            }
            if (current != null) current.onReady(NETWORK, 0);
        });
    }

    public void show() {
        show(null);
    }

    public synchronized void show(String tag) {
        final boolean wasLoaded = loaded;
        loaded = false;
        onMainThread(() -> {
            PrineRelAdListener current;
            synchronized (this) {
                current = listener;
            }
            if (current == null) return;
            if (!wasLoaded) {
                current.onFail(NOT_LOADED);
                return;
            }
            current.onShown(NETWORK);
            current.onComplete(NETWORK);
            current.onDismiss(zoneId);
        });
    }

    /** Listener calls reach the caller on the main thread, after the current call has returned. */
    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
