package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's host activity: a plain Activity with no player view. */
public class UnityPlayerActivity extends Activity {
}
