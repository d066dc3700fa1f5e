/*
 * Encodes and decodes a protobuf nano message holding an optional nested BaseRequest in field 1
 * and an unsigned 32-bit version in field 2. Size computation and writing use the same field order
 * and null check, and mergeFrom reads fields by tag until the input ends.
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

public final class IdRequest extends MessageNano {
    private static volatile IdRequest[] emptyCache;
    public int version;
    public BaseRequest baseReq;

    public static IdRequest[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new IdRequest[0];
                }
            }
        }
        return emptyCache;
    }

    public IdRequest() {
        clear();
    }

    /**
     * Clearing puts cachedSize back to -1, so the size is unknown until it is computed again.
     */
    public IdRequest clear() {
        baseReq = null;
        version = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // A null baseReq is left out of the output; writeMessage emits the tag, the nested length
        // and then the nested bytes.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, version);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Worked size: with baseReq null and version 300, this adds 1 tag byte plus a 2-byte
        // varint, giving 3.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, version);
        return size;
    }

    @Override
    public IdRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 means field 1, length-delimited; an existing baseReq is reused, so a
                // repeated field 1 merges into it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    version = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped; parsing stops early only when the skip reports
                    // an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * The byte-array form reports malformed input as InvalidProtocolBufferNanoException.
     */
    public static IdRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdRequest(), data);
    }

    public static IdRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new IdRequest().mergeFrom(input);
    }
}
