// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.interfaces;

import android.os.Handler;
import android.os.Looper;
import prinerel.sdk.listener.PrineRelInitializationListener;

/**
 * One ad network's initialisation. The stand-in has nothing to start: setInitListener marks the
 * network initialised and reports onInitialized on the main thread.
 */
public class PrineRelAdNetworkInitInterface {
    public volatile boolean isInitAdNetworkCompletedSuccessfully;

    private final String network;

    public PrineRelAdNetworkInitInterface(String network) {
        this.network = network;
    }

    public void setInitListener(PrineRelInitializationListener listener) {
        isInitAdNetworkCompletedSuccessfully = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    @Override
    public String toString() {
        return network + " initialised: " + isInitAdNetworkCompletedSuccessfully;
    }
}
