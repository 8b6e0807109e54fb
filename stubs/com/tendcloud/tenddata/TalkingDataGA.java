package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/** Stand-in for the TalkingData game analytics SDK: logs what it is given under "TalkingData". */
public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        // Only logs here; TalkingData's own init starts the SDK's data collection.
        Log.i("TalkingData", "init " + appId + " " + channelId);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onPause(Activity activity) {
        Log.i("TalkingData", "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i("TalkingData", "onResume");
    }
}
