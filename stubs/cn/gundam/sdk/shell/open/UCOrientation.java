package cn.gundam.sdk.shell.open;

/**
 * STAND-IN (channel SDK).
 */
public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
