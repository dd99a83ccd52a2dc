// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.listener;

import android.view.View;

/** Events of a banner or native view (PrineRelView). */
public interface PrineRelViewListener {
    void onReady(String network, int ecpm, View adView);

    void onFail(int errorCode);

    void onClick(String network);
}
