/*
 * Starts the UCGameSdk login on the given activity and ignores the argument string; success or
 * failure normally comes back later through SdkEventReceiverImpl.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class LoginFunction implements GalaSdkIFunction {

    @Override
    public Object call(String v, Activity activity) {
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (Exception e) {
            GalaLogManager.e(e);
            // A failure thrown by the call itself still sends a login-fail event to all listeners,
            // the same event the receiver sends for an asynchronous login failure.
            LogManager.platform().error("登录异常：" + Log.getStackTraceString(e), "九游登录打点");
            GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail", null);
        }
        return "";
    }
}
