// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.listener;

/** Events of a full-screen ad (PrineRelInterstitial). */
public interface PrineRelAdListener {
    void onReady(String network, int ecpm);

    void onFail(int errorCode);

    void onShown(String network);

    void onClicked(String network);

    void onComplete(String network);

    void onDismiss(String message);
}
