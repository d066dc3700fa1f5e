/*
 * Reads framed packets from a non-blocking socket channel. Each readable event moves a
 * PacketReader through a header and then a body, and a finished packet goes to the SocketListener2
 * before the reader is reset for the next one. Read failures and reader errors cancel the key and
 * reset state, so no partial packet carries over.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class ConnectionSocket extends BaseSocket {

    private SocketListener2 listener;
    private PacketReader reader = new PacketReader();

    public void setListener(SocketListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onError(int kind) {
        // Clearing the reader here drops any half-read packet, so a later connection starts at a
        // fresh header.
        super.onError(kind);
        this.reader.reset();
    }

    @Override
    protected void onConnect() {
        Log.d("ConnSocket", "willServerConnected, reset bufferList");
        this.reader.reset();
    }

    @Override
    protected void onReadable(SelectionKey key) {
        SocketChannel socketChannel = (SocketChannel) key.channel();
        int readCount = 0;
        try {
            // The header and the body can both advance in one event; readCount ends up holding the
            // count from the last read performed.
            if (this.reader.isReadingHeader()) {
                readCount = this.reader.readHead(socketChannel);
                Log.v("ConnSocket", "bufferList isReadingHeader, read count = %d", readCount);
            }

            if (this.reader.isReadingBody()) {
                readCount = this.reader.readBody(socketChannel);
                Log.v("ConnSocket", "bufferList isReadingBody, read count = %d", readCount);
            }
            Log.v("ConnSocket", "doReceive recv data len = " + readCount);
            // A negative count is taken as a closed connection. -100 reports error kind 5;
            // any other value reports kind 3.
            if (readCount < 0) {
                Log.e("ConnSocket", "[-DEBUG] receive size <= 0, socket might be down, key [%d]",
                        key.hashCode());
                key.cancel();
                socketChannel.close();
                close();
                onError(-100 == readCount ? 5 : 3);
            }
        } catch (IOException e) {
            // An IOException resets the reader and reports through the listener instead of
            // onError, returning before the finished check.
            Log.e("ConnSocket", "[-DEBUG] doReceive error : %s", e);
            key.cancel();
            this.reader.reset();
            if (listener != null) {
                listener.onSocketError();
            }
            return;
        }
        // Reset runs only after onPacket returns, so the listener is handed this packet's header
        // and body before the reader moves on.
        if (this.reader.isFinished()) {
            Log.v("ConnSocket", "bufferList isFinished");
            if (listener != null) {
                listener.onPacket(this.reader.getHeader(), this.reader.getBody());
            }
            this.reader.reset();
        } else if (this.reader.isError()) {
            Log.e("ConnSocket", "Error occur, close socket");
            key.cancel();
            close();
            onError(1);
        }
    }

}
