/*
 * Triggers UCGameSdk's exit flow on the given activity and ignores the argument string; any
 * exception is only logged, and the result is always an empty string.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class ExitFunction implements GalaSdkIFunction {
    @Override
    public Object call(String v, Activity activity) {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            GalaLogManager.e(e);
        }
        return "";
    }
}
