package com.rendario.galabasesdk.base.splash;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenConfig {
    private final List<SplashScreen> splashList = new ArrayList<>();

    public SplashScreenConfig(int splashLayout, int copyrightLayout) {
        splashList.add(new SplashScreen(splashLayout));
        splashList.add(new SplashScreen(copyrightLayout));
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes alter this config.
     */
    public List<SplashScreen> getSplashList() {
        return splashList;
    }
}
