/*
 * Holds one server-time notification as a protobuf nano message with one unsigned field, and turns
 * it into wire bytes and back. writeTo and computeSerializedSize both leave serverTime out when it
 * is 0. mergeFrom reads tags until the input ends. The two parseFrom methods each run mergeFrom on
 * a fresh instance, one for a byte array and one for an open stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Internal notify 7: server time in seconds. Fields: 1 serverTime. Scalars are left out when 0,
 * strings and bytes when empty.
 */
public final class TimeSyncNotify extends MessageNano {

    /**
     * volatile makes the array written inside the lock visible to threads that read it without
     * taking the lock.
     */
    private static volatile TimeSyncNotify[] _emptyArray;
    public int serverTime;

    public static TimeSyncNotify[] emptyArray() {
        // The null check runs twice, once before and once inside the library's shared lock, so all
        // callers get one zero-length array and it is built only once.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TimeSyncNotify[0];
                }
            }
        }
        return _emptyArray;
    }

    public TimeSyncNotify() {
        clear();
    }

    public TimeSyncNotify clear() {
        serverTime = 0;
        // -1 makes the next getSerializedSize recompute instead of reusing a size from before
        // clear.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A serverTime of 0 is not sent, so a reader cannot tell 0 from an absent field.
        if (serverTime != 0) {
            output.writeUInt32(1, serverTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (serverTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, serverTime);
        }
        return size;
    }

    @Override
    public TimeSyncNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // The default branch is written before case 8, but switch order has no effect; tag
                // 8 is field 1 as a varint (1*8+0), and any other tag is skipped.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    serverTime = input.readUInt32();
                    break;
            }
        }
    }

    public static TimeSyncNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TimeSyncNotify(), data);
    }

    public static TimeSyncNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TimeSyncNotify().mergeFrom(input);
    }
}
