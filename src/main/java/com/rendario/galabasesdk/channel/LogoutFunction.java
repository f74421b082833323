/*
 * Asks UCGameSdk to log out on the given activity. The outcome arrives as a later SDK event,
 * exceptions are only logged, and the result is always an empty string.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class LogoutFunction implements GalaSdkIFunction {
    @Override
    public Object call(String v, Activity activity) {
        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (Exception e) {
            GalaLogManager.e(e);
        }
        return "";
    }
}
