/*
 * Holds a request with an optional nested base request, two strings and a boolean flag, and
 * serializes and parses it through the nano protobuf runtime. writeTo and computeSerializedSize
 * handle the same four fields in the same order. mergeFrom reads tags until the input ends,
 * merging into an existing base request and overwriting the scalar fields.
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

public final class VerifyContactRequest extends MessageNano {
    /**
     * Shared zero-length array made once under the nano lock; volatile publishes it to threads
     * outside the lock.
     */
    private static volatile VerifyContactRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String text;
    public boolean enabled;
    public String extra;

    public static VerifyContactRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VerifyContactRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public VerifyContactRequest() {
        clear();
    }

    public VerifyContactRequest clear() {
        baseReq = null;
        text = "";
        enabled = false;
        extra = "";
        // -1 clears the cached size so the next query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // The base request is left out when null; the other three fields are written even at their
        // defaults.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }

        output.writeString(2, text);
        // The flag goes out as a one-byte varint after its tag, for false as well as true.
        output.writeBool(3, enabled);
        output.writeString(4, extra);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int _totalSize = super.computeSerializedSize();
        if (baseReq != null) {
            _totalSize += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }

        _totalSize += CodedOutputByteBufferNano.computeStringSize(2, text);
        // computeBoolSize is one tag byte plus one value byte, 2 bytes whichever value enabled
        // holds.
        _totalSize += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        _totalSize += CodedOutputByteBufferNano.computeStringSize(4, extra);
        return _totalSize;
    }

    @Override
    public VerifyContactRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 once the input is used up, ending parsing through case 0.
            int _tag = input.readTag();
            switch (_tag) {
                case 0:
                    return this;
                default:
                    // Skips unknown fields and keeps going; when that is not possible, parsing
                    // stops with what has been read.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        continue;
                    }

                    return this;

                case 10:
                    // An existing base request is reused, so repeated field-1 entries merge into
                    // one object.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }

                    input.readMessage(baseReq);
                    break;
                case 18:
                    text = input.readString();
                    break;
                case 24:
                    // A later field-3 entry overwrites the flag.
                    enabled = input.readBool();
                    break;
                case 34:
                    extra = input.readString();
                    break;
            }
        }
    }

    public static VerifyContactRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A new instance ensures the result reflects only the given bytes.
        return MessageNano.mergeFrom(new VerifyContactRequest(), data);
    }

    public static VerifyContactRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new VerifyContactRequest()).mergeFrom(input);
    }
}
