/*
 * Holds a response with an optional nested status report and one string label, and converts it to
 * and from the protobuf wire format through the nano runtime. computeSerializedSize counts the
 * same fields that writeTo writes. mergeFrom reads tags until the input ends or an unknown field
 * cannot be skipped, merging into an existing header and replacing the label.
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

public final class VerifyContactResponse extends MessageNano {
    /**
     * Zero-length array created lazily under the nano lock; volatile makes the assignment visible
     * to other threads.
     */
    private static volatile VerifyContactResponse[] _emptyArray;
    public StatusReport header;
    public String label;

    public static VerifyContactResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VerifyContactResponse[0];
                }
            }
        }

        return _emptyArray;
    }

    public VerifyContactResponse() {
        clear();
    }

    public VerifyContactResponse clear() {
        header = null;
        label = "";
        // -1 means no size is cached, so the next query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // A null header is left out, while the label is written even when empty.
        if (header != null) {
            output.writeMessage(1, header);
        }

        output.writeString(2, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int _totalSize = super.computeSerializedSize();
        if (header != null) {
            _totalSize += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }

        // An empty label still adds 2 bytes, a tag byte and a zero length byte.
        _totalSize += CodedOutputByteBufferNano.computeStringSize(2, label);
        return _totalSize;
    }

    @Override
    public VerifyContactResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int _tag = input.readTag();
            switch (_tag) {
                default:
                    // If the unknown field cannot be skipped, control falls through into case 0
                    // and parsing returns the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        continue;
                    }
                case 0:
                    return this;

                case 10:
                    // An existing header is merged into rather than replaced.
                    if (header == null) {
                        header = new StatusReport();
                    }

                    input.readMessage(header);
                    break;
                case 18:
                    // A later field-2 entry replaces the label.
                    label = input.readString();
                    break;
            }
        }
    }

    public static VerifyContactResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a new instance so that earlier state does not affect the result.
        return MessageNano.mergeFrom(new VerifyContactResponse(), data);
    }

    public static VerifyContactResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new VerifyContactResponse()).mergeFrom(input);
    }
}
