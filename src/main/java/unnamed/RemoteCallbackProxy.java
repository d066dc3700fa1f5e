/*
 * Client-side binder proxy: each call packs its arguments into a Parcel headed by the interface
 * descriptor token, sends it with a fixed transaction code over the wrapped IBinder, and then
 * checks the reply for a remote exception. isFinished is the only call that reads a value back
 * from the reply. Both parcels come from the pool and are recycled in finally, on success or
 * failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for RemoteCallback. Each call is written in the order RemoteServiceCallbackStub
 * reads it.
 */
class RemoteCallbackProxy implements RemoteCallback {
    private IBinder remote;

    RemoteCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onCallback(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.alipay.android.app.IRemoteServiceCallback");
            _data.writeString(packageName);
            _data.writeString(className);
            _data.writeInt(callingPid);
            // A leading int flag tells the receiver whether a Bundle follows.
            if (bundle != null) {
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flag 0 makes the call synchronous, blocking until the remote side has replied.
            remote.transact(1, _data, _reply, 0);
            // Rethrows on this side any exception the remote end wrote into the reply.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onStateChanged(boolean finished, String memo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.alipay.android.app.IRemoteServiceCallback");
            // The boolean travels as an int, 1 for true and 0 for false.
            _data.writeInt(finished ? 1 : 0);
            _data.writeString(memo);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isFinished() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.alipay.android.app.IRemoteServiceCallback");
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int in the reply counts as true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
