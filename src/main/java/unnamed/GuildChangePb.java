package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 13): the user's guild id changed; reason 1 quit, 2 kicked, 3 dismissed.
 */
public final class GuildChangePb extends MessageNano {
    public int guildId;
    public int reason;

    public GuildChangePb() {
        clear();
    }

    /**
     * Both fields reset to zero; cachedSize -1 makes the next size request recompute.
     */
    public GuildChangePb clear() {
        guildId = 0;
        reason = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (guildId != 0) {
            output.writeUInt32(1, guildId);
        }
        if (reason != 0) {
            output.writeUInt32(2, reason);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, guildId);
        }
        if (reason != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, reason);
        }
        return size;
    }

    @Override
    public GuildChangePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 and tag 16 is field 2, each the field number shifted left three
            // bits with varint wire type 0; a repeated tag overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    guildId = input.readUInt32();
                    break;
                case 16:
                    reason = input.readUInt32();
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

    public static GuildChangePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildChangePb(), data);
    }

    /**
     * Reads from a stream until a zero tag, which marks the end of the input or of the current
     * limit.
     */
    public static GuildChangePb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildChangePb().mergeFrom(input);
    }
}
