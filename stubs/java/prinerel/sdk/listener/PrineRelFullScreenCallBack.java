// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.listener;

/** A PrineRelAdListener whose methods are no-ops to override, plus status changes. */
public abstract class PrineRelFullScreenCallBack implements PrineRelAdListener {
    @Override
    public void onReady(String network, int ecpm) {
    }

    @Override
    public void onFail(int errorCode) {
    }

    @Override
    public void onShown(String network) {
    }

    @Override
    public void onClicked(String network) {
    }

    @Override
    public void onComplete(String network) {
    }

    @Override
    public void onDismiss(String message) {
    }

    public void onStatusChanged(int statusCode) {
    }
}
