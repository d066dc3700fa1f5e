/*
 * Carries the sync keys of one group as a protobuf nano message. Three uint32 fields are written
 * in field order by writeTo, and computeSerializedSize counts exactly the same ones. mergeFrom
 * fills the fields from a tag stream until it reaches the end. emptyArray hands out one shared
 * zero-length array for callers that need an empty list of entries.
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
 * Sync key of one group in a sync response: current and newest key. Fields: 1 groupId, 2 syncKey,
 * 3 newestSyncKey. Scalars are left out when 0, strings and bytes when empty.
 */
public final class SyncKeyEntry extends MessageNano {

    /**
     * Created lazily by emptyArray under the library's shared lock. It is volatile so the second
     * null check sees a fully built array.
     */
    private static volatile SyncKeyEntry[] _emptyArray;
    public int groupId;
    public int syncKey;
    public int newestSyncKey;

    public static SyncKeyEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncKeyEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncKeyEntry() {
        clear();
    }

    public SyncKeyEntry clear() {
        groupId = 0;
        syncKey = 0;
        newestSyncKey = 0;
        // Resetting to -1 forces the serialized size to be recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A field that is 0 is not written at all, so after a round trip a key of 0 looks the same
        // as one that was never sent.
        if (groupId != 0) {
            output.writeUInt32(1, groupId);
        }
        if (syncKey != 0) {
            output.writeUInt32(2, syncKey);
        }
        if (newestSyncKey != 0) {
            output.writeUInt32(3, newestSyncKey);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, groupId);
        }
        if (syncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, syncKey);
        }
        if (newestSyncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, newestSyncKey);
        }
        return size;
    }

    @Override
    public SyncKeyEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8, 16 and 24 are fields 1, 2 and 3 in varint form (field*8 + 0). Tag 0 means
            // the buffer or the current limit is exhausted.
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Other fields are skipped without being stored. The parse stops when the
                    // library reports it could not skip.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    groupId = input.readUInt32();
                    break;
                case 16:
                    syncKey = input.readUInt32();
                    break;
                case 24:
                    newestSyncKey = input.readUInt32();
                    break;
            }
        }
    }

    public static SyncKeyEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncKeyEntry(), data);
    }

    /**
     * Reads from a stream already positioned at this message, and stops at the stream's end or at
     * its pushed limit.
     */
    public static SyncKeyEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncKeyEntry().mergeFrom(input);
    }
}
