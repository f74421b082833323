package com.rendario.galabasesdk.chain;

import android.os.Bundle;

/**
 * Nodes that run one after another; each node calls next() on the controller when it is done.
 */
public interface Chain {

    interface Node {
        void run(Controller controller);
    }

    interface Controller {
        /**
         * One bundle for the whole chain, shared by its nodes.
         */
        Bundle getBundle();

        void next();
    }

    void addNode(Node node);

    Controller getController();

    void start();
}
