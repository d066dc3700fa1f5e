package com.rennonix.ga.net.protocol;

/**
 * Out-parameter holder for an int; the callee fills value.
 */
public class PInt {
    public int value;
}
