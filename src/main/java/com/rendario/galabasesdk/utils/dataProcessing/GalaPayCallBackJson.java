/*
 * Builds the JSON string handed to the game after a payment, from the lists of order ids and
 * receipts.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GalaPayCallBackJson {

    /**
     * The pay callback for the game: {"orderIds": [...], "receipts": [...]}; null receipts are
     * left out.
     */
    public static String Create(ArrayList<String> orderIds, ArrayList<String> receipts) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderIds", new JSONArray(orderIds));
            if (receipts != null) {
                jsonObject.put("receipts", new JSONArray(receipts));
            }
        } catch (JSONException e) {
            // The exception is logged, and whatever was put before it is still returned.
            GalaLogManager.e(e);
        }
        return jsonObject.toString();
    }
}
