/*
 * Abstract base for a game function; subclasses supply call() themselves.
 */
package com.rendario.galabasesdk.base.functions;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;

public abstract class BasePayCreateOrderParameterFunction implements GalaSdkIFunction {
}
