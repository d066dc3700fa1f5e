/*
 * Abstract parent giving request and decoder packets one ByteBuffer field.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 包基类
 */
public abstract class PacketBase {
    protected ByteBuffer buffer;
}
