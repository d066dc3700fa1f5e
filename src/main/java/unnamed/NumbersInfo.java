/*
 * Carries two unsigned counts in protobuf nano form, written as fields 1 and 2 only when non-zero
 * and read back by tag in mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild member and gift counts.
 */
public final class NumbersInfo extends MessageNano {
    public int memberCount;
    public int giftCount;

    public NumbersInfo() {
        clear();
    }

    public NumbersInfo clear() {
        memberCount = 0;
        giftCount = 0;
        // Set to -1 so the serialized size is recomputed rather than reused from before the clear.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A count of 0 is not written at all, so an all-zero object serializes to no bytes and
        // parses back to zeros.
        if (memberCount != 0) {
            output.writeUInt32(1, memberCount);
        }
        if (giftCount != 0) {
            output.writeUInt32(2, giftCount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (memberCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, memberCount);
        }
        if (giftCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftCount);
        }
        return size;
    }

    @Override
    public NumbersInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are fields 1 and 2 with the varint wire type (field number times
                // 8, plus 0).
                case 8:
                    memberCount = input.readUInt32();
                    break;
                case 16:
                    giftCount = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped so input with extra fields still parses; a false
                    // return, from an end-group tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static NumbersInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NumbersInfo(), data);
    }

    public static NumbersInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NumbersInfo().mergeFrom(input);
    }
}
