// Stand-in for Facebook Stetho's entry point: initialization is a no-op (no debug bridge is started).
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    /** Does nothing: this stand-in opens no inspector socket. */
    public static void initializeWithDefaults(Context context) {
    }
}
