package com.rendario.galabasesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: it starts the game activity and finishes.
 */
public abstract class GalaBaseInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap on a task that is already running brings it to the front with a new
        // instance of this activity; the game is already there, so this one just goes away.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            doWhenActivityDuplicate();
            finish();
            return;
        }
        doWhenActivityNormal();
        initSplashData();
        initGame();
    }

    public abstract void initSplashData();

    public abstract void doWhenActivityNormal();

    public abstract void doWhenActivityDuplicate();

    public abstract void initGame();

    /**
     * The class name of an activity of this app: the package name and the given suffix.
     */
    public String getActivities(Context context, String suffix) {
        return context.getPackageName() + suffix;
    }

    public void baseStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
