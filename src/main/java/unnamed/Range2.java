/*
 * Encodes three unsigned 32-bit numbers as protobuf nano fields 1 to 3; all three are written even
 * at zero, and mergeFrom overwrites each one from its tag until input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Range2 extends MessageNano {
    private static volatile Range2[] _emptyArray;
    /**
     * No ordering between minValue and maxValue is enforced; any values, including 0, are encoded
     * as they are.
     */
    public int minValue;
    public int maxValue;
    public int stepValue;
    public static Range2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Range2[0];
                }
            }
        }
        return _emptyArray;
    }
    public Range2() {
        clear();
    }
    public Range2 clear() {
        minValue = 0;
        maxValue = 0;
        stepValue = 0;
        // Marks the cached size stale after the reset.
        cachedSize = -1;
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Written unconditionally, so a default Range2 still takes 6 bytes: a one-byte tag and a
        // one-byte zero for each field.
        output.writeUInt32(1, this.minValue);
        output.writeUInt32(2, this.maxValue);
        output.writeUInt32(3, this.stepValue);
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo: minValue 5 adds 2 bytes, 200 adds 3 because it needs a two-byte varint.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.minValue);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.maxValue);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.stepValue);
        return size;
    }
    
    @Override
    public Range2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do {
            final int tag = input.readTag();
            switch (tag) {
            case 0: {
                return this;
            }
            // 8, 16 and 24 are fields 1, 2 and 3 as varints; a repeated field overwrites the
            // earlier value.
            case 8: {
                this.minValue = input.readUInt32();
                continue;
            }
            case 16: {
                this.maxValue = input.readUInt32();
                continue;
            }
            case 24: {
                this.stepValue = input.readUInt32();
                continue;
            }
            default: {
                // Other tags are skipped; a false return ends the merge early.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                continue;
            }
            }
        } while (true);
    }
    
    public static Range2 parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Range2(), data);
    }
    
    public static Range2 parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new Range2().mergeFrom(input);
    }
}
