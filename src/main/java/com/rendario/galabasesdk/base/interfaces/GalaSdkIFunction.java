/*
 * A function the game invokes by name, given its parameter string.
 */
package com.rendario.galabasesdk.base.interfaces;

import android.app.Activity;

public interface GalaSdkIFunction {
    Object call(String v, Activity activity);
}
