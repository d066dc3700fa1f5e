/*
 * Carries an optional nested BaseRequest plus two page values as fields 1 to 3 and converts them
 * to and from the nano protobuf wire format. writeTo and computeSerializedSize must apply the same
 * null check on baseReq, and mergeFrom merges input into the current values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RequestWithBaseMessage extends MessageNano {

    private static volatile RequestWithBaseMessage[] _emptyArray;

    public static RequestWithBaseMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestWithBaseMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    public int pageNumber;
    public int pageSize;

    public RequestWithBaseMessage() {
        clear();
    }

    public RequestWithBaseMessage clear() {
        baseReq = null;
        pageNumber = 0;
        pageSize = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Both paging values are written even when 0, so a default instance still encodes fields 2
        // and 3 at two bytes each.
        output.writeUInt32(2, pageNumber);
        output.writeUInt32(3, pageSize);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1,
                    baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
                pageNumber);
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
                pageSize);
        return size;
    }

    @Override
    public RequestWithBaseMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint and 24 is field 3 as a
        // varint. A repeated baseReq merges into the existing instance, while a repeated page
        // value overwrites the earlier one. Reading stops at tag 0 (end of input) or when
        // parseUnknownField returns false.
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
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    pageNumber = input.readUInt32();
                    break;
                }
                case 24: {
                    pageSize = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static RequestWithBaseMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestWithBaseMessage(),
                data);
    }

    public static RequestWithBaseMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new RequestWithBaseMessage()
                .mergeFrom(input);
    }
}
