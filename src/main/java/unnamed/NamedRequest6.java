/*
 * Pairs an optional nested BaseRequest with a count and a label, and converts them to and from the
 * protocol buffer wire format. The constructor runs clear, so the nested request starts null and
 * the label as empty text. writeTo and computeSerializedSize share one rule: the nested request is
 * written only when non-null, count and label always. mergeFrom overwrites count and label on each
 * occurrence but merges a repeated nested request into the existing object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NamedRequest6
    extends MessageNano
{

    private static volatile NamedRequest6[] _emptyArray;
    public int count;
    public String label;
    public BaseRequest baseReq;

    public static NamedRequest6[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NamedRequest6[0];
                }
            }
        }
        return _emptyArray;
    }

    public NamedRequest6() {
        super();
        clear();
    }

    public NamedRequest6 clear() {
        baseReq = null;
        count = 0;
        label = "";
        // -1 marks the cached size as stale, forcing the next size request to recompute.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, count);
        output.writeString(3, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, count);
        // Even at defaults, fields 2 and 3 add 2 bytes each: one tag byte plus one byte for the
        // zero value or the zero length.
        size += CodedOutputByteBufferNano
                .computeStringSize(3, label);
        return size;
    }

    @Override
    public NamedRequest6 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            // 0x10 is field 2 as a varint and 0x1a is field 3 length-delimited; 0 means the input
            // has ended.
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    // Unknown fields are skipped; a false result stops parsing and keeps the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    // Creates the nested request only on first sight, so later occurrences merge
                    // into it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 0x10:
                    count = input.readUInt32();
                    break;
                case 0x1a:
                    label = input.readString();
                    break;
            }
        }
    }

    public static NamedRequest6 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new NamedRequest6(),
                data);
    }

    public static NamedRequest6 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new NamedRequest6().mergeFrom(input);
    }
}
