/*
 * Protocol buffer nano message of two unsigned counts, experience at field 1 and redDiamonds at
 * field 2. A count of 0 is not written, so a message with both at 0 encodes to no bytes and
 * decodes back to zeros.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with experience (1) and redDiamonds (2).
 */
public final class MissionBonusProto extends MessageNano {
    public int experience;
    public int redDiamonds;

    public MissionBonusProto() {
        this.clear();
    }

    public MissionBonusProto clear() {
        this.experience = 0;
        this.redDiamonds = 0;
        // -1 tells MessageNano the size must be recomputed before the next write.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.experience != 0) {
            output.writeUInt32(1, this.experience);
        }
        if (this.redDiamonds != 0) {
            output.writeUInt32(2, this.redDiamonds);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Worked size: experience 300 costs 3 bytes, one for tag 8 and two for the varint, since
        // 300 exceeds 127 but is below 16384.
        if (this.experience != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.experience);
        }
        if (this.redDiamonds != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.redDiamonds);
        }
        return size;
    }

    @Override
    public MissionBonusProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.experience = input.readUInt32();
                    break;
                // 16 is field 2 shifted three bits left with wire type 0 (varint).
                case 16:
                    this.redDiamonds = input.readUInt32();
                    break;
                default:
                    // Skips unknown fields; false stops parsing and returns the message as read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MissionBonusProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionBonusProto(), data);
    }
}
