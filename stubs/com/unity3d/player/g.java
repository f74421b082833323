package com.unity3d.player;

import android.app.Activity;

/**
 * STAND-IN for the Unity engine's player, which is not part of this project: built on the game's
 * activity, it asks that activity for permissions.
 */
public class g {
    private final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
