/*
 * Tests how the game starts and ends: the launcher opening GameEntry, function and event wiring
 * set up in onCreate and removed on destroy, the init-failure toast, and the platform log file.
 * Each test gets a fresh GameEntry from GameTestBase and drives it through SDK calls and events
 * posted on the channel SDK.
 */
package com.rendario.championsfc.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rendario.galabasesdk.channel.InitActivity;
import com.rendario.galabasesdk.galalog.log.LogManager;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class GameStartTest extends GameTestBase {

    @Test
    public void launcherStartsGameEntryAndFinishes() {
        Activity launcher = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals(GameEntry.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // An intent flagged as brought to front represents a second launch while the game already
        // runs; the launcher must then finish without starting anything.
        Intent again = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity duplicate = Robolectric.buildActivity(InitActivity.class, again).setup().get();
        assertNull(shadowOf(duplicate).getNextStartedActivity());
        assertTrue(duplicate.isFinishing());
    }

    @Test
    public void createRegistersFunctionsAndReceiverAndDestroyRemovesReceiver() {
        assertTrue(call("gala_base_sdk_pay_create_order_parameter", "").startsWith("{"));
        call("gala_base_sdk_logout", "");
        idle(100);
        assertEquals("[gala_base_sdk_logout_success null]", events.toString());

        controller.destroy();
        // After destroy, an event posted to the channel SDK must no longer reach the game, so the
        // count stays at the single logout event.
        UCGameSdk.defaultSdk().postEvent(13, null);
        idle(100);
        assertEquals(1, events.size());
    }

    @Test
    public void initFailureShowsToast() {
        UCGameSdk.defaultSdk().postEvent(2, "no game id");
        idle(100);
        assertEquals("AliSdk初始化失败->no game id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformErrorIsKeptInTheLogFileUntilCleared() throws Exception {
        LogManager.platform().error("pay broke", "pay tag");
        File file = new File(LogManager.getLogDir(game), "platform.log");
        String line = new String(Files.readAllBytes(file.toPath()));
        // Each error line is JSON carrying the message, the tag, the game version and the package
        // timestamp.
        assertTrue(line, line.contains("\"msg\":\"pay broke\"") && line.contains("\"tag\":\"pay tag\"")
                && line.contains("\"gameVersion\":\"5.9.352\"") && line.contains("\"packageTag\":\"2026-12-16 17:00\""));

        // clear_log returns an empty string and truncates the file to zero length rather than
        // deleting it.
        assertEquals("", call("clear_log", ""));
        assertEquals(0, file.length());
    }
}
