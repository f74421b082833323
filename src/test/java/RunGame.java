/*
 * Drives the app end to end from a commands file. A JUnit main runs this class under Robolectric,
 * which launches the launcher activity, follows the intent it started into the game activity, then
 * calls SDK functions one line at a time. After each call, the main looper advances in one-second
 * steps while the screen is polled for changed progress text, new toasts and new dialogs. These
 * are printed along with every game event and return value.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.rendario.galabasesdk.base.GalaBaseSdkManager;
import com.rendario.galabasesdk.channel.InitActivity;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.newsoccer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: plays the host's part (the launcher) and the engine game's part (it hears the SDK's
 * events and calls SDK functions by name) around the app, under Robolectric. Each line of the
 * commands file is "name params"; after each call the main looper runs 30 s of clock.
 * Run: mvn -q test-compile exec:exec [-Dcommands=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    public static void main(String[] args) {
        // The path goes through a system property because JUnitCore builds the test class itself
        // and passes no arguments; run() reads it back, so args must hold at least one element.
        System.setProperty("commands", args[0]);
        Result result = JUnitCore.runClasses(RunGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The process exit code is 0 only when the test passed, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The last progress text seen and the counts of toasts and dialogs already printed let play
     * report only what changed since the previous second.
     */
    private String progress;
    private int toasts;
    private int dialogs;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GalaBaseSdkInteractionHelper.setGameEventListener(new GalaBaseSdkInteractionHelper.GameEventListener() {
            @Override
            public void onEvent(String event, String data) {
                System.out.println("[game] event " + event + " " + data);
            }
        });
        Activity launcher = Robolectric.buildActivity(InitActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher is expected to have started one activity; its component names the game
        // class, which is then built with that same intent.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        System.out.println("[host] InitActivity started " + started.getComponent().getClassName()
                + (launcher.isFinishing() ? " and finished" : ""));
        Activity game = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            if (line.isBlank()) {
                continue;
            }
            // The line is split on the first space only, so "pay {...}" gives the name "pay" and
            // the whole JSON, spaces included, as its parameter; a line with no space passes "".
            String[] call = line.trim().split(" ", 2);
            System.out.println("[game] call " + line.trim());
            System.out.println("[game] returned \"" + GalaBaseSdkManager.getGalaBaseSdkManagerInstance()
                    .callFunction(call[0], call.length > 1 ? call[1] : "") + "\"");
            play(game, 30);
        }
    }

    private void play(Activity game, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Idling one second at a time, rather than 30 at once, lets each intermediate progress
            // value be sampled and printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView progressTv = game.findViewById(R.id.progressTv);
            String text = progressTv == null ? null : progressTv.getText().toString();
            if (text != null && !text.equals(progress)) {
                System.out.println("[screen] progress " + text);
            }
            progress = text;
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[screen] toast " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowDialog.getShownDialogs().size() > dialogs) {
                // Dialogs are printed oldest first by index, at most one per tick; the cast
                // expects each shown dialog to be an AlertDialog.
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs++);
                System.out.println("[screen] dialog " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }
}
