/*
 * Holds two unsigned integers in fields 1 and 2 and converts them to and from protobuf nano bytes.
 * A zero value is not written, so zero and absent decode alike, and computeSerializedSize mirrors
 * the same checks so the buffer it sizes is filled exactly by writeTo. emptyArray provides a
 * shared zero-length array, which RecruitParamsPb uses as its cleared list.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with recruitMemberMax (1) and redDiamondCost (2).
 */
public final class RecruitParam extends MessageNano {

    /**
     * Shared by every caller, which works only because a zero-length array has no slots to change.
     */
    private static volatile RecruitParam[] _emptyArray;
    public int recruitMemberMax;
    public int redDiamondCost;

    public static RecruitParam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecruitParam[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecruitParam() {
        this.clear();
    }

    public RecruitParam clear() {
        this.recruitMemberMax = 0;
        this.redDiamondCost = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.recruitMemberMax != 0) {
            output.writeUInt32(1, this.recruitMemberMax);
        }
        if (this.redDiamondCost != 0) {
            output.writeUInt32(2, this.redDiamondCost);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.recruitMemberMax != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.recruitMemberMax);
        }
        // Example: recruitMemberMax 50 and redDiamondCost 200 take 2 and 3 bytes, one tag byte
        // each plus 1 and 2 varint bytes, so 5 in total.
        if (this.redDiamondCost != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.redDiamondCost);
        }
        return size;
    }

    @Override
    public RecruitParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint, and tag 16 is field 2 as a varint.
                case 8:
                    this.recruitMemberMax = input.readUInt32();
                    break;
                case 16:
                    this.redDiamondCost = input.readUInt32();
                    break;
                // Unknown fields are skipped without being stored; an end-group tag makes the
                // method return.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static RecruitParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecruitParam(), data);
    }
}
