/*
 * Holds a request with an optional nested base request and one text string, and serializes and
 * parses it through the nano protobuf runtime. writeTo and computeSerializedSize cover the same
 * two fields in the same order. mergeFrom reads tags until the input ends, merging into an
 * existing nested request and overwriting the text.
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

public final class GetBigFaceRequest extends MessageNano {

    /**
     * Zero-length array created once under the nano lock; volatile publishes it to threads that
     * skip the lock.
     */
    private static volatile GetBigFaceRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String text;

    public static GetBigFaceRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBigFaceRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public GetBigFaceRequest() {
        this.clear();
    }

    public GetBigFaceRequest clear() {
        this.baseReq = null;
        this.text = "";
        // -1 means no size is cached, so the next size query recomputes it for the reset fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        // The text is written even when empty, which costs a tag byte and a zero length byte.
        output.writeString(2, this.text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // The string size includes its tag and length prefix, so an empty text adds 2 bytes.
        return size + CodedOutputByteBufferNano.computeStringSize(2, this.text);
    }

    @Override
    public GetBigFaceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int _tag;
            switch (_tag = input.readTag()) {
                case 0:
                    return this;
                default:
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        // This break leaves only the switch, so the loop reads the next tag, as
                        // continue does in the other parsers.
                        break;
                    } else {
                        return this;
                    }
                case 10:
                    if (this.baseReq == null) {
                        // An existing base request is reused, so a repeated field-1 entry merges
                        // into it.
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    // As the last case, it needs no break; control leaves the switch and the loop
                    // reads on, and a later entry replaces the text.
                    this.text = input.readString();
            }
        }
    }

    public static GetBigFaceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parsing into a new instance keeps earlier field values out of the result.
        return MessageNano.mergeFrom(new GetBigFaceRequest(), data);
    }

    public static GetBigFaceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new GetBigFaceRequest()).mergeFrom(input);
    }
}
