// Stand-in for React Native's ReactApplicationContext: the ReactContext handed to native modules, wrapping the application context.
package com.facebook.react.bridge;

import android.content.Context;

/** Wraps the given context's application context (or the context itself when it has none). */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        // The real class wraps getApplicationContext() as returned, without this fallback.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
