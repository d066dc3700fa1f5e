/*
 * Builds and parses a sync request as a protobuf nano message: a nested BaseRequest, four uint32
 * scalars and a repeated list of GroupKeyEntry. writeTo and computeSerializedSize walk the fields
 * in the same order with the same skip rules, so getSerializedSize agrees with the bytes produced.
 * mergeFrom reads tags until the input ends. It appends each run of field-6 entries to groupKeys
 * instead of replacing the array, so merging twice accumulates group keys.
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
 * Sync request (cmd 32) for one sync type from the local key. Fields: 1 baseReq, 2 syncType, 3
 * syncKey, 4 imType, 5 guildId, 6 groupKeys. Scalars are left out when 0, strings and bytes when
 * empty.
 */
public final class SyncRequestMessage extends MessageNano {

    private static volatile SyncRequestMessage[] _emptyArray;
    public BaseRequest baseReq;
    public int syncType;
    public int syncKey;
    public int imType;
    public int guildId;
    public GroupKeyEntry[] groupKeys;

    public static SyncRequestMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncRequestMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncRequestMessage() {
        clear();
    }

    public SyncRequestMessage clear() {
        baseReq = null;
        syncType = 0;
        syncKey = 0;
        imType = 0;
        guildId = 0;
        // Starts as the shared empty array rather than null, so the length checks and the copy in
        // mergeFrom work on a cleared message.
        groupKeys = GroupKeyEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (syncType != 0) {
            output.writeUInt32(2, syncType);
        }
        if (syncKey != 0) {
            output.writeUInt32(3, syncKey);
        }
        if (imType != 0) {
            output.writeUInt32(4, imType);
        }
        if (guildId != 0) {
            output.writeUInt32(5, guildId);
        }
        // Each non-null element is written as its own field-6 entry. Null slots are skipped.
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    output.writeMessage(6, groupKeys[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (syncType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, syncType);
        }
        if (syncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, syncKey);
        }
        if (imType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, imType);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, guildId);
        }
        // Counts only the non-null elements that writeTo writes, so the two stay equal.
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, groupKeys[i]);
                }
            }
        }
        return size;
    }

    @Override
    public SyncRequestMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    syncType = input.readUInt32();
                    break;
                case 24:
                    syncKey = input.readUInt32();
                    break;
                case 32:
                    imType = input.readUInt32();
                    break;
                case 40:
                    guildId = input.readUInt32();
                    break;
                case 50: {
                    // Counts how many consecutive field-6 tags start here, the current one
                    // included, then rewinds. The array can therefore be sized once for the whole
                    // run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // New entries go after any already held, so earlier group keys are kept.
                    int i = groupKeys == null ? 0 : groupKeys.length;
                    GroupKeyEntry[] newArray = new GroupKeyEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupKeys, 0, newArray, 0, i);
                    }
                    // Each element except the last consumes the following tag, which is known to
                    // be another tag 50. For example, 2 held entries and a run of 3 give a 5-slot
                    // array: slots 2 and 3 are filled here, and slot 4 is filled below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GroupKeyEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new GroupKeyEntry();
                    input.readMessage(newArray[i]);
                    groupKeys = newArray;
                    break;
                }
            }
        }
    }

    /**
     * A fresh instance starts with empty groupKeys, so the result holds only entries from these
     * bytes.
     */
    public static SyncRequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncRequestMessage(), data);
    }

    public static SyncRequestMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncRequestMessage().mergeFrom(input);
    }
}
