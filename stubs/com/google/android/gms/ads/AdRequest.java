package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for AdMob's ad request. A load is logged under "AdMob" and its result reported later on
 * the main thread; a run sets failNextLoad to make the next load fail once.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean failNextLoad;

    public void load(String adUnitId, Runnable loaded, Runnable failed) {
        Log.i("AdMob", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(failNextLoad ? failed : loaded);
        failNextLoad = false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
