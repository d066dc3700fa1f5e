/*
 * Receiving side of a Binder callback interface that registers itself under a fixed descriptor and
 * turns incoming transactions into calls on the abstract RemoteCallback methods. asInterface
 * returns the local object when the binder lives in the same process, and otherwise wraps the
 * binder in RemoteCallbackProxy. Codes 1, 2 and 3 map to onCallback, onStateChanged and
 * isFinished, so the sender must write arguments in the order these cases read them.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceCallbackStub extends Binder implements RemoteCallback {
    public RemoteServiceCallbackStub() {
        // Registering the descriptor lets queryLocalInterface in asInterface find this object for
        // callers in the same process.
        attachInterface(this, "com.alipay.android.app.IRemoteServiceCallback");
    }

    public static RemoteCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.alipay.android.app.IRemoteServiceCallback");
        if (iin != null && (iin instanceof RemoteCallback)) {
            return (RemoteCallback) iin;
        }
        return new RemoteCallbackProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                int _arg2 = data.readInt();
                // A leading int says whether a Bundle follows: 0 gives null, and any other value
                // means a Bundle is read next.
                Bundle _arg3 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onCallback(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
                boolean _arg02 = data.readInt() != 0;
                String _arg12 = data.readString();
                onStateChanged(_arg02, _arg12);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.alipay.android.app.IRemoteServiceCallback");
                boolean isFinished = isFinished();
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(isFinished ? 1 : 0);
                return true;
            // This is the platform's interface-query transaction code; the reply carries the
            // descriptor so the other side can check which interface it is talking to.
            case 1598968902:
                reply.writeString("com.alipay.android.app.IRemoteServiceCallback");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
