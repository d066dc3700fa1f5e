/*
 * Serializes and parses the guild notice page request in protobuf nano form. The caller sets the
 * four public fields, writeTo and computeSerializedSize must agree field by field, and mergeFrom
 * fills the same fields from the wire. clear resets every field to its default, and a default
 * field is left off the wire.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild notice page request (command 92).
 */
public final class NoticeListRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int offset;
    public int count;

    public NoticeListRequest() {
        clear();
    }

    public NoticeListRequest clear() {
        baseReq = null;
        guildId = 0;
        offset = 0;
        count = 0;
        // -1 tells MessageNano the size is not computed yet, so the next getSerializedSize
        // recalculates it after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Zero values are skipped, so a guildId of 0 sends no field 2 and parses back as 0; the
        // receiver cannot tell 0 from unset.
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (offset != 0) {
            output.writeUInt32(3, offset);
        }
        if (count != 0) {
            output.writeUInt32(4, count);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must mirror writeTo condition for condition, or the length prefix an enclosing message
        // writes for this one would not match the bytes actually written.
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, offset);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, count);
        }
        return size;
    }

    @Override
    public NoticeListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 length-delimited, and 16, 24 and 32 are fields 2 to 4 as varints.
                case 10:
                    // An existing baseReq is merged into rather than replaced, so repeated field-1
                    // occurrences combine.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    offset = input.readUInt32();
                    break;
                case 32:
                    count = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static NoticeListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NoticeListRequest(), data);
    }

    public static NoticeListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NoticeListRequest().mergeFrom(input);
    }
}
