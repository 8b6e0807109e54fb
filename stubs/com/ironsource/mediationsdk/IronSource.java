package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ironSource SDK: it serves the placements a run puts in placements, the first
 * being the default. Calls are logged under "IronSource", ad events reported to the listeners.
 */
public class IronSource {
    public static final Map<String, Placement> placements = new LinkedHashMap<>();
    private static final String TAG = "IronSource";
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static String appKey;
    private static boolean interstitialReady;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        Log.i(TAG, "setRewardedVideoListener");
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        Log.i(TAG, "setInterstitialListener");
        interstitialListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        IronSource.appKey = appKey;
        interstitialReady = false;
        // Reports availability at once and needs the listener set before init; the ironSource SDK
        // reports availability later, as ads load.
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(isRewardedVideoAvailable());
    }

    private static boolean servesAds() {
        return appKey != null && !placements.isEmpty();
    }

    public static boolean isRewardedVideoAvailable() {
        return servesAds();
    }

    public static void showRewardedVideo() {
        // Throws NoSuchElementException when placements is empty, where the ironSource SDK reports
        // a show failure to the listener instead.
        showRewardedVideo(placements.keySet().iterator().next());
    }

    public static void showRewardedVideo(String placementName) {
        Placement placement = placements.get(placementName);
        if (placement == null) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("no placement " + placementName));
            return;
        }
        Log.i(TAG, "showRewardedVideo " + placementName);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        // Loads at once, succeeding whenever placements exist; the ironSource SDK loads over the
        // network and reports the result later.
        interstitialReady = servesAds();
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("no ads to load"));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        Placement placement = placements.get(placementName);
        return placement != null && placement.isCapped();
    }

    public static void showInterstitial() {
        showInterstitial(placements.keySet().iterator().next());
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady || !placements.containsKey(placementName)) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no ad for placement " + placementName));
            return;
        }
        Log.i(TAG, "showInterstitial " + placementName);
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static InterstitialPlacement getInterstitialPlacementInfo(String placementName) {
        return placements.get(placementName);
    }
}
