// Stand-in for the Adjust SDK's attribution record; the stand-in only ever produces an empty one.
package com.adjust.sdk;

/**
 * Only network here; the real record also has tracker, campaign, adgroup and creative fields.
 */
public class AdjustAttribution {
    /** The attributed network; null when no attribution is known. */
    public String network;

    public AdjustAttribution() {
    }

    @Override
    public String toString() {
        return "AdjustAttribution{network=" + network + "}";
    }
}
