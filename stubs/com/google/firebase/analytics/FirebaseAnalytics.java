package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Firebase Analytics: logs its start under "Firebase". */
public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        Log.i("Firebase", "analytics started");
        return new FirebaseAnalytics();
    }
}
