/*
 * Fallback handler for function names that have no registered function.
 */
package com.rendario.galabasesdk.base.interfaces;

public interface CustomFunctionListener {
    String onEvent(String command, String params);
}
