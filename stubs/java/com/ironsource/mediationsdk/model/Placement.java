// Stand-in for the ironSource mediation SDK (not served here): loads nothing, reports through the SDK listeners.
package com.ironsource.mediationsdk.model;

/** A named placement, as passed to the rewarded-video listener. */
public class Placement {
    private final String placementName;

    /**
     * No reward name or amount here, unlike the real class.
     */
    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName;
    }
}
