/*
 * Caches the installed package's versionName in a static field. It stays empty until initData
 * runs, and it also stays empty if the package lookup fails, which is only logged.
 */
package com.rendario.sdkbase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class SDKData {
    public static String versionName = "";

    public static void initData(Activity activity) {
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            GalaLogManager.e(e);
        }
    }
}
