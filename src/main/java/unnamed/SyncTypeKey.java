/*
 * Represents the server's sync key for one sync type as a protobuf nano message with two uint32
 * fields. writeTo emits each field only when it is nonzero, and computeSerializedSize counts the
 * same fields. A message with both fields 0 serializes to zero bytes. mergeFrom reads varint tags
 * until the input ends, and the parseFrom helpers wrap it with a new instance.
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
 * Server sync key of one sync type, in the sync check response. Fields: 1 syncType, 2 syncKey.
 * Scalars are left out when 0, strings and bytes when empty.
 */
public final class SyncTypeKey extends MessageNano {

    /**
     * Volatile backing for emptyArray. Double-checked locking means the lock is taken only while
     * it is still null.
     */
    private static volatile SyncTypeKey[] _emptyArray;
    public int syncType;
    public int syncKey;

    public static SyncTypeKey[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncTypeKey[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncTypeKey() {
        clear();
    }

    public SyncTypeKey clear() {
        syncType = 0;
        syncKey = 0;
        // -1 tells the base class to recompute the size on the next request.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (syncType != 0) {
            output.writeUInt32(1, syncType);
        }
        // A sync key of 0 is dropped on the wire, so the reader gets 0 from its cleared default.
        if (syncKey != 0) {
            output.writeUInt32(2, syncKey);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (syncType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, syncType);
        }
        if (syncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, syncKey);
        }
        return size;
    }

    @Override
    public SyncTypeKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 and tag 16 is field 2, both varints. Tag 0 marks the end of the
            // input.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    syncType = input.readUInt32();
                    break;
                case 16:
                    // A uint32 above the int range comes back as a negative int. Its bits are kept
                    // unchanged.
                    syncKey = input.readUInt32();
                    break;
            }
        }
    }

    public static SyncTypeKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncTypeKey(), data);
    }

    /**
     * Parses until the stream's end or its current limit, whichever comes first.
     */
    public static SyncTypeKey parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncTypeKey().mergeFrom(input);
    }
}
