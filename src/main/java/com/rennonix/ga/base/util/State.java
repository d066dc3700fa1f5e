package com.rennonix.ga.base.util;

/**
 * One state of a StateContext. The context is set when the state becomes current.
 */
public abstract class State {

    protected StateContext context;

    /**
     * Makes the following state current in the context.
     */
    public abstract void toNextState();

    public abstract void handleCurrentState();
}
