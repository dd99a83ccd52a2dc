// Stand-in for the Sinch verification SDK's initiation result, passed to VerificationListener.onInitiated.
package com.sinch.verification;

/** What a started verification reports on success: the number it was started for and its method. */
public final class InitiationResult {

    private final String phoneNumber;
    private final String method;

    public InitiationResult(String phoneNumber, String method) {
        this.phoneNumber = phoneNumber;
        this.method = method;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMethod() {
        return method;
    }

    @Override
    public String toString() {
        return "InitiationResult{method=" + method + ", phoneNumber=" + phoneNumber + "}";
    }
}
