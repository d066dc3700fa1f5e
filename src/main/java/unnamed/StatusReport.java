/*
 * Carries a signed 32-bit code, a message string and an unsigned retry count as a protobuf nano
 * message, and is nested as a header inside other messages of this package. writeTo and
 * computeSerializedSize must list the same fields under the same conditions, because a parent
 * writing this as a nested message uses the computed size as its length prefix. mergeFrom
 * overwrites each scalar with the last value seen.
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
 * Message with a signed code (field 1), a message string (field 2) and an optional retry count
 * (field 3).
 */
public final class StatusReport extends MessageNano {

    private static volatile StatusReport[] _emptyArray;
    public int code;
    public String message;
    /**
     * Encoded as unsigned; a value above Integer.MAX_VALUE read from the wire wraps to a negative
     * int.
     */
    public int retryCount;

    public static StatusReport[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StatusReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport() {
        this.clear();
    }

    public StatusReport clear() {
        this.code = 0;
        this.message = "";
        this.retryCount = 0;
        // -1 forces the size to be recomputed after the fields are reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // code and message are written even at their defaults; only retryCount is skipped when
        // 0. A default instance therefore encodes to four bytes: 0x08 0x00 0x12 0x00.
        output.writeInt32(1, this.code);
        output.writeString(2, this.message);
        if (this.retryCount != 0) {
            output.writeUInt32(3, this.retryCount);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // int32 sign-extends negatives to 64 bits. A negative code therefore takes ten bytes
        // plus the tag, eleven in all.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        if (this.retryCount != 0) {
            // Example: a retryCount of 5 adds one tag byte and one value byte; a negative int
            // costs five value bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.retryCount);
        }

        return size;
    }

    @Override
    public StatusReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // readInt32 accepts the ten-byte form of a negative code and keeps the low 32
                    // bits, so negative codes round-trip.
                    this.code = input.readInt32();
                    break;
                case 18:
                    this.message = input.readString();
                    break;
                case 24:
                    this.retryCount = input.readUInt32();
                    break;
                default:
                    // An unknown field is skipped; a false return stops the loop with what has
                    // been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static StatusReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StatusReport(), data);
    }

    /**
     * Reads until the end of input, so the stream must hold only this message.
     */
    public static StatusReport parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new StatusReport()).mergeFrom(input);
    }

}
