package com.rennonix.ga.base.events;

/**
 * Thrown by EventCenter when calling a client method fails.
 */
public class EventException extends RuntimeException {
    public EventException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
