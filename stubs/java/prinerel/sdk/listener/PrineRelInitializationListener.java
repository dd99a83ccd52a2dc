// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.listener;

/** The outcome of one ad network's initialisation, for network adapters. */
public interface PrineRelInitializationListener {
    void onInitialized();

    void onError(String cause);
}
