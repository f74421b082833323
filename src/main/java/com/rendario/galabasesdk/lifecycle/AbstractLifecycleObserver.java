/*
 * Every one of the four LifecycleObserver callbacks is a no-op here, so a super call from an
 * override, as in BaseGameLifecycleObserver, has no effect.
 */
package com.rendario.galabasesdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Empty callbacks, so an observer overrides only those it needs.
 */
public abstract class AbstractLifecycleObserver implements LifecycleObserver {
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
