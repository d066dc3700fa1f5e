/*
 * Receives INotify calls over Binder and turns each transaction code into a call on the abstract
 * callbacks a subclass implements. The constructor registers the instance under DESCRIPTOR, which
 * asInterface then looks up. The codes and argument order in onTransact must stay in step with the
 * writing side, or values land in the wrong parameters.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of INotify, implemented in the main process. asInterface returns the local object
 * when caller and callee share a process, and a NotifyProxy otherwise.
 */
public abstract class NotifyServiceStub extends Binder implements INotify {

    static final String DESCRIPTOR = "com.rennonix.ga.aidl.INotify";

    public NotifyServiceStub() {
        // Without this registration queryLocalInterface finds nothing, and even same-process
        // callers would go through a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static INotify asInterface(IBinder obj) {
        if (obj == null) {
            // A null binder yields null rather than a proxy around nothing.
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof INotify) {
            return (INotify) iin;
        }
        return new NotifyProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Reads the arguments in the order NotifyProxy writes them.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // This is the framework's interface query; it is answered with the descriptor alone,
            // without the no-exception header.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                // Checks that the caller first wrote the same interface token; a mismatch throws
                // instead of dispatching.
                data.enforceInterface(DESCRIPTOR);
                // Nine values in fixed order: three ints, a byte array, two ints, a byte array and
                // two ints. Swapping any read shifts every later one.
                onPacket(data.readInt(), data.readInt(), data.readInt(), data.createByteArray(), data.readInt(), data.readInt(),
                        data.createByteArray(), data.readInt(), data.readInt());
                break;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                onStatus(data.readInt());
                break;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                onNotice(data.readString());
                break;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                onConnected();
                break;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                onMessage(data.readInt(), data.readString());
                break;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readInt(), data.readString(), data.readInt());
                break;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                onData(data.readInt(), data.createByteArray());
                break;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                onFlush();
                break;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                onClose();
                break;
            default:
                // Unknown codes go to Binder's default handling, which skips the no-exception
                // reply below.
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
