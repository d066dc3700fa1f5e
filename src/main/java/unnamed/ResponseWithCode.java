/*
 * Holds a StatusReport header and an unsigned code, and converts them to and from protobuf nano
 * wire format. The header is optional and omitted when null, while code is always written. writeTo
 * and computeSerializedSize apply these same rules, so the size matches the output. mergeFrom
 * reads tag 10 into the header and tag 16 into code until the input ends.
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

public final class ResponseWithCode extends
        MessageNano {

    /**
     * Zero-length array created on first use; volatile and the double check below ensure a single
     * shared instance.
     */
    private static volatile ResponseWithCode[] _emptyArray;

    public static ResponseWithCode[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResponseWithCode[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public StatusReport header;

    // uint32 field 2
    public int code;

    public ResponseWithCode() {
        clear();
    }

    public ResponseWithCode clear() {
        header = null;
        code = 0;
        // -1 forces the size to be recomputed on its next use after the fields are reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // A code of 0 still writes tag 16 plus a single zero byte.
        output.writeUInt32(2, code);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
        return size;
    }

    @Override
    public ResponseWithCode mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false return, such as for an end-group tag,
                    // finishes this message early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (header == null) {
                        // The header is allocated only if absent, so several field-1 records merge
                        // into one StatusReport.
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    code = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ResponseWithCode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResponseWithCode(), data);
    }

    public static ResponseWithCode parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ResponseWithCode().mergeFrom(input);
    }
}
