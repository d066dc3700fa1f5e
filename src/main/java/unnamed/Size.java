/*
 * Holds a width and height pair as a protobuf nano message, which Record nests as its detail. Each
 * dimension is written only when non-zero, so an all-zero Size encodes to no bytes of its own, and
 * computeSerializedSize applies the same tests. mergeFrom overwrites each dimension it reads and
 * leaves missing ones as they were.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Size extends MessageNano {
    private static volatile Size[] cachedEmptyArray;

    /**
     * Shared zero-length array, created once under the library's lazy-init lock.
     */
    public static Size[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new Size[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public int width;
    public int height;

    public Size() { clear(); }

    /**
     * Both dimensions go back to 0, and cachedSize -1 makes the next size query recompute.
     */
    public Size clear() {
        width = 0;
        height = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero is omitted. A reader keeps its current value for a missing field, which is 0 on a
        // fresh instance.
        if (width != 0) {
            output.writeUInt32(1, width);
        }
        if (height != 0) {
            output.writeUInt32(2, height);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        // Same non-zero tests as writeTo, so the computed size matches the written bytes.
        if (width != 0) {
            computedSize += CodedOutputByteBufferNano.computeUInt32Size(1, width);
        }
        if (height != 0) {
            computedSize += CodedOutputByteBufferNano.computeUInt32Size(2, height);
        }
        return computedSize;
    }

    @Override
    public Size mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint and 16 is field 2. A wire value above 2^31-1 lands
                // in the int as a negative number.
                case 8: {
                    width = input.readUInt32();
                    break;
                }
                case 16: {
                    height = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped and dropped; false means an end-group tag and
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new Size.
     */
    public static Size parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Size(), data);
    }

    /**
     * Parses from a positioned stream into a new Size, stopping at tag 0 or an end-group tag.
     */
    public static Size parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Size().mergeFrom(input);
    }
}
