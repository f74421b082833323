/*
 * Builds one analytics event: dotType and ext become JSON fields, and commit hands the object to
 * TAManager for an asynchronous post.
 */
package com.rendario.galabasesdk.galalog.ta;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event for the data server, sent by commit().
 */
public class TAReporter {
    private final JSONObject event = new JSONObject();

    public TAReporter dotType(String dotType) {
        return put("dotType", dotType);
    }

    public TAReporter ext(JSONObject ext) {
        return put("ext", ext);
    }

    public void commit() {
        // The same object is handed over, and the sending thread adds fields to it.
        TAManager.getInstance().send(event);
    }

    private TAReporter put(String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            GalaLogManager.e(e);
        }
        return this;
    }
}
