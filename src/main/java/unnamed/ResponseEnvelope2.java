/*
 * Wraps an optional nested Owner message together with three scalar fields and converts them to
 * and from the protobuf wire format. payload stays null after clear and is written, sized and
 * allocated only when present, while code, cancelled and timeout are written every time. mergeFrom
 * reuses an existing payload, so repeated field-1 entries merge into one Owner.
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

public final class ResponseEnvelope2 extends MessageNano {
    private static volatile ResponseEnvelope2[] emptyArrayCache;

    public Owner payload; // 1
    public int code; // 2
    public boolean cancelled; // 3
    public int timeout; // 4

    public static ResponseEnvelope2[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ResponseEnvelope2[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ResponseEnvelope2() {
        clear();
    }

    public ResponseEnvelope2 clear() {
        // Null means absent; writeTo and computeSerializedSize both skip field 1 in that case.
        payload = null;
        code = 0;
        cancelled = false;
        timeout = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (payload != null) {
            // writeMessage prefixes the nested bytes with their length, taken from the Owner's own
            // serialized size.
            output.writeMessage(1, payload);
        }
        output.writeUInt32(2, code);
        output.writeBool(3, cancelled);
        output.writeUInt32(4, timeout);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (payload != null) {
            // Counts the tag, length prefix and Owner bytes, matching what writeTo emits.
            size += CodedOutputByteBufferNano.computeMessageSize(1, payload);
        }
        return (((size + CodedOutputByteBufferNano.computeUInt32Size(2, code))
                + CodedOutputByteBufferNano.computeBoolSize(3, cancelled))
                + CodedOutputByteBufferNano.computeUInt32Size(4, timeout));
    }

    @Override
    public ResponseEnvelope2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag marks the end of input.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 10:
                    // Creates the nested message only on first sight; a later field-1 entry merges
                    // into the same Owner instead of replacing it.
                    if (payload == null) {
                        payload = new Owner();
                    }
                    // readMessage reads the length prefix and limits the Owner's merge to that
                    // many bytes.
                    input.readMessage(payload);
                    break;
                case 16:
                    code = input.readUInt32();
                    break;
                case 24:
                    cancelled = input.readBool();
                    break;
                case 32:
                    timeout = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false result stops the merge early.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static ResponseEnvelope2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh envelope; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ResponseEnvelope2(), data);
    }

    public static ResponseEnvelope2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ResponseEnvelope2().mergeFrom(input);
    }
}
