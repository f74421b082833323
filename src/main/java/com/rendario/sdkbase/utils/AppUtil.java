package com.rendario.sdkbase.utils;

import android.content.Context;

public class AppUtil {

    /**
     * The hot-update version the game keeps in its player prefs; "" when none is stored.
     */
    public static String getHotVersion(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .getString("hotVersion", "");
    }
}
