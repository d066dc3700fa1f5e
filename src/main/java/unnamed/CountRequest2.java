/*
 * Represents a request holding a nested BaseRequest and one unsigned 32-bit number, in the
 * protobuf nano wire format. writeTo and computeSerializedSize apply the same per-field rules so
 * the reserved size equals the written bytes. mergeFrom reads tags back into the fields, and each
 * parseFrom overload merges into a new instance.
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

public final class CountRequest2 extends MessageNano {
    /**
     * Shared zero-length array, built lazily under the library lock with double-checked reads.
     */
    private static volatile CountRequest2[] emptyArrayCache;
    public int index;
    public BaseRequest baseReq;

    public static CountRequest2[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CountRequest2[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CountRequest2() {
        clear();
    }

    public CountRequest2 clear() {
        baseReq = null;
        index = 0;
        // -1 invalidates the cached size after the fields are reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // index is written even at 0, so field 2 is always present: 0 costs two bytes (tag 16,
        // value 0), while 300 costs three.
        output.writeUInt32(2, index);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, index);
        return size;
    }

    @Override
    public CountRequest2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; false means an end-group tag, which closes this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 length-delimited; an existing baseReq is reused, so a
                    // repeated field 1 merges instead of replacing.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    // Tag 16 is field 2 as a varint; the last occurrence wins, and values above
                    // 2^31-1 appear negative in the int.
                    index = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static CountRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountRequest2(), data);
    }

    public static CountRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CountRequest2().mergeFrom(input);
    }
}
