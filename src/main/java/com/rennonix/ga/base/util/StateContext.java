package com.rennonix.ga.base.util;

/**
 * Holds the current State and hands the calls on to it.
 */
public class StateContext {

    private State currentState;

    public State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(State state) {
        this.currentState = state;
        if (state != null) {
            state.context = this;
        }
    }

    public void toNextState() {
        if (currentState != null) {
            currentState.toNextState();
        }
    }

    public void handleCurrentState() {
        if (currentState != null) {
            currentState.handleCurrentState();
        }
    }
}
