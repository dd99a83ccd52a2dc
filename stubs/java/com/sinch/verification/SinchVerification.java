// Stand-in for the Sinch verification SDK's entry point: creates flash-call verifications that run in-process (no network).
package com.sinch.verification;

import android.os.Handler;
import android.os.Looper;

/**
 * Entry point. A flash call cannot be placed here, so a started verification reports on the main
 * thread: initiation success, then verified. A missing phone number or application key fails the
 * initiation.
 */
public final class SinchVerification {

    private SinchVerification() {
    }

    public static Config.Builder config() {
        return new Config.Builder();
    }

    /** The last argument is accepted and has no effect here. */
    public static Verification createFlashCallVerification(
            Config config, String phoneNumber, VerificationListener listener, boolean option) {
        if (config == null) {
            throw new IllegalArgumentException("config is required");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is required");
        }
        return new FlashCallVerification(config.getApplicationKey(), phoneNumber, listener);
    }

    private static final class FlashCallVerification implements Verification {

        private final String applicationKey;
        private final String phoneNumber;
        private final VerificationListener listener;
        private boolean initiated;

        FlashCallVerification(String applicationKey, String phoneNumber, VerificationListener listener) {
            this.applicationKey = applicationKey;
            this.phoneNumber = phoneNumber;
            this.listener = listener;
        }

        @Override
        public void initiate() {
            if (initiated) {
                return;
            }
            initiated = true;
            final Handler main = new Handler(Looper.getMainLooper());
            if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                main.post(() -> listener.onInitiationFailed(
                        new IllegalArgumentException("A phone number is required")));
                return;
            }
            if (applicationKey == null || applicationKey.trim().isEmpty()) {
                main.post(() -> listener.onInitiationFailed(
                        new IllegalStateException("An application key is required")));
                return;
            }
            // No call is placed, so success and verified come together; the SDK verifies only once
            // the flash call arrives.
            main.post(() -> {
                listener.onInitiated(new InitiationResult());
                listener.onVerified();
            });
        }
    }
}
