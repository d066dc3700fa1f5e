/*
 * Holds one score line as a nano protobuf message with six scalar fields, numbered 1 to 6. clear
 * resets every field to its default and sets cachedSize to -1. writeTo and computeSerializedSize
 * both skip the same default values, so the size they count matches the bytes written. mergeFrom
 * reads tags until the end of input or until it meets an unknown field it cannot skip. The two
 * parseFrom helpers wrap mergeFrom for a byte array or for an open stream.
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
 * One score line of the guild star level; type 0 is popularity, 1 is activity.
 */
public final class GuildScoreItem extends MessageNano {
    /**
     * Shared zero-length array, created once on first use by emptyArray; volatile so that a thread
     * which sees it non-null also sees the finished array.
     */
    private static volatile GuildScoreItem[] _emptyArray;
    public String name;
    public int yesterdayScore;
    public int todayScore;
    public int totalScore;
    public int todayLimit;
    public int type;

    /**
     * Returns the same empty array instance on every call, e.g. as the default of a repeated field
     * of this type such as GuildStarLevelResponse.scores.
     */
    public static GuildScoreItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildScoreItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildScoreItem() {
        clear();
    }

    public GuildScoreItem clear() {
        name = "";
        yesterdayScore = 0;
        todayScore = 0;
        totalScore = 0;
        todayLimit = 0;
        type = 0;
        // -1 marks the cached size as stale, so it is recomputed the next time it is asked for.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields at their default (empty string or 0) are left out of the output; a reader that
        // finds no such field keeps the same default, so the value still round-trips.
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (yesterdayScore != 0) {
            output.writeUInt32(2, yesterdayScore);
        }
        if (todayScore != 0) {
            output.writeUInt32(3, todayScore);
        }
        if (totalScore != 0) {
            output.writeUInt32(4, totalScore);
        }
        if (todayLimit != 0) {
            output.writeUInt32(5, todayLimit);
        }
        if (type != 0) {
            output.writeUInt32(6, type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (yesterdayScore != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, yesterdayScore);
        }
        if (todayScore != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, todayScore);
        }
        if (totalScore != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, totalScore);
        }
        if (todayLimit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, todayLimit);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, type);
        }
        return size;
    }

    @Override
    public GuildScoreItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited
            // (1*8+2), and 16 to 48 are fields 2 to 6 as varints (e.g. 6*8+0 = 48).
            switch (tag) {
                // readTag returns 0 at the end of the input or at the current limit, which ends
                // parsing normally.
                case 0:
                    return this;
                case 10:
                    name = input.readString();
                    break;
                case 16:
                    yesterdayScore = input.readUInt32();
                    break;
                case 24:
                    todayScore = input.readUInt32();
                    break;
                case 32:
                    totalScore = input.readUInt32();
                    break;
                case 40:
                    todayLimit = input.readUInt32();
                    break;
                case 48:
                    type = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false return (an end-group tag) stops parsing
                    // and keeps what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh, cleared instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static GuildScoreItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildScoreItem(), data);
    }

    /**
     * Reads from a stream already positioned at this message until its end or its current limit.
     */
    public static GuildScoreItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildScoreItem().mergeFrom(input);
    }
}
