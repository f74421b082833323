/*
 * A chain node that overlays a full-screen VideoView on the activity's content and plays the
 * bundled CG video from raw resources. When playback completes or fails, it removes the view and
 * calls controller.next(). The chain therefore waits on this node until the video ends.
 */
package com.rendario.sdkbase;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.rendario.galabasesdk.chain.Chain;
import com.rendario.newsoccer.R;

/**
 * Plays the CG video full screen; on completion or an error it is removed and the chain goes on.
 */
public class PlayCgNode implements Chain.Node {
    private final Activity activity;

    public PlayCgNode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final Chain.Controller controller) {
        final VideoView videoView = new VideoView(activity);
        activity.addContentView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                end(controller, videoView);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                end(controller, videoView);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and next() runs only once.
                return true;
            }
        });
        // The android.resource URI built from the package name and resource id lets VideoView open
        // the raw resource without a file path.
        videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.cg_video));
        videoView.start();
    }

    private void end(Chain.Controller controller, VideoView videoView) {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        controller.next();
    }
}
