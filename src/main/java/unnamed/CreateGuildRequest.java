/*
 * Serializes a guild-creation request: an optional BaseRequest (field 1) and three strings, name,
 * desc and prefix (fields 2 to 4). writeTo omits any null or empty field. computeSerializedSize
 * adds each field's size under the same condition, so the two stay in step. mergeFrom decodes the
 * tags into the fields, and parseFrom runs it on a new instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Create-guild request (command 39).
 */
public final class CreateGuildRequest extends MessageNano {
    public BaseRequest baseReq;
    public String name;
    public String desc;
    public String prefix;

    public CreateGuildRequest() {
        clear();
    }

    /**
     * Strings are reset to empty, not null. writeTo and computeSerializedSize call equals on each
     * one, so a caller must never set one to null.
     */
    public CreateGuildRequest clear() {
        baseReq = null;
        name = "";
        desc = "";
        prefix = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!desc.equals("")) {
            output.writeString(3, desc);
        }
        if (!prefix.equals("")) {
            output.writeString(4, prefix);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each string's size from computeStringSize covers the one-byte tag, a varint length and
        // the UTF-8 bytes. For example, a name of "abc" adds 1 + 1 + 3 = 5.
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, desc);
        }
        if (!prefix.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, prefix);
        }
        return size;
    }

    @Override
    public CreateGuildRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // 18, 26 and 34 are fields 2, 3 and 4 with length-delimited wire type. A repeated
                // string replaces the earlier one.
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    desc = input.readString();
                    break;
                case 34:
                    prefix = input.readString();
                    break;
                default:
                    // Any other field is skipped without being kept, so it does not reappear when
                    // the message is written again.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CreateGuildRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CreateGuildRequest(), data);
    }

    public static CreateGuildRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CreateGuildRequest().mergeFrom(input);
    }
}
