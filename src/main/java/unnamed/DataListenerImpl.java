package unnamed;

import java.nio.ByteBuffer;

/**
 * Hands every received packet to the sender; reset events are ignored.
 */
class DataListenerImpl implements SocketListener2 {
    final ConnectionCore connectionCore;

    DataListenerImpl(ConnectionCore connectionCore) {
        this.connectionCore = connectionCore;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onData(PacketHeader packetHeader, ByteBuffer packBuf) {
        this.connectionCore.sender.onReceive(packetHeader, packBuf);
    }
}
