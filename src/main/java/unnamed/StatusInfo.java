/*
 * Serializes and parses a one-field protocol-buffer message with an unsigned status value as field
 * 1; writeTo always writes it, computeSerializedSize counts those bytes, and mergeFrom keeps the
 * last value it reads.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class StatusInfo extends MessageNano {
    /**
     * Lazily created zero-length array shared by emptyArray callers, guarded by double-checked
     * locking on the runtime's lock.
     */
    private static volatile StatusInfo[] emptyCache;
    public int status;

    public static StatusInfo[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new StatusInfo[0];
                }
            }
        }
        return emptyCache;
    }

    public StatusInfo() {
        clear();
    }

    public StatusInfo clear() {
        this.status = 0;
        // -1 marks the cached serialized size stale after the reset, so the next size query counts
        // again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        // Even a status of 0 is written, taking one tag byte and one value byte.
        output.writeUInt32(1, this.status);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // A status of 1 gives 2 bytes; 128 needs a two-byte varint, giving 3.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.status);
    }

    @Override
    public StatusInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type; repeats overwrite the earlier value.
                case 8:
                    this.status = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false means an end-group tag and stops the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static StatusInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StatusInfo(), data);
    }

    public static StatusInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StatusInfo().mergeFrom(input);
    }
}
