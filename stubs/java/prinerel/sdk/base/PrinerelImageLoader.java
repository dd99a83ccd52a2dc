// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.base;

import android.widget.ImageView;

/** Loads ad images into views; with no network here it leaves each view as it is. */
public class PrinerelImageLoader {
    private static final PrinerelImageLoader INSTANCE = new PrinerelImageLoader();

    private PrinerelImageLoader() {
    }

    public static PrinerelImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadAdIcon(String url, boolean rounded, ImageView imageView) {
    }
}
