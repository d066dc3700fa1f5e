/*
 * Holds the reply to a group owner change: a status header plus group id and uid, encoded as
 * protobuf. writeTo skips the null header and zero ints, and computeSerializedSize must stay in
 * step with it. mergeFrom and the two parseFrom methods rebuild the object from bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Set-group-owner answer (command 86).
 */
public final class SetGroupOwnerResponse extends MessageNano {
    public StatusReport header;
    public int groupId;
    public int uid;

    public SetGroupOwnerResponse() {
        clear();
    }

    public SetGroupOwnerResponse clear() {
        header = null;
        groupId = 0;
        uid = 0;
        // -1 forces the next size lookup to recompute.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writing fields 1, 2 and 3 in that order keeps the output ordered by field number.
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        if (uid != 0) {
            output.writeUInt32(3, uid);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, uid);
        }
        return size;
    }

    @Override
    public SetGroupOwnerResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is used up.
                case 0:
                    return this;
                case 10:
                    // Created lazily; a second header entry merges into the first.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    // readUInt32 returns a Java int, so ids above 2147483647 come back negative.
                    groupId = input.readUInt32();
                    break;
                case 24:
                    uid = input.readUInt32();
                    break;
                default:
                    // Only an end-group tag ends parsing here; the loop keeps going past other
                    // unknown fields.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SetGroupOwnerResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetGroupOwnerResponse(), data);
    }

    /**
     * Reads until the stream's end or current limit, not a length prefix, so the stream must hold
     * only this message.
     */
    public static SetGroupOwnerResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SetGroupOwnerResponse().mergeFrom(input);
    }
}
