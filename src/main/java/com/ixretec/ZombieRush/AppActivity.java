/*
 * Starts the Unity player activity, sets up TalkingData, IronSource, Firebase Analytics, AdMob and
 * Facebook event logging in onCreate, then exposes public methods that show IronSource and AdMob
 * interstitials and rewarded videos. Results go back to Unity through unityCallBack as
 * space-joined strings such as "Interstitial" or "Rewarded name amount". The static mainActivity
 * and mainContext are assigned before any SDK setup, because the AdMob setup and its listeners
 * reach the ad objects through them. AdMob interstitials are limited to one attempt per 180
 * seconds using lastDate, and AdMob listeners request a new ad after each close.
 */
package com.ixretec.ZombieRush;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Date;

public class AppActivity extends UnityPlayerActivity {
    /**
     * Assigned in onCreate; initAdmob's UI-thread runnable and the AdMob listeners reach every ad
     * field through it, so it must be set before initAdmob runs.
     */
    public static AppActivity mainActivity;
    public static Context mainContext;
    private AppEventsLogger logger;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView adView;
    /**
     * Epoch milliseconds of the last AdMob interstitial attempt that got past the 180-second limit
     * in showAdInterstitial.
     */
    private long lastDate;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These static fields must be set first, since initAdmob and initFB read mainActivity and
        // mainContext.
        mainActivity = this;
        mainContext = this.getApplicationContext();
        TalkingDataGA.init(this, getResources().getString(R.string.talking_app_id), getResources().getString(R.string.talking_channel_id));
        // The TalkingData account is the device id, marked anonymous.
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        initIronSource();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initAdmob();
        initFB();

        // Backdating by 180000 ms lets the first showAdInterstitial pass the limit: right after
        // startup, (curDate - lastDate) / 1000 is 180, which is not below 180.
        lastDate = new Date().getTime() - 180000L;
    }

    /**
     * Sets the Facebook app id and builds the event logger on the application context, then logs
     * one "sentFriendRequest" event, so each onCreate logs that event once.
     */
    private void initFB() {
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.getApplicationContext();
        // logger is null until this line, and logSentFriendRequestEvent dereferences it, so the
        // logger must be created before that call.
        logger = AppEventsLogger.newLogger(mainContext);
        logSentFriendRequestEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TalkingData session timing follows the activity lifecycle through this call and the
        // matching onResume call.
        TalkingDataGA.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataGA.onResume(this);
    }

    private void initAdmob() {
        // Initializes AdMob, creates the interstitial with its unit id, and gets the shared
        // rewarded-video instance. Listener setup, first loads and the banner view are then posted
        // to the UI thread.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        //inter
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mainContext);
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // A failed interstitial load requests another one at once, so requests
                            // repeat until one succeeds.
                            mainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The next interstitial is preloaded, then Unity gets "Interstitial".
                            // showAdInterstitial sends the same message when it is throttled or
                            // nothing is loaded, so Unity receives it whether or not an ad was
                            // shown.
                            mainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            unityCallBack(joinWithSpaces("Interstitial"));
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    mainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    mainActivity.mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            // The rewarded ad is reloaded only after it closes. onRewarded is
                            // empty, so the AdMob rewarded path sends nothing to Unity.
                            mainActivity.mRewardedVideoAd.loadAd(getResources().getString(R.string.admob_rewarded_unit_id), new AdRequest.Builder().build());
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }
                    });
                    // First rewarded-video request; later requests come only from
                    // onRewardedVideoAdClosed.
                    mainActivity.mRewardedVideoAd.loadAd(getResources().getString(R.string.admob_rewarded_unit_id), new AdRequest.Builder().build());

                    //banner
                    mainActivity.adView = new AdView(mainContext);
                    mainActivity.adView.setAdSize(AdSize.BANNER);
                    mainActivity.adView.setAdUnitId(getResources().getString(R.string.admob_banner_unit_id));
                    mainActivity.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // As with the interstitial, a failed banner load requests another ad
                            // at once.
                            mainActivity.adView.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdClosed() {
                            mainActivity.adView.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    mainActivity.adView.loadAd(new AdRequest.Builder().build());
                    // The banner is laid over the Unity content as an extra content view, sized to
                    // wrap its content.
                    mainActivity.addContentView(mainActivity.adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            });
        } catch (Exception e) {

        }
    }

    private void initIronSource() {
        //set rewarded video listener
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                String rewardName = placement.getRewardName();
                int rewardAmount = placement.getRewardAmount();
                // Only the reward callback reports to Unity. For example, reward name "Coins" with
                // amount 50 sends "Rewarded Coins 50".
                unityCallBack(joinWithSpaces("Rewarded", rewardName, String.valueOf(rewardAmount)));
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                System.out.print("RewardedVideoAdShowFailed___" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });

        //set interstitial listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Load and show failures are only printed to standard output. Unity is not told.
                System.out.print("InterstitialAdLoadFailed___" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                System.out.print("InterstitialAdShowFailed___" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });


        IronSource.init(this, getResources().getString(R.string.ironsource_app_key));
    }

    //fb tracking
    public void logSentFriendRequestEvent() {
        logger.logEvent("sentFriendRequest");
    }

    /**
     * If no rewarded video is available, nothing is shown and Unity gets no callback.
     */
    public void showISRewardedVideo(String placementName) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(placementName);
        }
    }

    public void showISRewardedVideo() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    public void loadISInterstitial() {
        IronSource.loadInterstitial();
    }

    /**
     * When no interstitial is ready, this starts a load and returns without showing, so the caller
     * must call again later. A ready but capped placement is also skipped without a callback.
     */
    public void showISInterstitial(String placementName) {
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
            return;
        }
        if (!IronSource.isInterstitialPlacementCapped(placementName)) {
            IronSource.showInterstitial(placementName);
        }
    }

    public void showISInterstitial() {
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
            return;
        }
        if (!IronSource.isInterstitialPlacementCapped("")) {
            IronSource.showInterstitial();
        }
    }

    public void showAdInterstitial() {
        // Seconds use integer division. For example, 179999 ms since lastDate gives 179, which is
        // below 180, so Unity gets "Interstitial" at once and no ad is shown.
        long curDate = new Date().getTime();
        if ((curDate - lastDate) / 1000 < 180) {
            unityCallBack(joinWithSpaces("Interstitial"));
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // lastDate is updated even when no ad is loaded, so a failed attempt still starts
                // a new 180-second window.
                lastDate = curDate;
                if (mainActivity.mInterstitialAd.isLoaded())
                    mainActivity.mInterstitialAd.show();
                else
                    unityCallBack(joinWithSpaces("Interstitial"));
            }
        });

    }

    public void showAdRewardedVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no rewarded ad is loaded, nothing happens and Unity is not told.
                if (mainActivity.mRewardedVideoAd.isLoaded())
                    mainActivity.mRewardedVideoAd.show();
            }
        });

    }

    public String GetInterstitialPlacementInfo(String placementName) {
        InterstitialPlacement place = IronSource.getInterstitialPlacementInfo(placementName);
        // Returns the placement id and name joined by a space. For example, id 3 and name "Home"
        // give "3 Home".
        return joinWithSpaces(String.valueOf(place.getPlacementId()), place.getPlacementName());
    }

    public void showToast(String text) {
        // The toast is shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void unityCallBack(String text) {
        // Sends text to the AndroidCallBack method of the Unity GameObject named "GameSdkManager".
        UnityPlayer.UnitySendMessage("GameSdkManager", "AndroidCallBack", text);
    }

    /**
     * Puts one space between values, with none at the end. For example, ("Rewarded", "Coins",
     * "50") gives "Rewarded Coins 50", one value is returned unchanged, and no values give an
     * empty string.
     */
    private String joinWithSpaces(String... values) {
        String joined = "";
        for (int i = 0; i < values.length; i++) {
            joined += values[i];
            // Breaking after the last value keeps a trailing space out of the result.
            if (i == values.length - 1) break;
            joined += " ";
        }
        return joined;
    }
}
