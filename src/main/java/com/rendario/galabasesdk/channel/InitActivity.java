/*
 * Launch activity whose splash, normal and duplicate hooks do nothing. initGame gets a class name
 * from getActivities using the ".GameEntry" suffix and starts that class. If the class cannot be
 * found, the error is logged and nothing is started.
 */
package com.rendario.galabasesdk.channel;

import com.rendario.galabasesdk.base.GalaBaseInitActivity;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class InitActivity extends GalaBaseInitActivity {


    @Override
    public void initSplashData() {

    }

    @Override
    public void doWhenActivityNormal() {

    }

    @Override
    public void doWhenActivityDuplicate() {

    }

    @Override
    public void initGame() {
        try {
            baseStartActivity(Class.forName(getActivities(InitActivity.this, ".GameEntry")));
        } catch (ClassNotFoundException e) {
            GalaLogManager.e(e);
        }
    }


}
