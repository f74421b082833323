/*
 * Static pass-through helpers: one sets a preferred display mode on window layout parameters, the
 * other forwards a permission request to a g instance.
 */
package gala.okio;

import android.view.WindowManager;

import com.unity3d.player.g;

public final class WindowAndPermissionHelper {

    public static void setPreferredDisplayMode(WindowManager.LayoutParams attrs, int modeId) {
        // This only changes the params object, which must still be applied to the window before it
        // takes effect.
        attrs.preferredDisplayModeId = modeId;
    }

    public static void requestPermissions(g unityPlayer, String[] permissions, int requestCode) {
        unityPlayer.requestPermissions(permissions, requestCode);
    }
}
