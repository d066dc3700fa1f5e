/*
 * Carries three unsigned integers, a message string and a success flag, and converts them to and
 * from the protobuf wire format. clear sets defaults, and writeTo emits every field in numeric
 * order even at its default. computeSerializedSize sums the same five entries so its count equals
 * the bytes written. mergeFrom reads tags until the input ends, overwriting each field it meets
 * and skipping unknown ones.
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

public final class StatusReport2 extends MessageNano {
    private static volatile StatusReport2[] emptyArrayCache;

    public int sequence; // 1
    public int version; // 2
    public String message; // 3
    public boolean success; // 4
    public int retries; // 5

    public static StatusReport2[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new StatusReport2[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public StatusReport2() {
        clear();
    }

    public StatusReport2 clear() {
        this.sequence = 0;
        this.version = 0;
        this.message = "";
        this.success = false;
        this.retries = 0;
        // -1 marks the size as not yet computed, forcing a recount on the next size query.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // All five fields are written unconditionally, so even a cleared report serializes to 10
        // bytes: one tag byte and one value or length byte per field.
        output.writeUInt32(1, this.sequence);
        output.writeUInt32(2, this.version);
        output.writeString(3, this.message);
        output.writeBool(4, this.success);
        output.writeUInt32(5, this.retries);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo entry for entry; for a cleared report each term is 2, giving 10.
        return ((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.sequence))
                + CodedOutputByteBufferNano.computeUInt32Size(2, this.version))
                + CodedOutputByteBufferNano.computeStringSize(3, this.message))
                + CodedOutputByteBufferNano.computeBoolSize(4, this.success))
                + CodedOutputByteBufferNano.computeUInt32Size(5, this.retries);
    }

    @Override
    public StatusReport2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tags are the field number times eight plus the wire type, so 26 is field 3 as a
                // string and 32 is field 4 as a varint.
                case 8:
                    this.sequence = input.readUInt32();
                    break;
                case 16:
                    this.version = input.readUInt32();
                    break;
                case 26:
                    this.message = input.readString();
                    break;
                case 32:
                    this.success = input.readBool();
                    break;
                case 40:
                    this.retries = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false result stops the merge and returns the
                    // fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static StatusReport2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh report; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new StatusReport2(), data);
    }

    public static StatusReport2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StatusReport2().mergeFrom(input);
    }
}
