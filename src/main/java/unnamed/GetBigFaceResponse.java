/*
 * Holds a response with an optional nested status report, a byte payload and two strings, and
 * converts it to and from the protobuf wire format through the nano runtime. computeSerializedSize
 * adds the same fields that writeTo emits, so the two stay in step. mergeFrom reads tags until the
 * input ends or an unknown field cannot be skipped, replacing scalars and merging into an existing
 * header.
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

public final class GetBigFaceResponse extends MessageNano {

    /**
     * Shared zero-length array built on first request; volatile makes the published array visible
     * across threads.
     */
    private static volatile GetBigFaceResponse[] _emptyArray;

    public StatusReport header;
    public byte[] payload;
    public String label;
    public String note;

    public static GetBigFaceResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBigFaceResponse[0];
                }
            }
        }

        return _emptyArray;
    }

    public GetBigFaceResponse() {
        this.clear();
    }

    public GetBigFaceResponse clear() {
        this.header = null;
        // Starts from an empty byte array, so writing never has to deal with a null payload after
        // clear.
        this.payload = WireFormatNano.EMPTY_BYTES;
        this.label = "";
        this.note = "";
        // -1 invalidates any cached size so it is recomputed from the cleared fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        // Payload, label and note are written even when empty, each costing at least a tag byte
        // and a zero length byte.
        output.writeBytes(2, this.payload);
        output.writeString(3, this.label);
        output.writeString(4, this.note);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        // With a null header and all defaults the total is 6 bytes, 2 for each length-prefixed
        // field.
        return size + CodedOutputByteBufferNano.computeStringSize(4, this.note);
    }

    @Override
    public GetBigFaceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int _tag;
            switch (_tag = input.readTag()) {
                default:
                    // If the unknown field cannot be skipped, control falls through into case 0
                    // and parsing returns what has been read.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        break;
                    }
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        // A header that already exists is merged into rather than replaced.
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                case 18:
                    // A later field-2 entry replaces the payload instead of appending to it.
                    this.payload = input.readBytes();
                    break;
                case 26:
                    this.label = input.readString();
                    break;
                case 34:
                    // Last case, so control leaves the switch without a break and the loop reads
                    // the next tag.
                    this.note = input.readString();
            }
        }
    }

    public static GetBigFaceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A new instance means only the bytes in data shape the result.
        return MessageNano.mergeFrom(new GetBigFaceResponse(), data);
    }

    public static GetBigFaceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new GetBigFaceResponse()).mergeFrom(input);
    }
}
