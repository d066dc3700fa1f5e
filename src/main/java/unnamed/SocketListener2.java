/*
 * Callbacks for a failed socket read and for a complete packet's header and body.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface SocketListener2 {
    void onSocketError();
    void onPacket(PacketHeader packetHeader, ByteBuffer byteBuffer);
}
