package com.rendario.galapushsdk.push.base;

import android.content.Intent;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;

/**
 * Finds the payload of a push that opened the app and hands it to the listener.
 */
public class GalaPushHelper {
    /**
     * The intent extra that holds a push message's payload (JSON).
     */
    public static final String EXTRA_PAYLOAD = "gala_push_payload";

    public interface OnPayloadParsedListener {
        void onPayloadParsed(Payload payload);
    }

    private static final GalaPushHelper INSTANCE = new GalaPushHelper();

    private OnPayloadParsedListener onPayloadParsedListener;

    public static GalaPushHelper getInstance() {
        return INSTANCE;
    }

    public void setOnPayloadParsedListener(OnPayloadParsedListener listener) {
        onPayloadParsedListener = listener;
    }

    public void handlePushOpenIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
        if (json == null || onPayloadParsedListener == null) {
            return;
        }
        try {
            onPayloadParsedListener.onPayloadParsed(new Payload(json));
        } catch (JSONException e) {
            GalaLogManager.e(e);
        }
    }
}
