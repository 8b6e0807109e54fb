package com.ironsource.mediationsdk.model;

/** Stand-in for an ironSource placement with the reward that a rewarded video on it gives. */
public class Placement extends InterstitialPlacement {
    private final String rewardName;
    private final int rewardAmount;

    public Placement(int placementId, String placementName, String rewardName, int rewardAmount, boolean capped) {
        super(placementId, placementName, capped);
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
