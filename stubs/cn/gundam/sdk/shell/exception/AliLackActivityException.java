package cn.gundam.sdk.shell.exception;

/**
 * STAND-IN (channel SDK): a call was made without an activity.
 */
public class AliLackActivityException extends Exception {
}
