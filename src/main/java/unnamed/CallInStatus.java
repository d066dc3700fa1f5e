/*
 * Plain holder for a call-in status (message type, session id, expiry, status) that converts to
 * and from CallInStatusMessage bytes with protobuf nano. Serializing writes the expiry only for
 * call-in types with a positive value. Parsing returns null for null or empty input, keeps only a
 * positive expiry, and logs and returns an all-zero instance for bytes that fail to parse.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.util.Log;

public class CallInStatus {
	private static final String TAG = CallInStatus.class.getSimpleName();
	
	public int msgType;

	public int sessionId;

	public long expireTime;

	public int status;

	/**
	 * Status starts at 1; session id and expiry stay 0.
	 */
	public static CallInStatus ofType(int msgType) {
		CallInStatus instance = new CallInStatus();
		instance.msgType = msgType;
		instance.status = 1;
		return instance;
	}

	public byte[] toByteArray() {
		CallInStatusMessage message = new CallInStatusMessage();
		message.msgType = msgType;
		message.sessionId = sessionId;
		if (isCallIn() && expireTime > 0) {
			message.expireTime = expireTime;
		}
		message.status = status;
		return MessageNano.toByteArray(message);
	}

	public static CallInStatus parseFrom(byte[] data) {
		CallInStatus instance = null;
		if (data != null && data.length != 0) {
			try {
				CallInStatusMessage message = CallInStatusMessage.parseFrom(data);
				instance = new CallInStatus();
				instance.msgType = message.msgType;
				instance.sessionId = message.sessionId;
				if (message.expireTime > 0) {
					instance.expireTime = message.expireTime;
				}

				instance.status = message.status;
			} catch (InvalidProtocolBufferNanoException e) {
				Log.e(TAG, e);
				instance = new CallInStatus();
			}
		}

		return instance;
	}

	// Message types 3 and 4 are call-in messages
	public boolean isCallIn() {
		return this.msgType == 3 || this.msgType == 4;
	}
}
