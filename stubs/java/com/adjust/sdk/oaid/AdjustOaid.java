// Stand-in for the Adjust OAID plugin: reads no device identifier.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {
    private AdjustOaid() {
    }

    /** Does nothing: no OAID is read. */
    public static void readOaid(Context context) {
    }
}
