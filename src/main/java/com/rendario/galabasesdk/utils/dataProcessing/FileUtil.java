package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

public class FileUtil {

    /**
     * A value of the SDK config; "unknow" when it is not set.
     */
    public static String readSDKPropertyInfo(Context context, String key) {
        return PropertiesHelper.getSdkConfig(context).getString(key, "unknow");
    }
}
