/*
 * Nano protobuf message for a sync response: a status sub-message, seven unsigned scalars and two
 * repeated sub-message lists. clear resets every field and marks the cached size stale. writeTo
 * and computeSerializedSize walk the same fields in field-number order under the same skip rules,
 * so the computed size matches the bytes written. mergeFrom reads tags until the input ends. It
 * overwrites scalars, merges into an existing baseResp and appends to the two arrays; unknown
 * fields are skipped, not kept.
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
 * Sync response (cmd 32): the keys reached and the synced items. Fields: 1 baseResp, 2 syncType, 3
 * imType, 4 currentKey, 5 newestSyncKey, 6 maxKey, 7 guildId, 8 groupKeys, 9 items, 10 rssiLevel,
 * 11 keepAliveSeconds. Scalars are left out when 0, strings and bytes when empty.
 */
public final class ResponseBatch extends MessageNano {

    /**
     * Created lazily and shared. Being volatile, any thread that sees it non-null also sees the
     * finished array.
     */
    private static volatile ResponseBatch[] _emptyArray;
    public StatusReport baseResp;
    public int syncType;
    public int imType;
    public int currentKey;
    public int newestSyncKey;
    public int maxKey;
    public int guildId;
    public SyncKeyEntry[] groupKeys;
    public SyncItem[] items;
    public int rssiLevel;
    public int keepAliveSeconds;

    /**
     * Double-checked locking on the nano library's shared lock. Concurrent first callers create
     * the array once, and every later call returns that same instance without locking.
     */
    public static ResponseBatch[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResponseBatch[0];
                }
            }
        }
        return _emptyArray;
    }

    public ResponseBatch() {
        clear();
    }

    public ResponseBatch clear() {
        baseResp = null;
        syncType = 0;
        imType = 0;
        currentKey = 0;
        newestSyncKey = 0;
        maxKey = 0;
        guildId = 0;
        // Empty arrays rather than null let writeTo, computeSerializedSize and mergeFrom treat no
        // entries as length 0.
        groupKeys = SyncKeyEntry.emptyArray();
        items = SyncItem.emptyArray();
        rssiLevel = 0;
        keepAliveSeconds = 0;
        // -1 marks the serialized size as not computed, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (syncType != 0) {
            // Written as an unsigned varint. For example, syncType 300 takes tag byte 16 plus two
            // varint bytes, 3 bytes in all; a negative int is sent as its unsigned 32-bit value in
            // 5 varint bytes.
            output.writeUInt32(2, syncType);
        }
        if (imType != 0) {
            output.writeUInt32(3, imType);
        }
        if (currentKey != 0) {
            output.writeUInt32(4, currentKey);
        }
        if (newestSyncKey != 0) {
            output.writeUInt32(5, newestSyncKey);
        }
        if (maxKey != 0) {
            output.writeUInt32(6, maxKey);
        }
        if (guildId != 0) {
            output.writeUInt32(7, guildId);
        }
        // Each non-null element becomes its own field 8 entry. Null slots are skipped, so reading
        // back yields only the non-null elements, in order.
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    output.writeMessage(8, groupKeys[i]);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    output.writeMessage(9, items[i]);
                }
            }
        }
        if (rssiLevel != 0) {
            output.writeUInt32(10, rssiLevel);
        }
        if (keepAliveSeconds != 0) {
            output.writeUInt32(11, keepAliveSeconds);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts at 0 for a plain MessageNano, then adds each field under the same conditions
        // writeTo uses. If the two drift apart, the size getSerializedSize caches will not match
        // the written bytes.
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (syncType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, syncType);
        }
        if (imType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, imType);
        }
        if (currentKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, currentKey);
        }
        if (newestSyncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, newestSyncKey);
        }
        if (maxKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, maxKey);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, guildId);
        }
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, groupKeys[i]);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, items[i]);
                }
            }
        }
        if (rssiLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, rssiLevel);
        }
        if (keepAliveSeconds != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, keepAliveSeconds);
        }
        return size;
    }

    @Override
    public ResponseBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left 3 plus the wire type. readTag returns 0 at
            // end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped by wire type; parseUnknownField returns false on an
                    // end-group tag, which also ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 10 is field 1, wire type 2 (length-delimited). A second occurrence merges
                // into the existing StatusReport rather than replacing it.
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                // Tags 16 to 56 are fields 2 to 7 as varints; a repeated occurrence overwrites the
                // earlier value.
                case 16:
                    syncType = input.readUInt32();
                    break;
                case 24:
                    imType = input.readUInt32();
                    break;
                case 32:
                    currentKey = input.readUInt32();
                    break;
                case 40:
                    newestSyncKey = input.readUInt32();
                    break;
                case 48:
                    maxKey = input.readUInt32();
                    break;
                case 56:
                    guildId = input.readUInt32();
                    break;
                case 66: {
                    // Counts the run of consecutive tag-66 entries starting at this one and leaves
                    // the input where it was, so the array grows once per run. For example, 2
                    // existing keys and a run of 3 give an array of 5, with slots 2 to 4 read
                    // here.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = groupKeys == null ? 0 : groupKeys.length;
                    SyncKeyEntry[] newArray = new SyncKeyEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupKeys, 0, newArray, 0, i);
                    }
                    // Between elements the repeated tag is consumed directly, since the counted
                    // run guarantees it is the same tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SyncKeyEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new SyncKeyEntry();
                    input.readMessage(newArray[i]);
                    groupKeys = newArray;
                    break;
                }
                case 74: {
                    // Same append scheme for field 9 (tag 74). Entries from an earlier run are
                    // copied first, so split runs accumulate instead of replacing.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = items == null ? 0 : items.length;
                    SyncItem[] newArray = new SyncItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SyncItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new SyncItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 80:
                    rssiLevel = input.readUInt32();
                    break;
                case 88:
                    keepAliveSeconds = input.readUInt32();
                    break;
            }
        }
    }

    /**
     * Parses the whole array into a fresh message; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ResponseBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResponseBatch(), data);
    }

    public static ResponseBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until its end or an end-group tag.
        return new ResponseBatch().mergeFrom(input);
    }
}
