/*
 * Decodes and encodes the sync check reply as a protobuf nano message. It holds one status report,
 * five scalar values, two strings, two byte blobs and four repeated lists. clear sets every field
 * to its empty default. writeTo and computeSerializedSize apply identical per-field tests, so the
 * size used as a nested length prefix matches the bytes written. mergeFrom overwrites scalars,
 * merges into an existing status report and appends to the lists, so parsing into a reused
 * instance without clear accumulates list entries.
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
 * Sync check response (cmd 74): server keys and versions, and the data they announce. Fields: 1
 * baseResp, 2 guildId, 3 stringUpdate, 4 notifyData, 5 gameCircleVersion, 6 rootAlertVersion, 7
 * configVersion, 8 serverTime, 9 strings, 10 accountData, 11 groupKeys, 12 groupConfigKeys, 13
 * syncTypeKeys, 14 pluginConfigUrl. Scalars are left out when 0, strings and bytes when empty.
 */
public final class SyncCheckResponse extends MessageNano {

    /**
     * Shared zero-length array, created once on first use by emptyArray.
     */
    private static volatile SyncCheckResponse[] _emptyArray;
    public StatusReport baseResp;
    public int guildId;
    public String stringUpdate;
    public byte[] notifyData;
    public int gameCircleVersion;
    public int rootAlertVersion;
    public int configVersion;
    public int serverTime;
    public String[] strings;
    public byte[] accountData;
    public GroupKeyEntry[] groupKeys;
    public GroupKeyEntry[] groupConfigKeys;
    public SyncTypeKey[] syncTypeKeys;
    /** Where the plug-in configs are (PluginManager2's config URL, internal notify 10). */
    public String pluginConfigUrl;

    /**
     * Double-checked locking: the volatile field makes the created array visible to other threads,
     * and the shared library lock ensures only one array is built.
     */
    public static SyncCheckResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncCheckResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncCheckResponse() {
        clear();
    }

    public SyncCheckResponse clear() {
        baseResp = null;
        guildId = 0;
        // Strings start as empty rather than null because writeTo and computeSerializedSize call
        // equals on them directly.
        stringUpdate = "";
        // These empty defaults are what writeTo treats as unset, so a freshly cleared message
        // serializes to zero bytes.
        notifyData = WireFormatNano.EMPTY_BYTES;
        gameCircleVersion = 0;
        rootAlertVersion = 0;
        configVersion = 0;
        serverTime = 0;
        strings = WireFormatNano.EMPTY_STRING_ARRAY;
        accountData = WireFormatNano.EMPTY_BYTES;
        groupKeys = GroupKeyEntry.emptyArray();
        groupConfigKeys = GroupKeyEntry.emptyArray();
        syncTypeKeys = SyncTypeKey.emptyArray();
        pluginConfigUrl = "";
        // -1 marks the cached size as invalid, so the next getSerializedSize recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (!stringUpdate.equals("")) {
            output.writeString(3, stringUpdate);
        }
        // Compared by content, so any zero-length array is skipped, not only the shared
        // EMPTY_BYTES instance.
        if (!java.util.Arrays.equals(notifyData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, notifyData);
        }
        // Fields 5 to 8 are each sent as an unsigned varint only when nonzero. A reader that finds
        // one missing keeps 0.
        if (gameCircleVersion != 0) {
            output.writeUInt32(5, gameCircleVersion);
        }
        if (rootAlertVersion != 0) {
            output.writeUInt32(6, rootAlertVersion);
        }
        if (configVersion != 0) {
            output.writeUInt32(7, configVersion);
        }
        if (serverTime != 0) {
            output.writeUInt32(8, serverTime);
        }
        // Each non-null string becomes its own field 9 entry, in array order. Null entries are
        // dropped.
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (strings[i] != null) {
                    output.writeString(9, strings[i]);
                }
            }
        }
        if (!java.util.Arrays.equals(accountData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, accountData);
        }
        // Repeated messages are written with one tag each. Null slots are skipped here and in the
        // size calculation.
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    output.writeMessage(11, groupKeys[i]);
                }
            }
        }
        if (groupConfigKeys != null && groupConfigKeys.length > 0) {
            for (int i = 0; i < groupConfigKeys.length; i++) {
                if (groupConfigKeys[i] != null) {
                    output.writeMessage(12, groupConfigKeys[i]);
                }
            }
        }
        if (syncTypeKeys != null && syncTypeKeys.length > 0) {
            for (int i = 0; i < syncTypeKeys.length; i++) {
                if (syncTypeKeys[i] != null) {
                    output.writeMessage(13, syncTypeKeys[i]);
                }
            }
        }
        // An empty URL is treated as unset and left out.
        if (!pluginConfigUrl.equals("")) {
            output.writeString(14, pluginConfigUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The base size is 0 for a plain MessageNano. Each present field then adds its tag, a
        // length prefix where applicable, and its payload.
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (!stringUpdate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, stringUpdate);
        }
        if (!java.util.Arrays.equals(notifyData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, notifyData);
        }
        if (gameCircleVersion != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, gameCircleVersion);
        }
        if (rootAlertVersion != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, rootAlertVersion);
        }
        if (configVersion != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, configVersion);
        }
        if (serverTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, serverTime);
        }
        // All field 9 strings share one tag size, so the tag cost is computed once and multiplied.
        // Example: "ab" and "c" give string sizes 3 and 2 (one length byte each) plus two 1-byte
        // tags, 7 bytes in total, the same as writeTo emits.
        if (strings != null && strings.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < strings.length; i++) {
                if (strings[i] != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(strings[i]);
                }
            }
            size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(9);
        }
        if (!java.util.Arrays.equals(accountData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, accountData);
        }
        if (groupKeys != null && groupKeys.length > 0) {
            for (int i = 0; i < groupKeys.length; i++) {
                if (groupKeys[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, groupKeys[i]);
                }
            }
        }
        if (groupConfigKeys != null && groupConfigKeys.length > 0) {
            for (int i = 0; i < groupConfigKeys.length; i++) {
                if (groupConfigKeys[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, groupConfigKeys[i]);
                }
            }
        }
        if (syncTypeKeys != null && syncTypeKeys.length > 0) {
            for (int i = 0; i < syncTypeKeys.length; i++) {
                if (syncTypeKeys[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, syncTypeKeys[i]);
                }
            }
        }
        if (!pluginConfigUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, pluginConfigUrl);
        }
        return size;
    }

    @Override
    public SyncCheckResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus the wire type: 2 for
            // strings, bytes and messages, 0 for varints. For example, 114 is field 14 as
            // length-delimited data and 64 is field 8 as a varint.
            switch (tag) {
                case 0:
                    return this;
                // The position of default among the cases has no effect. Any unlisted tag is
                // skipped and dropped, and a false return (an end-group tag) ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // Merges into an existing status report rather than replacing it.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 26:
                    stringUpdate = input.readString();
                    break;
                case 34:
                    // A later field 4 in the same input replaces an earlier one; the two are not
                    // concatenated.
                    notifyData = input.readBytes();
                    break;
                case 40:
                    gameCircleVersion = input.readUInt32();
                    break;
                case 48:
                    rootAlertVersion = input.readUInt32();
                    break;
                case 56:
                    configVersion = input.readUInt32();
                    break;
                case 64:
                    serverTime = input.readUInt32();
                    break;
                case 74: {
                    // The library counts this tag and the identical tags directly after it, then
                    // rewinds. Example: with 1 kept string and 2 incoming, newArray has 3 slots.
                    // Slot 1 is read and the following tag 74 is consumed by readTag, then slot 2
                    // is read after the loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = strings == null ? 0 : strings.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(strings, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = input.readString();
                    // Assigned only after every element is read, so an exception midway leaves the
                    // earlier list in place.
                    strings = newArray;
                    break;
                }
                case 82:
                    accountData = input.readBytes();
                    break;
                case 114:
                    pluginConfigUrl = input.readString();
                    break;
                case 90: {
                    // Works like the strings case: entries are appended after any kept ones, and
                    // only a run of consecutive tag 90 entries is read at once. A later, separated
                    // run grows and copies the array again.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = groupKeys == null ? 0 : groupKeys.length;
                    GroupKeyEntry[] newArray = new GroupKeyEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupKeys, 0, newArray, 0, i);
                    }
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
                case 98: {
                    // Field 12 uses the same entry type as field 11 but fills a separate list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = groupConfigKeys == null ? 0 : groupConfigKeys.length;
                    GroupKeyEntry[] newArray = new GroupKeyEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupConfigKeys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GroupKeyEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new GroupKeyEntry();
                    input.readMessage(newArray[i]);
                    groupConfigKeys = newArray;
                    break;
                }
                case 106: {
                    // Field 13 entries are appended the same way, with one new SyncTypeKey per
                    // incoming message.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                    int i = syncTypeKeys == null ? 0 : syncTypeKeys.length;
                    SyncTypeKey[] newArray = new SyncTypeKey[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(syncTypeKeys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SyncTypeKey();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new SyncTypeKey();
                    input.readMessage(newArray[i]);
                    syncTypeKeys = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance through the library helper, which reports
     * malformed input as InvalidProtocolBufferNanoException.
     */
    public static SyncCheckResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncCheckResponse(), data);
    }

    /**
     * Reads from the stream's current position until the input ends or an end-group tag appears.
     */
    public static SyncCheckResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncCheckResponse().mergeFrom(input);
    }
}
