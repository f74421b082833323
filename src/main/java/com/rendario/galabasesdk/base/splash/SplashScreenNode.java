/*
 * A chain node that plays a sequence of full-screen splash views before the chain moves on. run
 * starts at index 0. show inflates the layout, adds it over the activity's content and animates
 * its alpha through the keyframes. When the animation ends, the optional listener decides whether
 * the view is removed and the next splash shown. Past the last splash, the node calls
 * controller.next(). If the listener returns false, this node stops, and any further progress is
 * left to the listener, which holds both the controller and the view.
 */
package com.rendario.galabasesdk.base.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rendario.galabasesdk.chain.Chain;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.util.List;

/**
 * Shows each splash of the config over the activity in turn, animating its alpha keyframes.
 */
public class SplashScreenNode implements Chain.Node {
    /**
     * Total length of each splash's animation in milliseconds, spread evenly over its keyframes.
     * With the seven default values, each of the six steps takes 500 ms.
     */
    private static final long SPLASH_DURATION = 3000;

    public interface OnSplashEndListener {
        /**
         * @return true to remove the splash and go on; false when the listener now owns the view
         */
        boolean onSplashEnd(Chain.Controller controller, SplashViewController splashViewController, int index, int size);
    }

    public static class SplashViewController {
        private final View splashView;

        SplashViewController(View splashView) {
            this.splashView = splashView;
        }

        public View getSplashView() {
            return splashView;
        }

        public void removeSplashView() {
            // Does nothing once the view has no parent, so a second call has no effect.
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null) {
                parent.removeView(splashView);
            }
        }
    }

    private final Activity activity;
    private final SplashScreenConfig config;
    private OnSplashEndListener onSplashEndListener;

    public SplashScreenNode(Activity activity, SplashScreenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setOnSplashEndListener(OnSplashEndListener onSplashEndListener) {
        this.onSplashEndListener = onSplashEndListener;
    }

    @Override
    public void run(Chain.Controller controller) {
        show(controller, 0);
    }

    private void show(final Chain.Controller controller, final int index) {
        final List<SplashScreen> splashList = config.getSplashList();
        // Also covers an empty config: the chain continues at once without showing anything.
        if (index >= splashList.size()) {
            controller.next();
            return;
        }
        SplashScreen splashScreen = splashList.get(index);
        View view = View.inflate(activity, splashScreen.getLayoutId(), null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GalaLogManager.LogD("splash " + (index + 1) + "/" + splashList.size() + " shown");
        final SplashViewController splashViewController = new SplashViewController(view);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", splashScreen.getValues()).setDuration(SPLASH_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onSplashEndListener == null
                        || onSplashEndListener.onSplashEnd(controller, splashViewController, index, splashList.size())) {
                    splashViewController.removeSplashView();
                    show(controller, index + 1);
                }
            }
        });
        animator.start();
    }
}
