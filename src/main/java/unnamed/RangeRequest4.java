/*
 * Holds an optional nested BaseRequest and three unsigned numbers, start, end and step, converting
 * them to and from the protocol buffer wire format. Each field is optional on the wire: the nested
 * request is omitted when null and each number when it is 0. writeTo and computeSerializedSize
 * apply the same omission tests and must be kept in step, because the size is computed before
 * writing. mergeFrom overwrites the numbers as their tags arrive and merges repeated nested
 * requests into one object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RangeRequest4
    extends MessageNano
{

    private static volatile RangeRequest4[] _emptyArray;
    public int start;
    public int end;
    public BaseRequest baseReq;
    public int step;

    public static RangeRequest4[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RangeRequest4[0];
                }
            }
        }
        return _emptyArray;
    }

    public RangeRequest4() {
        super();
        clear();
    }

    public RangeRequest4 clear() {
        baseReq = null;
        start = 0;
        end = 0;
        step = 0;
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // 0 is the cleared value and is not sent; a reader that sees no field 2 leaves start at 0,
        // so the value still survives a round trip.
        if (start != 0) {
            output.writeUInt32(2, start);
        }
        if (end != 0) {
            output.writeUInt32(3, end);
        }
        if (step != 0) {
            output.writeUInt32(4, step);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        if (start != 0) {
            // For example, start 300 costs 3 bytes: one tag byte and a two-byte varint, since 300
            // is above 127.
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, start);
        }
        if (end != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(3, end);
        }
        if (step != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, step);
        }
        return size;
    }

    @Override
    public RangeRequest4 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            // 0xa is field 1 length-delimited, and 0x10, 0x18 and 0x20 are fields 2 to 4 as
            // varints.
            switch (lastTag) {
                default:
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    // A second field 1 merges into the same BaseRequest rather than replacing it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 0x10:
                    start = input.readUInt32();
                    break;
                case 0x18:
                    end = input.readUInt32();
                    break;
                case 0x20:
                    step = input.readUInt32();
                    break;
            }
        }
    }

    public static RangeRequest4 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new RangeRequest4(),
                data);
    }

    public static RangeRequest4 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new RangeRequest4().mergeFrom(input);
    }
}
