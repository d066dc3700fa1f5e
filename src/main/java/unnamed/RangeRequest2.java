/*
 * Holds a protobuf nano message with an optional nested BaseRequest in field 1 and unsigned 32-bit
 * startIndex, endIndex and stepSize in fields 2 to 4. Wire order follows field numbers rather than
 * the order the fields are declared. writeTo and computeSerializedSize use identical order and
 * null check, and mergeFrom decodes by tag into this instance.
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

public final class RangeRequest2 extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock; volatile makes the
     * double-checked read see the finished array.
     */
    private static volatile RangeRequest2[] emptyCache;
    public int startIndex;
    public int endIndex;
    public BaseRequest baseReq;
    public int stepSize;

    public static RangeRequest2[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new RangeRequest2[0];
                }
            }
        }
        return emptyCache;
    }

    public RangeRequest2() {
        clear();
    }

    /**
     * Resets all four fields and sets cachedSize to -1 so a stale size is not reused.
     */
    public RangeRequest2 clear() {
        baseReq = null;
        startIndex = 0;
        endIndex = 0;
        stepSize = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // The three integers are written even when zero, each adding a tag and at least one varint
        // byte.
        output.writeUInt32(2, startIndex);
        output.writeUInt32(3, endIndex);
        output.writeUInt32(4, stepSize);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Worked size: startIndex 0, endIndex 10 and stepSize 1 add 2 + 2 + 2 = 6 bytes; endIndex
        // 1000 would need a two-byte varint, giving 3 for that field.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, startIndex);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, endIndex);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(4, stepSize);
        return size;
    }

    @Override
    public RangeRequest2 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; an existing baseReq is reused, so a
                // repeated field 1 merges into it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints; a value over 2147483647
                // becomes a negative int.
                case 16: {
                    startIndex = input.readUInt32();
                    break;
                }
                case 24: {
                    endIndex = input.readUInt32();
                    break;
                }
                case 32: {
                    stepSize = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognised fields are skipped; a false result stops parsing with the
                    // fields already read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static RangeRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RangeRequest2(), data);
    }

    public static RangeRequest2 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new RangeRequest2().mergeFrom(input);
    }
}
