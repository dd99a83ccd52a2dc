// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.listener;

/** The outcome of PrineRel.init. */
public interface PrineRelInitListener {
    void onInitCompleted();

    void onInitFailed(int errorCode);
}
