// Stand-in for the ironSource mediation SDK (not served here): loads nothing, reports through the SDK listeners.
package com.ironsource.mediationsdk.logger;

/** Receives the SDK's log lines. */
public interface LogListener {
    void onLog(String tag, String message, int logLevel);
}
