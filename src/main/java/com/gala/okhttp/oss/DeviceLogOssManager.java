/*
 * Builds a JSON status string about the device log file and the device for the game. If a put
 * fails, the error is logged and any fields put before it are still returned.
 */
package com.gala.okhttp.oss;

import android.os.Build;

import com.rendario.galabasesdk.galalog.logcat.LogcatManager;
import com.rendario.galabasesdk.utils.deviceInfo.DeviceInfoUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class DeviceLogOssManager {

    /**
     * The device log's state and the device, as JSON for the game.
     */
    public static String getExtraDataForGame() {
        File logFile = LogcatManager.getLogFile();
        JSONObject jsonObject = new JSONObject();
        try {
            // deviceLog is true whenever the device log is on, even before anything is written. In
            // that case File.length() reports 0 for a file not yet created.
            jsonObject.put("deviceLog", logFile != null)
                    .put("deviceLogSize", logFile == null ? 0 : logFile.length())
                    .put("model", DeviceInfoUtil.getSystemModel())
                    .put("androidVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            GalaLogManager.e(e);
        }
        return jsonObject.toString();
    }
}
