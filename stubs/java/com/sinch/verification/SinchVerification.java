// Stand-in for the Sinch verification SDK's entry point: creates flash-call verifications that run in-process (no network).
package com.sinch.verification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point. A flash call cannot be placed here, so a started verification reports on the main
 * thread: initiation success, then the outcome chosen with {@link #setOutcome(Outcome)}
 * ({@link Outcome#VERIFIED} by default). A missing phone number or application key fails the
 * initiation.
 */
public final class SinchVerification {

    /** What a started verification reports after a successful initiation. */
    public enum Outcome {
        /** onInitiated, then onVerified: the flash call arrived and matched. */
        VERIFIED,
        /** onInitiated, then onVerificationFailed. */
        VERIFICATION_FAILED,
        /** onInitiationFailed only. */
        INITIATION_FAILED,
        /** onInitiated only: the call never arrives. */
        PENDING
    }

    private static volatile Outcome outcome = Outcome.VERIFIED;
    private static final List<String> initiatedNumbers = Collections.synchronizedList(new ArrayList<>());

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

    /** Chooses what verifications started from now on report. */
    public static void setOutcome(Outcome newOutcome) {
        outcome = newOutcome == null ? Outcome.VERIFIED : newOutcome;
    }

    public static Outcome getOutcome() {
        return outcome;
    }

    /** Phone numbers of the verifications started so far, oldest first. */
    public static List<String> getInitiatedNumbers() {
        synchronized (initiatedNumbers) {
            return new ArrayList<>(initiatedNumbers);
        }
    }

    /** Forgets the started verifications and goes back to {@link Outcome#VERIFIED}. */
    public static void reset() {
        initiatedNumbers.clear();
        outcome = Outcome.VERIFIED;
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
            initiatedNumbers.add(phoneNumber);
            final Outcome chosen = outcome;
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
            if (chosen == Outcome.INITIATION_FAILED) {
                main.post(() -> listener.onInitiationFailed(
                        new IllegalStateException("Initiation failed for " + phoneNumber)));
                return;
            }
            main.post(() -> {
                listener.onInitiated(new InitiationResult(phoneNumber, "flashcall"));
                if (chosen == Outcome.VERIFIED) {
                    listener.onVerified();
                } else if (chosen == Outcome.VERIFICATION_FAILED) {
                    listener.onVerificationFailed(
                            new IllegalStateException("Verification failed for " + phoneNumber));
                }
            });
        }
    }
}
