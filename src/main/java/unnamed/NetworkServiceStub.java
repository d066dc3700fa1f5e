/*
 * Carries the NetworkService calls across processes over Binder. A caller turns an IBinder into a
 * NetworkService with asInterface. Through a Proxy, each method packs the interface token and its
 * arguments into a Parcel, transacts with a fixed code from 1 to 16, then reads back an exception
 * header and the result. On the receiving side, onTransact checks the token, reads the arguments
 * in the same order, calls the subclass's implementation and writes the reply the same way. The
 * codes, the argument order and the descriptor must match on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of NetworkService, implemented by NetCore in the network process. asInterface
 * returns the local object when caller and callee share a process, and a Proxy otherwise.
 */
public abstract class NetworkServiceStub extends Binder implements NetworkService {

    /**
     * Serves as the local-interface key, as the token Proxy writes first, and as what
     * enforceInterface checks.
     */
    static final String DESCRIPTOR = "com.rennonix.ga.aidl.NetworkService";

    public NetworkServiceStub() {
        // Registers this object, so queryLocalInterface with DESCRIPTOR finds it within its own
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    public static NetworkService asInterface(IBinder obj) {
        if (obj == null) {
            // A null binder yields null, not a Proxy.
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // In the same process, calls go straight to the implementation without parceling.
        if (iin instanceof NetworkService) {
            return (NetworkService) iin;
        }
        // A new Proxy is made on each call; it is not cached.
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Reads the arguments in the order Proxy writes them.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the standard descriptor query that getInterfaceDescriptor uses.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < 1 || code > 16) {
            // Codes outside 1 to 16 go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException if the caller's token is not DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: {
                // Arguments are evaluated left to right, so this reads cmd, data, offset, totalLen
                // and millis in the order Proxy.sendData writes them. Swapping two reads would
                // misparse the rest.
                int result = sendData(data.readInt(), data.createByteArray(), data.readInt(), data.readInt(), data.readLong());
                // The no-exception header comes before the result, because Proxy's readException
                // expects it first.
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 2: {
                int result = getStatus();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 3: {
                int result = getCount();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 4:
                setConfig(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                break;
            case 5: {
                boolean result = isReachable(data.readString());
                reply.writeNoException();
                // Booleans travel as int 1 or 0, and the proxy treats any nonzero value as true.
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 6: {
                boolean result = isActive(data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 7: {
                int result = getMode();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 8: {
                String result = getAddress();
                reply.writeNoException();
                // A null string is written and read back as null.
                reply.writeString(result);
                break;
            }
            case 9: {
                String result = getRegion();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 10: {
                String result = getToken();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 11:
                reset();
                reply.writeNoException();
                break;
            case 12: {
                int result = reportEvent(data.readString(), data.readString(), data.readLong());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 13: {
                int result = queryValue(data.readString(), data.readString(), data.readLong());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 14: {
                boolean result = isRunning();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 15: {
                int result = getErrorCode();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 16:
                writeBuffer(data.readInt(), data.createByteArray());
                reply.writeNoException();
                break;
        }
        // Every code from 1 to 16 reaches this point and counts as handled.
        return true;
    }

    /**
     * NetworkService over a remote binder. Each call writes the interface token and its
     * arguments, transacts with its code and reads the result.
     */
    private static class Proxy implements NetworkService {
        /**
         * Binder of the remote implementation, used for every transaction and returned by
         * asBinder.
         */
        private IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        /**
         * Transacts and returns the reply with any remote exception already rethrown; the caller
         * recycles it.
         */
        private Parcel call(int code, Parcel data) throws RemoteException {
            // The reply belongs to this method until it is returned; on failure it is recycled
            // here before the exception is rethrown.
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make a blocking two-way call that waits for the reply.
                remote.transact(code, data, reply, 0);
                // Rethrows, as a local exception, any exception the remote side wrote into the
                // reply.
                reply.readException();
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                // The request is recycled in every case, so callers must not touch their Parcel
                // after passing it in.
                data.recycle();
            }
            return reply;
        }

        private Parcel obtain() {
            Parcel data = Parcel.obtain();
            // The token goes first so that the receiving enforceInterface accepts the call.
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        private int callInt(int code, Parcel data) throws RemoteException {
            Parcel reply = call(code, data);
            try {
                // The reply is recycled even if reading it fails.
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        private String callString(int code, Parcel data) throws RemoteException {
            Parcel reply = call(code, data);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        private void callVoid(int code, Parcel data) throws RemoteException {
            // Void calls still pass through readException, so remote failures surface here too.
            call(code, data).recycle();
        }

        @Override
        public int sendData(int cmd, byte[] data, int offset, int totalLen, long millis) throws RemoteException {
            Parcel _data = obtain();
            _data.writeInt(cmd);
            // A null array is written as length -1 and comes back as null from createByteArray.
            _data.writeByteArray(data);
            _data.writeInt(offset);
            _data.writeInt(totalLen);
            _data.writeLong(millis);
            // Code 1 must match case 1 in onTransact, and the same holds for each code below.
            return callInt(1, _data);
        }

        @Override
        public int getStatus() throws RemoteException {
            return callInt(2, obtain());
        }

        @Override
        public int getCount() throws RemoteException {
            return callInt(3, obtain());
        }

        @Override
        public void setConfig(int uid, int type, int currentKey, int maxKey) throws RemoteException {
            Parcel _data = obtain();
            _data.writeInt(uid);
            _data.writeInt(type);
            _data.writeInt(currentKey);
            _data.writeInt(maxKey);
            // Four ints in the order case 4 reads them: uid, type, currentKey, maxKey.
            callVoid(4, _data);
        }

        @Override
        public boolean isReachable(String key) throws RemoteException {
            Parcel _data = obtain();
            _data.writeString(key);
            // Any nonzero reply int means true.
            return callInt(5, _data) != 0;
        }

        @Override
        public boolean isActive(int code) throws RemoteException {
            Parcel _data = obtain();
            _data.writeInt(code);
            return callInt(6, _data) != 0;
        }

        @Override
        public int getMode() throws RemoteException {
            return callInt(7, obtain());
        }

        @Override
        public String getAddress() throws RemoteException {
            return callString(8, obtain());
        }

        @Override
        public String getRegion() throws RemoteException {
            return callString(9, obtain());
        }

        @Override
        public String getToken() throws RemoteException {
            return callString(10, obtain());
        }

        @Override
        public void reset() throws RemoteException {
            callVoid(11, obtain());
        }

        @Override
        public int reportEvent(String account, String password, long millis) throws RemoteException {
            Parcel _data = obtain();
            // Writes account, password and millis in that order, to match the three reads in case
            // 12.
            _data.writeString(account);
            _data.writeString(password);
            _data.writeLong(millis);
            return callInt(12, _data);
        }

        @Override
        public int queryValue(String name, String password, long millis) throws RemoteException {
            Parcel _data = obtain();
            _data.writeString(name);
            // Same order as case 13 reads them.
            _data.writeString(password);
            _data.writeLong(millis);
            return callInt(13, _data);
        }

        @Override
        public boolean isRunning() throws RemoteException {
            return callInt(14, obtain()) != 0;
        }

        @Override
        public int getErrorCode() throws RemoteException {
            return callInt(15, obtain());
        }

        @Override
        public void writeBuffer(int cmd, byte[] data) throws RemoteException {
            Parcel _data = obtain();
            _data.writeInt(cmd);
            // Same layout as case 16 reads: cmd, then the byte array.
            _data.writeByteArray(data);
            callVoid(16, _data);
        }
    }
}
