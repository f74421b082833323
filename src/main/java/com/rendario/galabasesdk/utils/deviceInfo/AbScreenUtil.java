package com.rendario.galabasesdk.utils.deviceInfo;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.tracing.ApiCompatHelper;

public class AbScreenUtil {

    /**
     * From Android 9: with fullScreen the window may draw into the cutout area, else it keeps out.
     */
    public static void adaptNotchScreen(Activity activity, boolean fullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            ApiCompatHelper.setLayoutInDisplayCutoutMode(lp, fullScreen
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            window.setAttributes(lp);
        }
    }

    /**
     * The depth of the cutout at the screen's top or (in landscape) left edge; 0 without one.
     */
    public static int getNotchInScreenHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                return Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetLeft());
            }
        }
        return 0;
    }
}
