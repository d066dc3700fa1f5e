package unnamed;

import java.nio.ByteBuffer;

/**
 * Hands every received packet to the sender; read errors are ignored here.
 */
class DataListenerImpl implements SocketListener2 {
    final ConnectionCore connectionCore;

    DataListenerImpl(ConnectionCore connectionCore) {
        this.connectionCore = connectionCore;
    }

    @Override
    public void onSocketError() {
    }

    @Override
    public void onPacket(PacketHeader packetHeader, ByteBuffer packBuf) {
        this.connectionCore.sender.onReceive(packetHeader, packBuf);
    }
}
