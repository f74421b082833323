package com.rendario.galabasesdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

/**
 * Asks for a permission and answers the listener once the activity hands the result back.
 */
public class GalaPermissionManager {
    public static final int DENIED = 1;
    public static final int GRANTED = 2;

    private static final GalaPermissionManager INSTANCE = new GalaPermissionManager();

    private final SparseArray<GalaPermissionListener> listeners = new SparseArray<>();
    /**
     * Codes start at 1000 and increase with each request, so pending requests do not share a
     * listener.
     */
    private int nextRequestCode = 1000;

    public static GalaPermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, String permission, GalaPermissionListener listener) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onResult(GRANTED);
            return;
        }
        int requestCode = nextRequestCode++;
        listeners.put(requestCode, listener);
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        GalaPermissionListener listener = listeners.get(requestCode);
        // Unknown or already answered codes are ignored.
        if (listener == null) {
            return;
        }
        listeners.remove(requestCode);
        // Only the first permission is checked. An empty array, as for an interrupted request,
        // counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        listener.onResult(granted ? GRANTED : DENIED);
    }
}
