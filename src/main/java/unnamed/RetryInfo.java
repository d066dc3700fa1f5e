/*
 * Serializes and parses a one-field protocol-buffer message holding an unsigned retry count as
 * field 1; writeTo always writes it, computeSerializedSize counts those bytes, and mergeFrom keeps
 * the last value read.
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

public final class RetryInfo extends MessageNano {
    /**
     * Single shared empty array for emptyArray, created lazily under the runtime's common lock.
     */
    private static volatile RetryInfo[] emptyCache;
    public int retryCount;

    public static RetryInfo[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new RetryInfo[0];
                }
            }
        }
        return emptyCache;
    }

    public RetryInfo() {
        clear();
    }

    public RetryInfo clear() {
        this.retryCount = 0;
        // -1 invalidates the cached size so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        // Written even when zero, so the smallest encoding is two bytes.
        output.writeUInt32(1, this.retryCount);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // A count of 5 gives 2 bytes (tag 8 plus one varint byte); 200 needs a two-byte varint,
        // giving 3.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.retryCount);
    }

    @Override
    public RetryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type; a repeat overwrites the earlier
                // count.
                case 8:
                    this.retryCount = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false marks an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static RetryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RetryInfo(), data);
    }

    public static RetryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RetryInfo().mergeFrom(input);
    }
}
