// Stand-in for the Adjust SDK's configuration: holds the settings Adjust.onCreate reads.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final Context context;
    final String appToken;
    final String environment;
    OnAttributionChangedListener onAttributionChangedListener;
    LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
