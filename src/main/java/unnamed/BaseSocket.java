/*
 * Drives one non-blocking NIO TCP connection per instance. connect opens a fresh Selector and
 * SocketChannel, registers interest in connecting or reading, and runs one select pass; later
 * passes come from pollEvents. Each pass hands ready keys to dispatchKey, which either finishes a
 * pending connect through doConnect or passes readable keys to the subclass's onReadable. Outcomes
 * reach the registered SocketListener as onConnected, onConnectFailed, onTimeout or onSocketError.
 * Opening, closing and writing all hold one static lock that every instance shares.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * 基于NIO的非阻塞Socket
 * 封装了连接、发送数据和Selector轮询等操作
 */
public abstract class BaseSocket {

    /**
     * Static, so connects, sends and closes on different sockets also wait on each other.
     */
    private static final Object lock = new Object();
    private SocketListener listener;

    /**
     * Both channel and selector are replaced on every connect and closed by close;
     * package-private, so code in the same package can reach them.
     */
    SocketChannel channel;
    Selector selector;
    /**
     * Set when the connect completes at once or finishConnect returns; cleared by close and
     * onError. doSelector uses it to tell an empty select while connecting (a timeout) from an
     * idle connected socket.
     */
    private boolean connected = false;
    private String host;
    private int port;

    /**
     * Called from dispatchKey for each readable key, on whichever thread is running connect or
     * pollEvents; the subclass reads the channel here.
     */
    protected abstract void onReadable(SelectionKey key);

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * timeout goes to Selector.select in milliseconds, where zero means wait until a key is ready.
     * If a channel is already connected or pending and forceReconnect is false, the call returns
     * and leaves that channel alone.
     */
    public void connect(String host, int port, boolean forceReconnect, long timeout) {
        Log.i("BaseSocket", "connect %s, host %s, port %d, force %s, timeout %d", Integer.toHexString(hashCode()), host, port, String.valueOf(forceReconnect), timeout);

        if (channel != null && (channel.isConnected() || channel.isConnectionPending())) {
            Log.v("BaseSocket", "already connected or is pending connection, forceReconnect = " + forceReconnect);
            if (!forceReconnect) {
                return;
            } else {
                close();
            }
        }
        try {
            boolean connectedNow;
            synchronized (lock) {
                Log.d("BaseSocket", "start connect in mutex");
                try {
                    // Inside the lock, any leftover open channel or selector is closed again. This
                    // covers the case where the check above skipped close because the old channel
                    // was neither connected nor pending but still open.
                    if (channel != null && channel.isOpen()) {
                        channel.close();
                    }
                    if (selector != null && selector.isOpen()) {
                        selector.close();
                    }
                } catch (Exception e) {
                    Log.w("BaseSocket", "Exception when close, ", e);
                }

                Log.v("BaseSocket", "Selector.open()");
                selector = Selector.open();
                Log.d("BaseSocket", "[-DEBUG] Selector.open() get [%d]", selector.hashCode());

                Log.v("BaseSocket", "SocketChannel.open()");
                channel = SocketChannel.open();
                Log.d("BaseSocket", "[-DEBUG] SocketChannel.open() get [%d]", channel.hashCode());

                // Non-blocking mode must be set before registering with a Selector, and it makes
                // connect return at once.
                channel.configureBlocking(false);
                this.host = host;
                this.port = port;
                Log.d("BaseSocket", "socketChannel.connect " + host);
                // connect returns true only if the connection is already established; otherwise
                // the handshake is completed later through OP_CONNECT and finishConnect in
                // doConnect.
                connectedNow = channel.connect(new InetSocketAddress(host, port));

                if (connectedNow) {
                    connected = true;
                    channel.register(selector, SelectionKey.OP_READ);
                } else {
                    Log.v("BaseSocket", "socketChannel.register OP_CONNECT");
                    channel.register(selector, SelectionKey.OP_CONNECT);
                }
            }

            // On the immediate path, onConnect and then listener.onConnected fire and no select
            // pass runs, so reading starts with the caller's next pollEvents.
            if (connectedNow) {
                Log.i("BaseSocket", "connect to %s:%d completed immediately.", host, port);
                onConnect();
                if (listener != null) {
                    listener.onConnected();
                }
                return;
            }

            Log.d("BaseSocket", "before doSelector in connect");
            // Runs a single select pass. If nothing is ready within timeout, doSelector closes the
            // socket and reports onTimeout; if the connect key fires, doConnect finishes it.
            doSelector(timeout);
            Log.d("BaseSocket", "after doSelector in connect");
        } catch (IOException e) {
            Log.e("BaseSocket", "Exception when connect to server, ", e);
            close();
            // Example: an IOException whose message contains ECONNREFUSED is reported as
            // onConnectFailed(6); any other message, or none, is reported as 4.
            int errorCode = 4;
            if (e.getMessage() != null && e.getMessage().contains("ECONNREFUSED")) {
                errorCode = 6;
            }
            if (listener != null) {
                listener.onConnectFailed(errorCode);
            }
        }
    }

    /**
     * Called repeatedly after connecting to service reads; an empty pass on a connected socket
     * just returns.
     */
    public void pollEvents(long timeout) throws IOException {
        doSelector(timeout);
    }

    /**
     * Writes until getLength bytes are out, looping because a non-blocking write may take only
     * part of the buffer. Returns the total written. Returns -1 if the channel is null or not
     * connected, checked before every write. Returns 0 for null data, or after an IOException,
     * which also calls onError(1).
     */
    public int send(OutgoingData data) {
        int result = 0;
        Log.v("BaseSocket", "send %s", Integer.toHexString(hashCode()));
        if (data == null) {
            Log.e("BaseSocket", "can not send null data");
            return result;
        }
        try {
            // The whole array is wrapped, so getLength must equal its length. For example, with a
            // 20-byte array and a length of 16, a single write of 20 bytes exceeds the total and
            // the method returns 0.
            ByteBuffer temp = ByteBuffer.wrap(data.getData());
            int sendLenSum = 0;
            int totalLength = data.getLength();
            synchronized (lock) {
                while (sendLenSum < totalLength) {
                    if (channel == null) {
                        return -1;
                    }
                    if (!channel.isConnected()) {
                        return -1;
                    }
                    int sent = channel.write(temp);
                    sendLenSum += sent;
                    Log.v("BaseSocket", "[-DEBUG] data actually sent %d socketChannel [%d]", sent, channel.hashCode());
                    if (sendLenSum > totalLength) {
                        Log.e("BaseSocket", "send larger then totalLength, return error");
                        temp.clear();
                        return 0;
                    }
                    // Keeps the buffer position equal to the running total of bytes written.
                    temp.position(sendLenSum);
                    Log.v("BaseSocket", "send length sum now :%d", sendLenSum);
                }
                result = sendLenSum;
            }
        } catch (IOException e) {
            Log.e("BaseSocket", "send error, ", e);
            onError(1);
        }
        return result;
    }

    /**
     * The selector is closed before the channel. Each close is guarded by isOpen, so repeated
     * calls only close what is still open.
     */
    public void close() {
        Log.d("BaseSocket", "close");
        try {
            synchronized (lock) {
                Log.i("BaseSocket", "close %s in mutex", Integer.toHexString(hashCode()));
                if (selector != null && selector.isOpen()) {
                    selector.close();
                }
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
            }
        } catch (IOException e) {
            Log.w("BaseSocket", "Exception when close socket %s, ", e);
        }
        // connected is cleared even when closing threw.
        connected = false;
    }

    /**
     * Asks the channel itself rather than the connected field.
     */
    public boolean isConnected() {
        return channel != null && channel.isConnected();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * send calls this with 1 when a write throws; it is protected, so subclasses can report their
     * own codes the same way.
     */
    protected void onError(int errorCode) {
        connected = false;
        if (listener != null) {
            listener.onSocketError(errorCode);
        }
    }

    /**
     * One select pass. A pass with no ready keys counts as a connect timeout only while connected
     * is false. Each key is removed from the selected set as it is taken, because the selector
     * never clears that set itself and the key would be handled again on the next pass.
     */
    private void doSelector(long timeout) throws IOException {
        if (selector == null || !selector.isOpen()) {
            Log.d("BaseSocket", "doSelector err, selector == null []" + (selector == null));
            return;
        }
        if (selector.select(timeout) <= 0) {
            if (!connected) {
                Log.w("BaseSocket", "connect to %s:%d timeout", host, port);
                close();
                if (listener != null) {
                    listener.onTimeout();
                }
            }
            return;
        }

        Iterator<SelectionKey> selectedKeys = selector.selectedKeys().iterator();
        while (selectedKeys.hasNext()) {
            SelectionKey sk = selectedKeys.next();
            selectedKeys.remove();
            if (sk.isValid()) {
                dispatchKey(sk);
            }
        }
    }

    private void dispatchKey(SelectionKey key) {
        // The checks are ordered and exclusive, so a connectable key is only finished even if it
        // is also readable. Writable keys are only logged.
        if (key.isConnectable()) {
            Log.v("BaseSocket", "key isConnectable");
            doConnect(key);
        } else if (key.isReadable()) {
            Log.v("BaseSocket", "key.isReadable");
            onReadable(key);
        } else if (key.isWritable()) {
            Log.v("BaseSocket", "key.isWritable");
        } else {
            Log.v("BaseSocket", "key.others");
        }
    }

    /**
     * Interest moves to OP_READ before finishConnect, so later select passes wait for incoming
     * data. onConnect and onConnected run after finishConnect returns, whatever value it returned.
     */
    private void doConnect(SelectionKey key) {
        Log.v("BaseSocket", "doConnect");

        SocketChannel sc = (SocketChannel) key.channel();
        if (!key.isValid()) {
            key.cancel();
            return;
        }
        key.interestOps(SelectionKey.OP_READ);
        try {
            connected = sc.finishConnect();
            Log.i("BaseSocket", "connect to %s:%d finishConnect [%b].", host, port,connected);
            onConnect();
            if (listener != null) {
                listener.onConnected();
            }
        } catch (IOException e) {
            Log.w("BaseSocket", "exception when doConnect, %s", e);
            key.cancel();
            close();
            connected = false;
            // Mapping: ETIMEDOUT in the message goes to onTimeout alone, with no onConnectFailed.
            // ECONNREFUSED gives 6, EHOSTUNREACH gives 2, and any other message, or none, gives 4.
            int errorCode = 4;
            String msg = e.getMessage();
            if (msg != null) {
                if (msg.contains("ETIMEDOUT")) {
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    return;
                } else if (msg.contains("ECONNREFUSED")) {
                    errorCode = 6;
                } else if (msg.contains("EHOSTUNREACH")) {
                    errorCode = 2;
                }
            }
            if (listener != null) {
                listener.onConnectFailed(errorCode);
            }
        }
    }

    /**
     * Hook run just before listener.onConnected on both the immediate and the deferred connect
     * path; empty by default.
     */
    protected void onConnect() {
    }
}
