/*
 * Holds an optional nested BaseRequest in field 1 and an unsigned count in field 2, and converts
 * them to and from protocol buffer wire format through the nano runtime. Serialization uses
 * computeSerializedSize, which the runtime calls to size the output, and then writeTo. Parsing
 * goes through parseFrom, which builds a fresh instance and fills it via mergeFrom. Both write
 * paths must emit the same fields under the same conditions, or length prefixes computed for this
 * message inside an outer one will not match the bytes written.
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

public final class CountRequest extends MessageNano {
    /**
     * Shared zero-length array created lazily by emptyArray; it is volatile so a thread that sees
     * it non-null also sees a fully built array.
     */
    private static volatile CountRequest[] _emptyArray;
    public BaseRequest baseReq;
    public int count;

    public static CountRequest[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new CountRequest[0];
            }
        return _emptyArray;
    }

    public CountRequest() {
        clear();
    }

    public CountRequest clear() {
        baseReq = null;
        count = 0;
        // -1 marks the size cache as stale, so the next size request recomputes it instead of
        // reusing a value computed for old contents.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (baseReq != null)
            codedOutputByteBufferNano.writeMessage(1, baseReq);
        // count is written even when zero, so an instance with baseReq null still costs two bytes:
        // tag 16 and a one-byte zero.
        codedOutputByteBufferNano.writeUInt32(2, count);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (baseReq != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        serializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        return serializedSize;
    }

    @Override
    public CountRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null)
                        baseReq = new BaseRequest();
                    codedInputByteBufferNano.readMessage(baseReq);
                    break;
                case 16:
                    // The value is stored in a signed Java int, so counts of 2^31 or more read
                    // back as negative numbers.
                    count = codedInputByteBufferNano.readUInt32();
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static CountRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountRequest(), bytes);
    }

    public static CountRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new CountRequest()).mergeFrom(codedInputByteBufferNano);
    }
}
