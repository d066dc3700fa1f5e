/*
 * Encodes and decodes an answer carrying a StatusReport header, guild and group ids and a muted
 * flag, using nano protobuf. Its layout matches SetAllMutedRequest field for field, with the
 * status report in place of the BaseRequest as field 1. writeTo and computeSerializedSize skip
 * defaulted fields in the same way, and mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Mute-whole-group answer (command 106).
 */
public final class SetAllMutedResponse extends MessageNano {
    public StatusReport header;
    public int guildId;
    public int groupId;
    public boolean muted;

    public SetAllMutedResponse() {
        clear();
    }

    public SetAllMutedResponse clear() {
        // A null header means no status was received; mergeFrom only creates one when field 1
        // arrives.
        header = null;
        guildId = 0;
        groupId = 0;
        muted = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (groupId != 0) {
            output.writeUInt32(3, groupId);
        }
        // muted is written only when true, so a decoded false cannot be told apart from an absent
        // field.
        if (muted) {
            output.writeBool(4, muted);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, groupId);
        }
        if (muted) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, muted);
        }
        return size;
    }

    @Override
    public SetAllMutedResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited; 16, 24 and 32 are fields 2, 3 and 4, all as
            // varints.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    // A value above 2147483647 on the wire reads back as a negative int.
                    guildId = input.readUInt32();
                    break;
                case 24:
                    groupId = input.readUInt32();
                    break;
                case 32:
                    muted = input.readBool();
                    break;
                default:
                    // Skips unknown fields; false signals an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SetAllMutedResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Whole-array form; malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SetAllMutedResponse(), data);
    }

    public static SetAllMutedResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SetAllMutedResponse().mergeFrom(input);
    }
}
