/*
 * Wraps an optional BaseRequest header, a byte payload and a label string as a protobuf nano
 * message. baseReq is written only when non-null, while data and label are written even when
 * empty, so a default instance encodes to four bytes. Parsing a nested header merges it into any
 * existing BaseRequest rather than replacing it.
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

public final class BlobRequest extends MessageNano {

    private static volatile BlobRequest[] _emptyArray;
    public byte[] data;
    public String label;
    /**
     * Null means absent. A non-null default BaseRequest still writes its tag and a zero length,
     * two bytes, and it parses back as non-null.
     */
    public BaseRequest baseReq;

    public static BlobRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BlobRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BlobRequest() {
        this.clear();
    }

    public BlobRequest clear() {
        this.baseReq = null;
        this.data = WireFormatNano.EMPTY_BYTES;
        this.label = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            // writeMessage emits the tag, the nested size and then the nested fields, so it relies
            // on BaseRequest's computeSerializedSize matching its writeTo.
            output.writeMessage(1, this.baseReq);
        }

        output.writeBytes(2, this.data);
        output.writeString(3, this.label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        return size;
    }

    @Override
    public BlobRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Because an existing instance is reused, repeated field-1 entries merge their
                    // fields; to replace the header, callers must clear it or set it to null
                    // first.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.data = input.readBytes();
                    break;
                case 26:
                    this.label = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped; a false return from the library ends the
                    // parse with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static BlobRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BlobRequest(), data);
    }

    public static BlobRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new BlobRequest()).mergeFrom(input);
    }

}
