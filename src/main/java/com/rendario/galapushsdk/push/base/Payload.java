package com.rendario.galapushsdk.push.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data a push message carries.
 */
public class Payload {
    private final JSONObject json;

    public Payload(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /**
     * The properties to report when the push was opened; null when it has none.
     */
    public JSONObject getOpsReceiptProperties() {
        return json.optJSONObject("opsReceiptProperties");
    }
}
