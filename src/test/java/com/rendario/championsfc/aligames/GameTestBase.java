/*
 * Shared base for the activity tests. Before each test it installs a game event listener that
 * records "event data" strings, then builds and fully sets up a new GameEntry. After each test it
 * destroys the activity unless the test already did. Subclasses call SDK functions through the
 * base SDK manager singleton and advance the main looper by hand.
 */
package com.rendario.championsfc.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rendario.galabasesdk.base.GalaBaseSdkManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts GameEntry as the app does and plays the game's part: it keeps the events that reach the
 * game ("event data") and calls SDK functions by name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final List<String> events = new ArrayList<>();
    protected ActivityController<GameEntry> controller;
    protected GameEntry game;

    @Before
    public void startGame() {
        GalaBaseSdkInteractionHelper.setGameEventListener(new GalaBaseSdkInteractionHelper.GameEventListener() {
            @Override
            public void onEvent(String event, String data) {
                events.add(event + " " + data);
            }
        });
        controller = Robolectric.buildActivity(GameEntry.class).setup();
        game = controller.get();
    }

    @After
    public void endGame() {
        // Some tests call controller.destroy themselves, and this check keeps the activity from
        // being destroyed a second time.
        if (!game.isDestroyed()) {
            controller.destroy();
        }
    }

    protected static String call(String name, String params) {
        return GalaBaseSdkManager.getGalaBaseSdkManagerInstance().callFunction(name, params);
    }

    protected static void idle(long millis) {
        // Work posted to Robolectric's main looper runs only when the looper is idled, so posted
        // events reach the listener only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
