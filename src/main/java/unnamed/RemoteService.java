/*
 * Binder interface, extending IInterface, for registering and unregistering RemoteCallback
 * objects, running query and fetch calls with a string argument, and reading a version string.
 * Every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    void registerCallback(RemoteCallback cb) throws RemoteException;
    void unregisterCallback(RemoteCallback cb) throws RemoteException;
    String query(String tickAtts) throws RemoteException;
    String fetch(String tickAtts) throws RemoteException;
    String getVersion() throws RemoteException;
}
