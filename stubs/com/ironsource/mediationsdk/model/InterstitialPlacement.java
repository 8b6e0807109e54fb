package com.ironsource.mediationsdk.model;

/** Stand-in for an ironSource placement as the account serves it: id, name and whether it is capped. */
public class InterstitialPlacement {
    private final int placementId;
    private final String placementName;
    private final boolean capped;

    InterstitialPlacement(int placementId, String placementName, boolean capped) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.capped = capped;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public boolean isCapped() {
        return capped;
    }
}
