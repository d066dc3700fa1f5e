package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One guild application; state 0 is applying, 1 passed.
 */
public final class GuildApplyProto extends MessageNano {
    /**
     * Shared zero-length array for repeated fields of this type, created at most once under the
     * library lock.
     */
    private static volatile GuildApplyProto[] _emptyArray;
    public int guildId;
    public int guildDisplayId;
    public String name;
    public int state;
    public int applyId;

    public static GuildApplyProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildApplyProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildApplyProto() {
        clear();
    }

    /**
     * Defaults are zero and an empty name; cachedSize -1 marks the size as unknown until it is
     * recomputed.
     */
    public GuildApplyProto clear() {
        guildId = 0;
        guildDisplayId = 0;
        name = "";
        state = 0;
        applyId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each int goes out as an unsigned 32-bit varint. A zero value writes nothing, so a state
        // of 0 cannot be told apart from an absent state on the wire.
        if (guildId != 0) {
            output.writeUInt32(1, guildId);
        }
        if (guildDisplayId != 0) {
            output.writeUInt32(2, guildDisplayId);
        }
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (state != 0) {
            output.writeUInt32(4, state);
        }
        if (applyId != 0) {
            output.writeUInt32(5, applyId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, guildId);
        }
        if (guildDisplayId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildDisplayId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, state);
        }
        // applyId is the last field written; the base class then adds nothing of its own here.
        if (applyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, applyId);
        }
        return size;
    }

    @Override
    public GuildApplyProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type, so 8, 16,
            // 32 and 40 are varint fields 1, 2, 4 and 5, and 26 is field 3 as a length-delimited
            // string.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    guildId = input.readUInt32();
                    break;
                case 16:
                    guildDisplayId = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 32:
                    state = input.readUInt32();
                    break;
                case 40:
                    applyId = input.readUInt32();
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

    /**
     * Parses a whole byte array; MessageNano.mergeFrom reports malformed data as
     * InvalidProtocolBufferNanoException.
     */
    public static GuildApplyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildApplyProto(), data);
    }

    /**
     * Reads from a stream until a zero tag, which marks the end of the input or of the current
     * limit.
     */
    public static GuildApplyProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildApplyProto().mergeFrom(input);
    }
}
