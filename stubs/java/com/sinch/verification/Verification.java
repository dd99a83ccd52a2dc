// Stand-in for the Sinch verification SDK's verification handle, returned by SinchVerification.createFlashCallVerification.
package com.sinch.verification;

/** A verification that has been created but not yet started. */
public interface Verification {

    /** Starts the verification; the outcome is reported to the listener given when it was created. */
    void initiate();
}
