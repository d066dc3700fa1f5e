/*
 * Holds two uint32 numbers, a group id and a key, as a nano protobuf message. The class has the
 * usual clear, write, size and merge steps and both parseFrom forms. The two numbers are written
 * in field order, and mergeFrom overwrites only the ones present in the input.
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
 * Sync key of one group, in the sync check and the sync request. Fields: 1 groupId, 2 syncKey.
 * Scalars are left out when 0, strings and bytes when empty.
 */
public final class GroupKeyEntry extends MessageNano {

    /**
     * Built once under the runtime's shared lazy-init lock. volatile lets emptyArray's first,
     * unlocked check see the finished array.
     */
    private static volatile GroupKeyEntry[] _emptyArray;
    public int groupId;
    public int syncKey;

    public static GroupKeyEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupKeyEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public GroupKeyEntry() {
        clear();
    }

    /**
     * Both numbers return to 0. Setting cachedSize to -1 forces the next size request to
     * recompute.
     */
    public GroupKeyEntry clear() {
        groupId = 0;
        syncKey = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // groupId 5 with syncKey 0 writes just the bytes 8 and 5. syncKey 300 would add 16, 0xAC
        // and 0x02.
        if (groupId != 0) {
            output.writeUInt32(1, groupId);
        }
        if (syncKey != 0) {
            output.writeUInt32(2, syncKey);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must apply writeTo's exact tests. The example above, with only groupId 5 set, sizes to
        // 2.
        int size = super.computeSerializedSize();
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, groupId);
        }
        if (syncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, syncKey);
        }
        return size;
    }

    @Override
    public GroupKeyEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // default is listed first, but every branch ends in break or return, so label order
            // has no effect. Tags 8 and 16 still reach their own cases.
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Skips any field other than 1 and 2. A false result, from an end-group tag,
                    // ends parsing.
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
            }
        }
    }

    /**
     * Parses the whole array into a fresh entry, throwing InvalidProtocolBufferNanoException on
     * malformed bytes.
     */
    public static GroupKeyEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupKeyEntry(), data);
    }

    /**
     * Reads from the stream's current position until readTag gives 0.
     */
    public static GroupKeyEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GroupKeyEntry().mergeFrom(input);
    }
}
