/*
 * Serializes the answer to a gift package apply, a status header plus an apply id, to and from
 * protobuf nano wire format. writeTo leaves out a null header and a zero id, and
 * computeSerializedSize must count exactly the same bytes. mergeFrom loops over tags until the
 * input ends, merging repeated headers into one instance and keeping the last id.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package apply answer (command 125).
 */
public final class SendGuildApplyResp extends MessageNano {
    public StatusReport header;
    /**
     * Zero doubles as unset: it is never written, and a missing field 2 leaves it at 0.
     */
    public int applyId;

    public SendGuildApplyResp() {
        clear();
    }

    public SendGuildApplyResp clear() {
        header = null;
        applyId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (applyId != 0) {
            output.writeUInt32(2, applyId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (applyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, applyId);
        }
        return size;
    }

    @Override
    public SendGuildApplyResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field-1 entry merges into the header already built instead of
                    // replacing it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                // 16 is field 2 with the varint wire type.
                case 16:
                    applyId = input.readUInt32();
                    break;
                default:
                    // When skipping an unknown field returns false, parsing ends early with the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SendGuildApplyResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendGuildApplyResp(), data);
    }

    public static SendGuildApplyResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendGuildApplyResp().mergeFrom(input);
    }
}
