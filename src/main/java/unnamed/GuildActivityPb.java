package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One guild activity and the guilds it covers.
 */
public final class GuildActivityPb extends MessageNano {
    /**
     * Lazily created zero-length array shared by callers of emptyArray; volatile so the
     * double-checked creation is seen by other threads.
     */
    private static volatile GuildActivityPb[] _emptyArray;
    public int activityId;
    public String url;
    public String desc;
    public long beginTime;
    public long endTime;
    public int[] guildIdList;
    public boolean allGuild;

    /**
     * Double-checked locking on the library's shared lazy-init lock builds the array at most once
     * and then returns the same instance.
     */
    public static GuildActivityPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildActivityPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildActivityPb() {
        clear();
    }

    /**
     * Sets every field to its default. The strings become empty rather than null, which writeTo
     * needs because it calls equals on them. cachedSize -1 forces a fresh size count.
     */
    public GuildActivityPb clear() {
        activityId = 0;
        url = "";
        desc = "";
        beginTime = 0L;
        endTime = 0L;
        guildIdList = WireFormatNano.EMPTY_INT_ARRAY;
        allGuild = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero, the empty string and false are not written, so a parsed message with an absent
        // field reads the same as one that sent the default.
        if (activityId != 0) {
            output.writeUInt32(1, activityId);
        }
        if (!url.equals("")) {
            output.writeString(2, url);
        }
        if (!desc.equals("")) {
            output.writeString(3, desc);
        }
        if (beginTime != 0L) {
            // The longs are written as unsigned 64-bit varints, so a negative value takes the full
            // ten bytes.
            output.writeUInt64(4, beginTime);
        }
        if (endTime != 0L) {
            output.writeUInt64(5, endTime);
        }
        // Each guild id becomes its own field 6 entry rather than a packed block, though mergeFrom
        // reads both forms.
        if (guildIdList != null) {
            for (int element : guildIdList) {
                output.writeUInt32(6, element);
            }
        }
        if (allGuild) {
            output.writeBool(7, allGuild);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (activityId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, activityId);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, url);
        }
        if (!desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, desc);
        }
        if (beginTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, beginTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, endTime);
        }
        if (guildIdList != null) {
            for (int element : guildIdList) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, element);
            }
        }
        if (allGuild) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, allGuild);
        }
        return size;
    }

    @Override
    public GuildActivityPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    activityId = input.readUInt32();
                    break;
                case 18:
                    url = input.readString();
                    break;
                case 26:
                    desc = input.readString();
                    break;
                case 32:
                    beginTime = input.readUInt64();
                    break;
                case 40:
                    endTime = input.readUInt64();
                    break;
                case 48: {
                    // Tag 48 is field 6 as a single varint (6 << 3 | 0). A run of the same tag is
                    // gathered into one array growth, and every value but the last also consumes
                    // the tag that follows it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                    int i = guildIdList == null ? 0 : guildIdList.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(guildIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    guildIdList = newArray;
                    break;
                }
                // Tag 50 is field 6 packed (6 << 3 | 2): a length prefix, then varints. The limit
                // confines reads to that block, a first pass counts the values, and the rewind
                // lets a second pass store them. Example: a block of three one-byte varints, with
                // 4 ids already held, gives a 7-slot array.
                case 50: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = guildIdList == null ? 0 : guildIdList.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(guildIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    guildIdList = newArray;
                    // The outer limit is restored only after the block is read; without it, later
                    // fields would be cut off at the block's end.
                    input.popLimit(limit);
                    break;
                }
                case 56:
                    allGuild = input.readBool();
                    break;
                default:
                    // parseUnknownField skips a field this class does not know; a false result
                    // ends the parse with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildActivityPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildActivityPb(), data);
    }

    /**
     * Reads from an existing stream until a zero tag, which marks the end of the input or of the
     * current limit.
     */
    public static GuildActivityPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildActivityPb().mergeFrom(input);
    }
}
