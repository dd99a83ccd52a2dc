// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.base;

import android.util.Log;

/** The SDK's log. */
public class PrineRelLog {
    private static final String TAG = "PrineRel";

    private PrineRelLog() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
