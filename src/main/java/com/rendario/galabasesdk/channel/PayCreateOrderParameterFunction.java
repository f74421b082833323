/*
 * Builds the extra order-creation parameters as a JSON string holding the account id that
 * BaseUpdateUserInfoFunction keeps in a static field; both arguments are ignored.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;

import com.rendario.galabasesdk.base.functions.BasePayCreateOrderParameterFunction;
import com.rendario.galabasesdk.base.functions.BaseUpdateUserInfoFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCreateOrderParameterFunction extends BasePayCreateOrderParameterFunction {

    @Override
    public Object call(String v, Activity activity) {

        JSONObject jsonObject = new JSONObject();
        try {
            // If sdkAccountId is still null, JSONObject.put drops the key and the result is "{}".
            jsonObject.put("sdkAccountId", BaseUpdateUserInfoFunction.sdkAccountId);
        } catch (JSONException e) {
            GalaLogManager.e(e);
        }

        return jsonObject.toString();

    }
}
