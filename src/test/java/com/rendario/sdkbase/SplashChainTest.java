/*
 * Tests the splash chain GameEntry runs at start, and the CG node on its own. The progress screen
 * appears after the splash, counts to 100% and waits for unity_ready. Calling unity_ready earlier
 * skips the bar, and either way the game then receives show_cg_completed.
 */
package com.rendario.sdkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.rendario.championsfc.aligames.GameTestBase;
import com.rendario.galabasesdk.chain.SimpleChain;
import com.rendario.galabasesdk.chain.impl.RunnableNode;
import com.rendario.newsoccer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashChainTest extends GameTestBase {

    @Test
    public void progressBarRunsToHundredThenUnityReadyEndsTheChain() {
        // At 6.1 s the splash is over and the progress view must exist; 26 s more lets it reach
        // 100%.
        idle(6100);
        TextView progressTv = game.findViewById(R.id.progressTv);
        assertNotNull(progressTv);
        idle(26000);
        assertEquals("Loading resources… 100%", progressTv.getText().toString());
        assertTrue(events.isEmpty());

        // unity_ready returns "true" once the progress bar has been shown, and "false" when it
        // arrives before the last splash ends.
        assertEquals("true", call("unity_ready", ""));
        idle(700);
        assertNull(game.findViewById(R.id.progressTv));
        assertEquals("[show_cg_completed 1]", events.toString());
    }

    @Test
    public void unityReadyBeforeTheLastSplashEndsSkipsTheProgressBar() {
        assertEquals("false", new CommonGameLifecycleObserver().dealWithCustomFunctions(game, "unity_ready", ""));
        assertEquals("false", call("unity_ready", ""));
        idle(6600);
        assertNull(game.findViewById(R.id.progressTv));
        assertEquals("[show_cg_completed 1]", events.toString());
    }

    @Test
    public void cgNodeGoesOnWhenTheVideoCompletes() {
        // A plain activity shows that the node works without GameEntry.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] next = {false};
        SimpleChain chain = new SimpleChain();
        chain.addNode(new PlayCgNode(activity));
        chain.addNode(new RunnableNode(new Runnable() {
            @Override
            public void run() {
                next[0] = true;
            }
        }));
        chain.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoView videoView = (VideoView) content.getChildAt(0);
        assertFalse(next[0]);

        // Firing the completion listener by hand acts as the end of playback; the node must then
        // remove its view and run the next node at once.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(next[0]);
        assertEquals(0, content.getChildCount());
    }
}
