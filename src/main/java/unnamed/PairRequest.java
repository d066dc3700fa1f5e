/*
 * Holds an optional nested base request with an offset, a limit and a key/value string pair,
 * serialized in protocol buffer wire format through the nano runtime. Each scalar and string is
 * written on every call regardless of value, so only baseReq can be absent from the encoding.
 * computeSerializedSize walks the same fields as writeTo in the same order. mergeFrom reads tags
 * until the input ends, merging a repeated baseReq into the existing one and keeping the last
 * value of every other field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PairRequest extends MessageNano {

    private static volatile PairRequest[] cache;
    public BaseRequest baseReq;
    public int offset;
    public int limit;
    public String key;
    public String value;

    public static PairRequest[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new PairRequest[0];
                }
            }
        }
        return cache;
    }

    public PairRequest() {
        clear();
    }

    public PairRequest clear() {
        baseReq = null;
        offset = 0;
        limit = 0;
        key = "";
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Zero values still cost bytes: a cleared request with no baseReq encodes to 8 bytes, two
        // per field (a tag plus a zero varint or zero length).
        output.writeUInt32(2, offset);
        output.writeUInt32(3, limit);
        // Strings are encoded as UTF-8 behind a varint length prefix, so a 3-character ASCII key
        // costs 5 bytes: tag, length and data.
        output.writeString(4, key);
        output.writeString(5, value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, limit);
        size += CodedOutputByteBufferNano.computeStringSize(4, key);
        size += CodedOutputByteBufferNano.computeStringSize(5, value);
        return size;
    }

    @Override
    public PairRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    // readMessage reads the length prefix and limits parsing of baseReq to that
                    // many bytes.
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    offset = input.readUInt32();
                    break;
                }
                case 24: {
                    limit = input.readUInt32();
                    break;
                }
                // Tag 34 is field 4 length-delimited; tag 42 below is field 5.
                case 34: {
                    key = input.readString();
                    break;
                }
                case 42: {
                    value = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PairRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PairRequest(), data);
    }

    public static PairRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PairRequest().mergeFrom(input);
    }
}
