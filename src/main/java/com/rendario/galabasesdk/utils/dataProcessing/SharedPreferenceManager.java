/*
 * Writes flags to the SDK's private shared preferences file; apply() saves without waiting for the
 * disk.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

public class SharedPreferenceManager {
    public static final String PREFERENCES_NAME = "gala_base_sdk";

    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
