/*
 * Carries a numeric code and two strings as fields 1 to 3, and moves them to and from the protobuf
 * wire format through the nano runtime. writeTo emits every field even at its default.
 * computeSerializedSize counts the same three fields, so the cached size matches what is written.
 * mergeFrom overwrites each scalar as its tag is read, so a later occurrence of a field wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ErrorDetail extends MessageNano {

    private static volatile ErrorDetail[] emptyArrayCache;
    public static ErrorDetail[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ErrorDetail[0];
                }
            }
        }
        return emptyArrayCache;
    }
    /**
     * Sent as an unsigned 32-bit varint, so a negative value is carried by its bit pattern rather
     * than its sign.
     */
    public int code;

    public String title;

    public String detail;

    public ErrorDetail() {
        clear();
    }

    public ErrorDetail clear() {
        // Defaults are 0 and empty strings, not null, so a cleared message still serializes all
        // three fields.
        code = 0;
        title = "";
        detail = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(
                1, this.code);
        output.writeString(
                2, this.title);
        output.writeString(
                3, this.detail);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each field is counted without a condition. For a cleared message this is 2 bytes per
        // field (one tag byte plus a one-byte varint or a zero length), 6 bytes in all.
        size += CodedOutputByteBufferNano.computeUInt32Size(
                1, this.code);
        size += CodedOutputByteBufferNano.computeStringSize(
                2, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(
                3, this.detail);
        return size;
    }

    @Override
    public ErrorDetail mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is the field number shifted left three bits plus the wire type. Here 8 is
                // field 1 as a varint, and 18 and 26 are fields 2 and 3, length-delimited.
                case 8: {
                    this.code = input.readUInt32();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 26: {
                    this.detail = input.readString();
                    break;
                }
            }
        }
    }

    public static ErrorDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ErrorDetail(), data);
    }

    public static ErrorDetail parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ErrorDetail().mergeFrom(input);
    }
}
