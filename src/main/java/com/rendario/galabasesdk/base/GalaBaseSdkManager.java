package com.rendario.galabasesdk.base;

import android.app.Activity;

import com.rendario.galabasesdk.base.interfaces.CustomFunctionListener;
import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The functions the game calls by name, and the activity they run on.
 */
public class GalaBaseSdkManager {
    private static final GalaBaseSdkManager INSTANCE = new GalaBaseSdkManager();

    private final Map<String, GalaSdkIFunction> functionMap = new HashMap<>();
    private CustomFunctionListener customFunctionListener;
    private Activity activity;

    public static GalaBaseSdkManager getGalaBaseSdkManagerInstance() {
        return INSTANCE;
    }

    public void putAndCoverGalaBaseSdkFunction2Map(String name, GalaSdkIFunction function) {
        functionMap.put(name, function);
    }

    public void setCustomFunctionListener(CustomFunctionListener listener) {
        customFunctionListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The game's call: the function registered under name runs; a name with none goes to the
     * custom function listener, and "" comes back when there is no listener either.
     */
    public String callFunction(String name, String params) {
        GalaSdkIFunction function = functionMap.get(name);
        if (function != null) {
            return String.valueOf(function.call(params, activity));
        }
        return customFunctionListener == null ? "" : customFunctionListener.onEvent(name, params);
    }
}
