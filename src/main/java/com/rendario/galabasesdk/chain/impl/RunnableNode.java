/*
 * Wraps a Runnable as a chain node that runs it synchronously and then advances the chain.
 */
package com.rendario.galabasesdk.chain.impl;

import com.rendario.galabasesdk.chain.Chain;

public class RunnableNode implements Chain.Node {
    private final Runnable runnable;

    public RunnableNode(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run(Chain.Controller controller) {
        runnable.run();
        controller.next();
    }
}
