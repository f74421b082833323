/*
 * A singleton that posts analytics events as JSON to the configured server. init stores the game
 * type, the URL and the device's Android ID. send stamps the game type and device id onto each
 * event and posts it on a new thread.
 */
package com.rendario.galabasesdk.galalog.ta;

import android.app.Activity;

import com.rendario.galabasesdk.utils.deviceInfo.DeviceInfoUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the game's events to the data server.
 */
public class TAManager {
    private static final TAManager INSTANCE = new TAManager();

    private int gameType;
    private String serverUrl;
    private String deviceId;

    public static TAManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int gameType, String serverUrl) {
        this.gameType = gameType;
        this.serverUrl = serverUrl;
        // Read once here, so every later event carries the same id.
        deviceId = DeviceInfoUtil.getAndroidID(activity);
    }

    /**
     * POSTs the event as JSON off the main thread; a failure is only logged.
     */
    void send(final JSONObject event) {
        // One new thread per event keeps network I/O off the main thread; events are neither
        // queued nor retried.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // put changes the caller's JSONObject itself, adding gameType and deviceId to
                    // it.
                    byte[] body = event.put("gameType", gameType).put("deviceId", deviceId).toString()
                            .getBytes(StandardCharsets.UTF_8);
                    // Before init, serverUrl is null, so this throws and the catch below only logs
                    // the error.
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(body);
                    }
                    // getResponseCode waits for the server's reply; only the status code is
                    // logged.
                    GalaLogManager.LogI("TA report " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    GalaLogManager.e(e);
                }
            }
        }).start();
    }
}
