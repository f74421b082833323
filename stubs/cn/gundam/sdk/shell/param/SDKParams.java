package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * STAND-IN (channel SDK): named parameters of a call.
 */
public class SDKParams extends HashMap<String, Object> {
}
