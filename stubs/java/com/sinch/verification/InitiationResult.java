// Stand-in for the Sinch verification SDK's initiation result, passed to VerificationListener.onInitiated.
package com.sinch.verification;

/** What a started verification reports on success; nothing here reads its details. */
public final class InitiationResult {
}
