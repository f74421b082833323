/*
 * Parses the JSON payload of a game function call and keeps the role and zone strings for
 * subclasses. The call always returns an empty string.
 */
package com.rendario.galabasesdk.base.functions;

import android.app.Activity;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the role fields from the game's JSON; a payload with sdkAccountId also stores the account.
 */
public class BaseUpdateUserInfoFunction implements GalaSdkIFunction {
    /**
     * Static, so the last account id seen is shared by every instance and survives later payloads
     * that omit it.
     */
    public static String sdkAccountId;

    protected String roleId;
    protected String roleName;
    protected String roleLevel;
    protected String roleCTime;
    protected String zoneId;
    protected String zoneName;

    @Override
    public Object call(String v, Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject(v);
            if (jsonObject.has("sdkAccountId")) {
                sdkAccountId = jsonObject.getString("sdkAccountId");
            }
            // optString gives "" for a missing key, so a payload without roleId clears the value
            // stored earlier.
            roleId = jsonObject.optString("roleId");
            roleName = jsonObject.optString("roleName");
            roleLevel = jsonObject.optString("roleLevel");
            roleCTime = jsonObject.optString("roleCTime");
            zoneId = jsonObject.optString("zoneId");
            zoneName = jsonObject.optString("zoneName");
        } catch (JSONException e) {
            // A malformed payload fails while parsing, before any field is touched, and the call
            // still returns "".
            GalaLogManager.e(e);
        }
        return "";
    }
}
