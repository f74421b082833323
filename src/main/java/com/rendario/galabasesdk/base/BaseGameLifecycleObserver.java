/*
 * A game-activity observer: subclasses provide the SDK setup and the startup chain, and onCreate
 * drives both.
 */
package com.rendario.galabasesdk.base;

import android.app.Activity;
import android.os.Bundle;

import com.rendario.galabasesdk.base.splash.SplashScreenConfig;
import com.rendario.galabasesdk.chain.Chain;
import com.rendario.galabasesdk.lifecycle.AbstractLifecycleObserver;

/**
 * On create: the activity goes to GalaBaseSdkManager, the SDK starts, then the splash chain runs.
 */
public abstract class BaseGameLifecycleObserver extends AbstractLifecycleObserver {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // The activity is stored first so that functions called during initSdk or from chain nodes
        // can reach it through GalaBaseSdkManager.
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().setActivity(activity);
        initSdk(activity);
        initChain(activity).start();
    }

    protected abstract void initSdk(Activity activity);

    /**
     * Not called by this class; a subclass can use it while building its chain.
     */
    protected abstract SplashScreenConfig getSplashScreenConfig();

    protected abstract Chain initChain(Activity activity);
}
