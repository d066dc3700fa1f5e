/*
 * Carries the reply of the admin exchange: a nested StatusReport at field 1 plus two unsigned
 * 32-bit values at fields 2 and 3. It uses the same tag numbers as the request, so only the type
 * of field 1 differs. Serialization omits null and zero fields, and parsing loops over tags until
 * readTag yields 0.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Add-guild-admin answer (command 84).
 */
public final class AddAdminResponse extends MessageNano {
    public StatusReport baseResp;
    public int uid;
    public int permissions;

    public AddAdminResponse() {
        clear();
    }

    public AddAdminResponse clear() {
        baseResp = null;
        uid = 0;
        permissions = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (uid != 0) {
            output.writeUInt32(2, uid);
        }
        if (permissions != 0) {
            output.writeUInt32(3, permissions);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (permissions != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, permissions);
        }
        return size;
    }

    @Override
    public AddAdminResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // When field 1 appears twice, the second occurrence merges into the
                    // StatusReport built for the first instead of replacing it.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    // A later occurrence of field 2 overwrites the earlier one, so the last value
                    // wins.
                    uid = input.readUInt32();
                    break;
                case 24:
                    permissions = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped, so replies with extra fields still parse.
                    // parseUnknownField returns false on an end-group tag, which stops parsing
                    // here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array and reports read errors as InvalidProtocolBufferNanoException.
     */
    public static AddAdminResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddAdminResponse(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag.
     */
    public static AddAdminResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddAdminResponse().mergeFrom(input);
    }
}
