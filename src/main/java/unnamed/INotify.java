package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks from the network process to the main process, descriptor
 * "com.rennonix.ga.aidl.INotify". Transaction codes 1 to 9 follow the order below.
 */
public interface INotify extends IInterface {

    /**
     * A response, in chunks: resp and the echoed request data each carry their offset and total.
     */
    void onPacket(int result, int seq, int cmd, byte[] resp, int respOffset, int respTotal, byte[] data, int dataOffset, int dataTotal) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onNotice(String reason) throws RemoteException;

    void onConnected() throws RemoteException;

    void onMessage(int err, String msg) throws RemoteException;

    void onResult(int state, String address, int port) throws RemoteException;

    void onData(int type, byte[] data) throws RemoteException;

    void onFlush() throws RemoteException;

    void onClose() throws RemoteException;
}
