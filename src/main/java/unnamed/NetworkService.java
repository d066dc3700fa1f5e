package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls from the main process into the network process (NetCore), descriptor
 * "com.rennonix.ga.aidl.NetworkService". Transaction codes 1 to 16 follow the order below.
 */
public interface NetworkService extends IInterface {

    /**
     * Sends a request, in chunks of data with their offset and total; returns the seq or an error.
     */
    int sendData(int cmd, byte[] data, int offset, int totalLen, long millis) throws RemoteException;

    /**
     * Network type 0 to 3.
     */
    int getStatus() throws RemoteException;

    /**
     * Last connection status 201, 202 or 204.
     */
    int getCount() throws RemoteException;

    /**
     * Sync key of a type, as saved by the main process.
     */
    void setConfig(int uid, int type, int currentKey, int maxKey) throws RemoteException;

    /**
     * Sets the session key.
     */
    boolean isReachable(String key) throws RemoteException;

    boolean isActive(int code) throws RemoteException;

    /**
     * Uid of the last login.
     */
    int getMode() throws RemoteException;

    /**
     * Session id, the web token.
     */
    String getAddress() throws RemoteException;

    /**
     * Login key.
     */
    String getRegion() throws RemoteException;

    /**
     * Upload token.
     */
    String getToken() throws RemoteException;

    /**
     * Logout.
     */
    void reset() throws RemoteException;

    /**
     * Login by account.
     */
    int reportEvent(String account, String password, long millis) throws RemoteException;

    /**
     * Login by name.
     */
    int queryValue(String name, String password, long millis) throws RemoteException;

    /**
     * Whether logged in.
     */
    boolean isRunning() throws RemoteException;

    /**
     * Requests a sync check.
     */
    int getErrorCode() throws RemoteException;

    /**
     * A command to the network process; 4 unbinds both processes.
     */
    void writeBuffer(int cmd, byte[] data) throws RemoteException;
}
