/*
 * Runs nodes in insertion order; the chain itself acts as the controller that each node calls
 * next() on.
 */
package com.rendario.galabasesdk.chain;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SimpleChain implements Chain, Chain.Controller {
    private final List<Node> nodes = new ArrayList<>();
    private final Bundle bundle = new Bundle();
    /**
     * Starts at -1 so that the first next() moves to node 0.
     */
    private int index = -1;

    @Override
    public void addNode(Node node) {
        nodes.add(node);
    }

    @Override
    public Controller getController() {
        return this;
    }

    @Override
    public void start() {
        index = -1;
        next();
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void next() {
        index++;
        // Past the last node, next() only bumps the index, so the chain ends silently.
        if (index < nodes.size()) {
            nodes.get(index).run(this);
        }
    }
}
