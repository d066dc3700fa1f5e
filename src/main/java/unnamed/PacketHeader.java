/*
 * Reads the 16-byte frame header from the buffer's current position: an int, two shorts, then two
 * ints, in the buffer's byte order.
 */
package unnamed;

import java.nio.ByteBuffer;

public class PacketHeader {

    /**
     * 总得包长度
     */
    public int totalLength;

    /**
     * 包头长度
     */
    public int headerLength;

    /**
     * 版本
     */
    public int version;

    /**
     * 命令
     */
    public int cmd;

    /**
     * 包序号
     */
    public int seq;

    private PacketHeader(ByteBuffer buffer) {
        totalLength = buffer.getInt();
        headerLength = buffer.getShort();
        version = buffer.getShort();
        cmd = buffer.getInt();
        seq = buffer.getInt();
        // Marks the position just past the header, so calling reset() on the buffer returns to the
        // first body byte.
        buffer.mark();
    }

    public static PacketHeader parse(ByteBuffer packet) {
        return new PacketHeader(packet);
    }

    public boolean isValid() {
        // Accepts only a 16-byte header whose total length covers at least the header.
        return headerLength == 16 && totalLength >= headerLength;
    }
}
