/*
 * Wraps a received ByteBuffer and decodes its whole backing array into a new ProtoPacket through
 * PacketCodec.unpack, returning null when decoding fails.
 */
package unnamed;

import java.nio.ByteBuffer;

public class PacketDecoder extends PacketBase {

    public PacketDecoder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ProtoPacket parse() {
        ProtoPacket packet = new ProtoPacket();
        boolean ok = PacketCodec.unpack(buffer.array(), packet);
        if (!ok) {
            return null;
        }
        return packet;
    }

    public ByteBuffer rewindBuffer() {
        buffer.position(0);
        return buffer;
    }

}
