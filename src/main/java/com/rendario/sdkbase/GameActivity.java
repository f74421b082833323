/*
 * Forwards the activity's lifecycle callbacks to a fixed list of observers: the common game
 * observer first, then the subclass's SDK observer, and each callback reaches them in that order.
 * Permission results go straight to the shared permission manager singleton instead of the
 * observers.
 */
package com.rendario.sdkbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rendario.galabasesdk.lifecycle.LifecycleObserver;
import com.rendario.galabasesdk.permission.GalaPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity: it runs the common observer and the channel's SDK observer through its
 * lifecycle.
 */
public abstract class GameActivity extends Activity {
    private final List<LifecycleObserver> observers = new ArrayList<>();

    protected abstract LifecycleObserver getSdkLifecycleObserver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observers.add(new CommonGameLifecycleObserver());
        // The subclass supplies its SDK observer once per onCreate; it is added after the common
        // one, so it always sees each callback second.
        observers.add(getSdkLifecycleObserver());
        for (LifecycleObserver observer : observers) {
            observer.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (LifecycleObserver observer : observers) {
            observer.onNewIntent(this, intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (LifecycleObserver observer : observers) {
            observer.onWindowFocusChanged(this, hasFocus);
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are told before super.onDestroy, so they release their resources while the
        // activity has not yet finished being destroyed.
        for (LifecycleObserver observer : observers) {
            observer.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        GalaPermissionManager.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }
}
