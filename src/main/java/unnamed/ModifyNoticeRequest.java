/*
 * Encodes a notice change request: an optional BaseRequest, guild id, notice type, notice id,
 * title and content. clear() sets defaults that writeTo and computeSerializedSize both omit, and
 * the two methods must stay in step field for field. mergeFrom maps tags back to fields until the
 * input ends. parseFrom offers a byte-array form and a stream form, each filling a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Modify-notice request (command 101).
 */
public final class ModifyNoticeRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    /**
     * type is sent as a raw unsigned number; nothing here restricts its range.
     */
    public int type;
    public int noticeId;
    public String title;
    public String content;

    public ModifyNoticeRequest() {
        clear();
    }

    public ModifyNoticeRequest clear() {
        baseReq = null;
        guildId = 0;
        type = 0;
        noticeId = 0;
        title = "";
        content = "";
        cachedSize = -1;
        // Clearing invalidates any cached size.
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
        if (type != 0) {
            output.writeUInt32(3, type);
        }
        if (noticeId != 0) {
            output.writeUInt32(4, noticeId);
        }
        // An empty title or content is left out, so a receiver cannot tell it from an unset field.
        if (!title.equals("")) {
            output.writeString(5, title);
        }
        if (!content.equals("")) {
            output.writeString(6, content);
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
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
        }
        if (noticeId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, noticeId);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, title);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, content);
        }
        return size;
    }

    @Override
    public ModifyNoticeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 16, 24 and 32 are varint fields 2 to 4; 42 is field 5, (5 << 3) | 2, and 50 is
            // field 6, both length-delimited strings.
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
                case 24:
                    type = input.readUInt32();
                    break;
                case 32:
                    noticeId = input.readUInt32();
                    break;
                case 42:
                    title = input.readString();
                    break;
                case 50:
                    content = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and dropped; a false result returns early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ModifyNoticeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyNoticeRequest(), data);
    }

    /**
     * Reads to the input's end or current limit, so the caller must bound the input to this
     * message.
     */
    public static ModifyNoticeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyNoticeRequest().mergeFrom(input);
    }
}
