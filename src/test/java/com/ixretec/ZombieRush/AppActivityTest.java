/*
 * Drives AppActivity through Robolectric's lifecycle and checks, from the Android log and
 * System.out, which SDK calls and Unity messages its methods set off. Setup seeds two ironSource
 * placements and a device id before the activity is built, so onCreate sees them. Tests that count
 * calls clear the log first, and idle the main looper where a posted AdMob load result matters.
 */
package com.ixretec.ZombieRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Starts AppActivity as Android would and makes the game's calls; what Unity gets is read from the log. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Unity lines read object.method: text, so this prefix means messages to GameSdkManager's
     * AndroidCallBack.
     */
    private static final String UNITY = "GameSdkManager.AndroidCallBack: ";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    /**
     * Saved per test before setup swaps System.out, so restoreStdout can put it back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void startActivity() {
        System.setOut(new PrintStream(printed, true));
        // placements is static and outlives each test, so it is emptied first; Home goes in first,
        // making it the default placement, and only Shop is capped.
        IronSource.placements.clear();
        IronSource.placements.put("Home", new Placement(1, "Home", "Coins", 10, false));
        IronSource.placements.put("Shop", new Placement(2, "Shop", "Gems", 5, true));
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        controller = Robolectric.buildActivity(AppActivity.class);
        // Must be written before setup() runs onCreate; the test expects TalkingData's account id,
        // device-1, to come from it.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity = controller.setup().get();
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /**
     * Messages under one tag in logged order; entries, start-up ones included, stay until
     * ShadowLog.clear().
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(entry -> entry.msg).collect(Collectors.toList());
    }

    /**
     * Moves lastDate back 180000 ms by reflection, so the next showAdInterstitial is past the
     * cooldown if that is no longer than three minutes.
     */
    private void passCooldown() throws Exception {
        Field lastDate = AppActivity.class.getDeclaredField("lastDate");
        lastDate.setAccessible(true);
        lastDate.setLong(activity, lastDate.getLong(activity) - 180000L);
    }

    @Test
    public void startsAnalyticsAndAdSdks() {
        assertSame(activity, AppActivity.mainActivity);
        assertSame(activity.getApplicationContext(), AppActivity.mainContext);
        assertEquals(List.of("init YOUR_TALKING_DATA_APP_ID YOUR_TALKING_DATA_CHANNEL_ID", "account device-1 ANONYMOUS", "onResume"),
                log("TalkingData"));
        // The listeners must precede init, since init reports rewarded-video availability to its
        // listener at once.
        assertEquals(List.of("setRewardedVideoListener", "setInterstitialListener", "init YOUR_IRONSOURCE_APP_KEY"), log("IronSource"));
        assertEquals(List.of("analytics started"), log("Firebase"));
        assertEquals(List.of("initialize YOUR_ADMOB_APP_ID", "load YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "load YOUR_ADMOB_REWARDED_UNIT_ID",
                "load YOUR_ADMOB_BANNER_UNIT_ID"), log("AdMob"));
        assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());
        assertTrue(log("FacebookSDK.AppEvents").toString().contains("sentFriendRequest"));
    }

    @Test
    public void pauseAndResumeReachTalkingData() {
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(List.of("onPause", "onResume"), log("TalkingData"));
    }

    @Test
    public void adMobInterstitialKeepsItsCooldownAndRetriesAFailedLoad() throws Exception {
        String show = "show YOUR_ADMOB_INTERSTITIAL_UNIT_ID", load = "load YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        ShadowLog.clear();
        // Only the reload after this first show fails; idling delivers that failure, which is
        // expected to start one retry.
        AdRequest.failNextLoad = true;
        activity.showAdInterstitial(); // the next load fails
        shadowOf(Looper.getMainLooper()).idle();
        activity.showAdInterstitial(); // inside the cooldown
        // Show of the setup ad, the failing reload, then the retry; the cooldown call adds
        // nothing.
        assertEquals(List.of(show, load, load), log("AdMob"));
        passCooldown();
        activity.showAdInterstitial();
        passCooldown();
        activity.showAdInterstitial(); // none loaded yet
        // The third call shows the retried ad and reloads, but that result is never idled in, so
        // the fourth adds no line.
        assertEquals(List.of(show, load, load, show, load), log("AdMob"));
        assertEquals(Collections.nCopies(4, UNITY + "Interstitial"), log("Unity"));
    }

    @Test
    public void adMobRewardedVideoShowsOnlyALoadedOne() {
        ShadowLog.clear();
        // Shows the ad loaded at setup and starts a reload whose result waits on the looper, which
        // this test never idles.
        activity.showAdRewardedVideo();
        activity.showAdRewardedVideo(); // the next one is still loading
        assertEquals(List.of("show YOUR_ADMOB_REWARDED_UNIT_ID", "load YOUR_ADMOB_REWARDED_UNIT_ID"), log("AdMob"));
    }

    @Test
    public void adMobBannerIsOnScreenAndReloadsAfterACloseOrAFailure() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AdView);
        ShadowLog.clear();
        // The click's close is expected to reload the banner; that load fails, and idling delivers
        // the failure, which is expected to start one more load.
        AdRequest.failNextLoad = true;
        content.getChildAt(0).performClick(); // opens and closes the ad
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load YOUR_ADMOB_BANNER_UNIT_ID", "load YOUR_ADMOB_BANNER_UNIT_ID"), log("AdMob"));
    }

    @Test
    public void ironSourceRewardedVideoSendsItsRewardToUnity() {
        // Shop gives Gems 5, the no-argument call uses the first placement, Home, for Coins 10,
        // and Nowhere prints a failure.
        activity.showISRewardedVideo("Shop");
        activity.showISRewardedVideo();
        activity.showISRewardedVideo("Nowhere");
        // With an empty map, IronSource.showRewardedVideo() would throw NoSuchElementException, so
        // the next call must check availability first.
        IronSource.placements.clear();
        activity.showISRewardedVideo(); // none available
        assertEquals(List.of(UNITY + "Rewarded Gems 5", UNITY + "Rewarded Coins 10"), log("Unity"));
        assertEquals("RewardedVideoAdShowFailed___no placement Nowhere", printed.toString());
    }

    @Test
    public void ironSourceInterstitialLoadsWhenNoneIsReadyAndSkipsCappedPlacements() {
        // Trace: the unready Home call loads, the capped Shop call does nothing, each show uses up
        // the ready ad, and Nowhere, not capped, fails inside IronSource.
        ShadowLog.clear();
        activity.showISInterstitial("Home"); // none ready
        activity.showISInterstitial("Shop"); // capped
        activity.showISInterstitial("Home");
        activity.loadISInterstitial();
        activity.showISInterstitial();
        activity.loadISInterstitial();
        activity.showISInterstitial("Nowhere");
        IronSource.placements.clear();
        activity.loadISInterstitial();
        assertEquals(List.of("loadInterstitial", "showInterstitial Home", "loadInterstitial", "showInterstitial Home", "loadInterstitial",
                "loadInterstitial"), log("IronSource"));
        assertEquals("InterstitialAdShowFailed___no ad for placement NowhereInterstitialAdLoadFailed___no ads to load", printed.toString());
    }

    @Test
    public void interstitialPlacementInfoIsIdAndName() {
        assertEquals("1 Home", activity.GetInterstitialPlacementInfo("Home"));
        assertEquals("2 Shop", activity.GetInterstitialPlacementInfo("Shop"));
    }

    @Test
    public void showToastShowsTheTextLong() {
        activity.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void logSentFriendRequestEventReachesFacebook() {
        ShadowLog.clear();
        activity.logSentFriendRequestEvent();
        assertTrue(log("FacebookSDK.AppEvents").toString().contains("sentFriendRequest"));
    }
}
