/*
 * Client side of the INotify Binder interface. Each method writes the interface token and its
 * arguments into a Parcel, calls transact on the remote binder with a fixed code from 1 to 9, and
 * then rethrows any exception the remote side wrote into the reply. Flags 0 make each call
 * synchronous, so a method blocks until the remote side returns. Both parcels come from
 * Parcel.obtain and are recycled in finally, whether transact returns or throws. The receiving
 * side has to read the values in the same order and under the same codes.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * INotify 的 Binder 代理
 */
class NotifyProxy implements INotify {
	private IBinder remote;

	NotifyProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void onPacket(int remoteApp, int commandId, int droppingState, byte[] header, int headerOffset, int headerLen, byte[] body, int bodyOffset, int bodyLen)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token lets the receiving stub check that the caller targets the same interface
			// descriptor before it reads the arguments.
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeInt(remoteApp);
			_data.writeInt(commandId);
			_data.writeInt(droppingState);
			// The whole header array is written; headerOffset and headerLen are sent as separate
			// ints and are not applied here, so any slicing happens on the receiving side.
			_data.writeByteArray(header);
			_data.writeInt(headerOffset);
			_data.writeInt(headerLen);
			// The body array is likewise sent whole, followed by its offset and length.
			_data.writeByteArray(body);
			_data.writeInt(bodyOffset);
			_data.writeInt(bodyLen);
			// If the remote binder has died, transact throws a RemoteException, which reaches the
			// caller after the finally block recycles both parcels.
			remote.transact(
					1, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onStatus(int status) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeInt(status);
			remote.transact(
					2, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onNotice(String notice) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeString(notice);
			remote.transact(
					3, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onConnected() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			remote.transact(
					4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onMessage(int errno, String errstr) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeInt(errno);
			_data.writeString(errstr);
			remote.transact(
					5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onResult(int errno, String errstr, int status) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeInt(errno);
			_data.writeString(errstr);
			_data.writeInt(status);
			remote.transact(
					6, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onData(int dataType, byte[] dataId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			_data.writeInt(dataType);
			_data.writeByteArray(dataId);
			remote.transact(
					7, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onFlush() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			remote.transact(
					8, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onClose() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.rennonix.ga.aidl.INotify");
			remote.transact(
					9, 
					_data, 
					_reply, 
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
