/*
 * Reads the device's Android ID setting and its model name, used in analytics and device-log
 * reports.
 */
package com.rendario.galabasesdk.utils.deviceInfo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoUtil {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
