/*
 * Callbacks BaseSocket makes for connect success, connect failure codes, timeouts and socket
 * errors.
 */
package unnamed;

public interface SocketListener {
    public void onConnected();

    public void onConnectFailed(int errorCode);

    public void onTimeout();

    public void onSocketError(int errorCode);
}
