package com.rennonix.ga.net.protocol;

/**
 * Out-parameter holder for a byte array; the callee fills value.
 */
public class PByteArray {
    public byte[] value;
}
