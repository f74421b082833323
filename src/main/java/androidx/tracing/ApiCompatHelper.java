/*
 * Wraps two platform calls in static methods: registering a broadcast receiver on a
 * WebviewActivity with flags, and setting a window's display cutout mode.
 */
package androidx.tracing;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.rendario.galabasesdk.base.ui.webCommunity.WebviewActivity;

public final class ApiCompatHelper {
    public static Intent registerReceiver(WebviewActivity webActivity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Passes the flags unchanged to the activity's three-argument registerReceiver and returns
        // its result, the current sticky intent or null.
        return webActivity.registerReceiver(receiver, filter, flags);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int layoutInDisplayCutoutMode) {
        lp.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
