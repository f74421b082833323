package cn.gundam.sdk.shell.even;

/**
 * STAND-IN (channel SDK): a receiver's @Subscribe methods get the SDK's events.
 */
public abstract class SDKEventReceiver {
}
