// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.base;

import java.util.HashMap;
import java.util.Map;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

/** Keeps one initialisation state per ad network name. */
public class PrineRelAdNetworkManager {
    private static final PrineRelAdNetworkManager INSTANCE = new PrineRelAdNetworkManager();

    private final Map<String, PrineRelAdNetworkInitInterface> initAdapters = new HashMap<>();

    private PrineRelAdNetworkManager() {
    }

    public static PrineRelAdNetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        PrineRelAdNetworkInitInterface adapter = initAdapters.get(network);
        if (adapter == null) {
            adapter = new PrineRelAdNetworkInitInterface(network);
            initAdapters.put(network, adapter);
        }
        return adapter;
    }
}
