package com.rendario.galabasesdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity callbacks that GameActivity hands on to each observer.
 */
public interface LifecycleObserver {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onNewIntent(Activity activity, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onDestroy(Activity activity);
}
