package com.rendario.galabasesdk.utils.Interaction;

import android.app.Activity;
import android.content.Intent;

import com.rendario.galabasesdk.base.GalaBaseSdkManager;

/**
 * Sends the SDK's events to the game, and to the app's other screens.
 */
public class GalaBaseSdkInteractionHelper {
    /**
     * The app-internal broadcast of dispatchEventToAll, with the extras "event" and "data".
     */
    public static final String ACTION_SDK_EVENT = "com.rendario.galabasesdk.SDK_EVENT";

    /**
     * How the game hears the SDK's events.
     */
    public interface GameEventListener {
        void onEvent(String event, String data);
    }

    private static GameEventListener gameEventListener;

    public static void setGameEventListener(GameEventListener listener) {
        gameEventListener = listener;
    }

    public static void dispatchEventToGame(String event) {
        dispatchEventToGame(event, null);
    }

    public static void dispatchEventToGame(String event, String data) {
        if (gameEventListener != null) {
            gameEventListener.onEvent(event, data);
        }
    }

    public static void dispatchEventToAll(String event, String data) {
        dispatchEventToGame(event, data);
        Activity activity = GalaBaseSdkManager.getGalaBaseSdkManagerInstance().getActivity();
        if (activity != null) {
            activity.sendBroadcast(new Intent(ACTION_SDK_EVENT).setPackage(activity.getPackageName())
                    .putExtra("event", event).putExtra("data", data));
        }
    }
}
