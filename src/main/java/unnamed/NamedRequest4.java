/*
 * Pairs an optional BaseRequest header with a name string as a protobuf nano message. The header
 * is written only when non-null; the name is written even when empty, so a default instance
 * encodes to two bytes. mergeFrom reads until the end of input and merges repeated header entries
 * into one BaseRequest.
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

public final class NamedRequest4 extends MessageNano {

    private static volatile NamedRequest4[] _emptyArray;
    public String name;
    /**
     * A default BaseRequest encodes to nothing, yet setting this field still writes the tag and a
     * zero length, two bytes, so absent and default headers stay distinct after a round trip.
     */
    public BaseRequest baseReq;

    public static NamedRequest4[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NamedRequest4[0];
                }
            }
        }
        return _emptyArray;
    }

    public NamedRequest4() {
        this.clear();
    }

    public NamedRequest4 clear() {
        this.baseReq = null;
        // Empty rather than null, because writeTo and computeSerializedSize pass it straight to
        // the string encoders.
        this.name = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        output.writeString(2, this.name);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }

        // Example: the name abc adds one tag byte, one length byte and three content bytes, five
        // in all.
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        return size;
    }

    @Override
    public NamedRequest4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                default:
                    // Skips unrecognised fields; a false return ends the parse early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static NamedRequest4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedRequest4(), data);
    }

    public static NamedRequest4 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new NamedRequest4()).mergeFrom(input);
    }

}
