/*
 * Carries a change to one guild: the header, the guild id and four optional text fields. Each text
 * field is written only when non-empty, so a field left at its empty default is not sent at all;
 * an empty string cannot be sent, and the receiver cannot tell it from an untouched field. writeTo
 * and computeSerializedSize test the same conditions in the same order, and mergeFrom reads fields
 * by tag in any order, the last copy of each string winning.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Modify-guild request (command 41); callers fill only the field being changed.
 */
public final class GuildModifyRequest extends MessageNano {
    /**
     * Common request header, field 1; null leaves it out.
     */
    public BaseRequest baseReq;
    /**
     * Guild to change, field 2 as an unsigned varint; 0 is not sent.
     */
    public int guildId;
    /**
     * Name, description, prefix and manifesto are fields 3 to 6; none may be null, since writing
     * calls equals on each.
     */
    public String name;
    public String desc;
    public String prefix;
    public String manifesto;

    public GuildModifyRequest() {
        clear();
    }

    public GuildModifyRequest clear() {
        baseReq = null;
        guildId = 0;
        // Strings are reset to empty, not null, which both the send-if-non-empty tests and the
        // non-null rule rely on.
        name = "";
        desc = "";
        prefix = "";
        manifesto = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        // Setting name to an empty string sends nothing for it, the same as leaving it untouched.
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (!desc.equals("")) {
            output.writeString(4, desc);
        }
        if (!prefix.equals("")) {
            output.writeString(5, prefix);
        }
        if (!manifesto.equals("")) {
            output.writeString(6, manifesto);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (!name.equals("")) {
            // Each string size counts the tag, the length prefix and the UTF-8 bytes of the text,
            // as writeString emits them.
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (!desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, desc);
        }
        if (!prefix.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, prefix);
        }
        if (!manifesto.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, manifesto);
        }
        return size;
    }

    @Override
    public GuildModifyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16:
                    guildId = input.readUInt32();
                    break;
                // Tags 26, 34, 42 and 50 are fields 3 to 6, each length-delimited (field << 3 |
                // 2); for example 6 << 3 | 2 = 50.
                case 26:
                    name = input.readString();
                    break;
                case 34:
                    desc = input.readString();
                    break;
                case 42:
                    prefix = input.readString();
                    break;
                case 50:
                    manifesto = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a new object; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GuildModifyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildModifyRequest(), data);
    }

    public static GuildModifyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildModifyRequest().mergeFrom(input);
    }
}
