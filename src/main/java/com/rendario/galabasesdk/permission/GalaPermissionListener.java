package com.rendario.galabasesdk.permission;

public interface GalaPermissionListener {
    /**
     * @param result GalaPermissionManager.GRANTED, or DENIED
     */
    void onResult(int result);
}
