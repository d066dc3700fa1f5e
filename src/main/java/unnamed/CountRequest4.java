/*
 * Carries an optional nested BaseRequest in field 1 and an unsigned 32-bit total in field 2 as a
 * protobuf nano message. Writing and sizing follow the same field order and null check. mergeFrom
 * decodes by tag into the current instance, so parsing into an existing object merges rather than
 * replaces.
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

public final class CountRequest4 extends MessageNano {
    /**
     * Lazily created shared empty array; a zero-length array has no elements to change, so every
     * caller can receive the same instance.
     */
    private static volatile CountRequest4[] emptyCache;
    public int total;
    public BaseRequest baseReq;

    public static CountRequest4[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new CountRequest4[0];
                }
            }
        }
        return emptyCache;
    }

    public CountRequest4() {
        clear();
    }

    /**
     * Resets cachedSize to -1 so a size computed before the reset is not reused.
     */
    public CountRequest4 clear() {
        baseReq = null;
        total = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // total is written unconditionally, so zero still adds two bytes, a tag and a one-byte
        // varint; a negative int is treated as a large unsigned value and takes a five-byte
        // varint.
        output.writeUInt32(2, total);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, total);
        return size;
    }

    @Override
    public CountRequest4 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is (2 << 3) | 0, field 2 as a varint; readUInt32 keeps the raw 32 bits,
                // so values above 2147483647 become negative ints.
                case 16: {
                    total = input.readUInt32();
                    break;
                }
                default: {
                    // Skips any unrecognised field; a false result ends the loop early and keeps
                    // the fields parsed so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CountRequest4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountRequest4(), data);
    }

    public static CountRequest4 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new CountRequest4().mergeFrom(input);
    }
}
