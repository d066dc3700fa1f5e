package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback interface, descriptor "com.alipay.android.app.IRemoteServiceCallback".
 * Transaction codes 1 to 3 follow the order below.
 */
public interface RemoteCallback extends IInterface {

    void onCallback(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

    void onStateChanged(boolean finished, String memo) throws RemoteException;

    boolean isFinished() throws RemoteException;
}
