/*
 * Carries an optional nested StatusReport at field 1 and a string at field 2 in protobuf nano
 * form. The header is written only when non-null, while the payload is written every time, so a
 * cleared envelope encodes to two bytes: tag 18 and a zero length. writeTo and
 * computeSerializedSize share the header null check, and mergeFrom merges repeated header
 * occurrences into one StatusReport while the last payload occurrence wins.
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

/**
 * Wire message with an optional nested StatusReport at field 1 and a string payload at field 2.
 */
public final class ResponseEnvelope extends MessageNano {
    private static volatile ResponseEnvelope[] instances;

    public StatusReport header;
    public String payload;

    /**
     * Creates the shared zero-length array once under the library lock and returns the same array
     * afterwards.
     */
    public static ResponseEnvelope[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new ResponseEnvelope[0];
                }
            }
        }
        return instances;
    }

    public ResponseEnvelope() {
        clear();
    }

    /**
     * Drops the header reference instead of clearing the object, so a StatusReport taken from this
     * envelope earlier is left unchanged.
     */
    public ResponseEnvelope clear() {
        header = null;
        payload = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // payload must be non-null here; clear sets it to the empty string.
        output.writeString(2, payload);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo field for field, so the computed size equals the number of bytes writeTo
        // produces.
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, payload);
        return size;
    }

    @Override
    public ResponseEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2. The existing header is reused so repeated
                // occurrences merge into it.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                // Tag 18 is field 2 shifted left three bits plus wire type 2.
                case 18: {
                    payload = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, for an end-group tag, ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ResponseEnvelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResponseEnvelope(), data);
    }

    public static ResponseEnvelope parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ResponseEnvelope().mergeFrom(input);
    }
}
