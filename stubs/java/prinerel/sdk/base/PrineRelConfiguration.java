// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.base;

import android.app.Activity;

/** What PrineRel.init needs: the activity, the app id and the privacy flags. */
public class PrineRelConfiguration {
    final Activity activity;
    final String appId;
    final boolean subjectToGDPR;
    final Boolean userConsent;
    final Boolean userChild;

    private PrineRelConfiguration(Builder builder) {
        this.activity = builder.activity;
        this.appId = builder.appId;
        this.subjectToGDPR = builder.subjectToGDPR;
        this.userConsent = builder.userConsent;
        this.userChild = builder.userChild;
    }

    public static class Builder {
        private final Activity activity;
        private final String appId;
        private boolean subjectToGDPR;
        private Boolean userConsent;
        private Boolean userChild;

        public Builder(Activity activity, String appId) {
            this.activity = activity;
            this.appId = appId;
        }

        public Builder setSubjectToGDPR(boolean subjectToGDPR) {
            this.subjectToGDPR = subjectToGDPR;
            return this;
        }

        public Builder setUserConsent(boolean userConsent) {
            this.userConsent = userConsent;
            return this;
        }

        public Builder setUserChild(boolean userChild) {
            this.userChild = userChild;
            return this;
        }

        public PrineRelConfiguration build() {
            return new PrineRelConfiguration(this);
        }
    }
}
