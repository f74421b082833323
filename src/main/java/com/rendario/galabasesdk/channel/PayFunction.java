/*
 * Turns the game's payment JSON into UCGameSdk pay parameters and starts the payment on the given
 * activity. The input must carry orderId, currencyAmount, notifyUrl, sdkAccountId and orderSign. A
 * missing key or a bad value ends in the catch block, which logs the error and sends a pay-fail
 * event to the game. The call always returns an empty string, and results come back later through
 * SDK events.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayFunction implements GalaSdkIFunction {
    @Override
    public Object call(String v, Activity activity) {
        // Declared outside the try so the failure event can carry it; if parsing fails before
        // orderId is read, the event is sent with null.
        String orderId = null;


        try {
            JSONObject jsonObject = new JSONObject(v);
            orderId = jsonObject.getString("orderId");

            Map<String, String> payMap = new HashMap<>();
            // Cents to yuan with two places: "1299" gives "12.99" and "50" gives "0.50";
            // decimals such as "12.5" throw.
            payMap.put("amount", BigDecimal.valueOf(Integer.parseInt(jsonObject.getString("currencyAmount")), 2).toPlainString());
            payMap.put("notifyUrl", jsonObject.getString("notifyUrl"));
            payMap.put("cpOrderId", orderId);
            payMap.put("accountId", jsonObject.getString("sdkAccountId"));
            //支付签名类型固定为 MD5
            payMap.put("signType", "MD5");
            payMap.put("sign", jsonObject.getString("orderSign"));

            //支付参数：
            SDKParams params = new SDKParams();
            params.putAll(payMap);
            UCGameSdk.defaultSdk().pay(activity, params);

        } catch (Exception e) {
            GalaLogManager.e(e);
            LogManager.platform().error("支付异常：" + Log.getStackTraceString(e), "九游支付打点");
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
        }

        return "";
    }

}
