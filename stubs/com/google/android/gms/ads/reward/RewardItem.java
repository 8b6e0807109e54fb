package com.google.android.gms.ads.reward;

/** Stand-in for AdMob's reward: no member of it is read here. */
public interface RewardItem {
}
