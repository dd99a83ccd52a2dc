// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;
import prinerel.sdk.listener.PrineRelInitListener;

/**
 * The SDK's entry point. init keeps the configuration's activity and reports onInitCompleted on the
 * main thread, or onInitFailed when the configuration has no app id.
 */
public class PrineRel {
    private static final PrineRel INSTANCE = new PrineRel();
    private static final int NO_APP_ID = 1;

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Context context;

    private PrineRel() {
    }

    public static PrineRel getInstance() {
        return INSTANCE;
    }

    public synchronized void init(PrineRelConfiguration configuration, PrineRelInitListener listener) {
        final boolean hasAppId = configuration.appId != null && !configuration.appId.isEmpty();
        if (hasAppId && configuration.activity != null) {
            activity = new WeakReference<>(configuration.activity);
            context = configuration.activity.getApplicationContext();
        }
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasAppId) listener.onInitCompleted();
            else listener.onInitFailed(NO_APP_ID);
        });
    }

    public synchronized Activity getActivity() {
        return activity.get();
    }

    public synchronized Context getContext() {
        return context;
    }
}
