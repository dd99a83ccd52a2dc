// Stand-in for the Sinch verification SDK's configuration, built by SinchVerification.config().
package com.sinch.verification;

import android.content.Context;

/** Application key and context a verification runs with. */
public final class Config {

    private final String applicationKey;
    private final Context context;

    private Config(String applicationKey, Context context) {
        this.applicationKey = applicationKey;
        this.context = context;
    }

    public String getApplicationKey() {
        return applicationKey;
    }

    public Context getContext() {
        return context;
    }

    /** Collects the settings; a verification with no application key fails its initiation. */
    public static final class Builder {

        private String applicationKey;
        private Context context;

        Builder() {
        }

        public Builder applicationKey(String applicationKey) {
            this.applicationKey = applicationKey;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Config build() {
            return new Config(applicationKey, context);
        }
    }
}
