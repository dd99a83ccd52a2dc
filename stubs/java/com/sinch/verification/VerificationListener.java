// Stand-in for the Sinch verification SDK's listener: the callbacks a verification reports through.
package com.sinch.verification;

/** Receives the outcome of a {@link Verification}; callbacks arrive on the main thread. */
public interface VerificationListener {

    void onInitiated(InitiationResult initiationResult);

    void onInitiationFailed(Exception exception);

    void onVerified();

    void onVerificationFailed(Exception exception);

    void onVerificationFallback();
}
