/*
 * Nano protobuf response with a nested StatusReport (1) and three unsigned ints (2 to 4). writeTo
 * and computeSerializedSize share one rule: a field is sent only when it is non-null or non-zero.
 * A zero recruitId, extraFlag or extraValue therefore reads back as 0 whether it was sent or not.
 * parseFrom decodes a whole byte array through mergeFrom on a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1), recruitId (2), extraFlag (3) and extraValue (4).
 */
public final class PostRecruitResponse extends MessageNano {
    public StatusReport baseResp;
    public int recruitId;
    public int extraFlag;
    public int extraValue;

    public PostRecruitResponse() {
        this.clear();
    }

    public PostRecruitResponse clear() {
        this.baseResp = null;
        this.recruitId = 0;
        this.extraFlag = 0;
        this.extraValue = 0;
        // -1 makes the next size query recompute instead of reusing a size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        // The ints are written as uint32 varints, so a negative value still encodes, in 5 bytes.
        if (this.recruitId != 0) {
            output.writeUInt32(2, this.recruitId);
        }
        if (this.extraFlag != 0) {
            output.writeUInt32(3, this.extraFlag);
        }
        if (this.extraValue != 0) {
            output.writeUInt32(4, this.extraValue);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must mirror writeTo field by field, since the computed size is cached and used as the
        // length prefix when this message is nested.
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        if (this.recruitId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recruitId);
        }
        if (this.extraFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.extraFlag);
        }
        if (this.extraValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.extraValue);
        }
        return size;
    }

    @Override
    public PostRecruitResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 as a length-delimited message; a repeated field 1 merges into
                // the same StatusReport.
                case 10:
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                // Tags 16, 24 and 32 are varint fields 2, 3 and 4 (field << 3); a later value
                // overwrites an earlier one.
                case 16:
                    this.recruitId = input.readUInt32();
                    break;
                case 24:
                    this.extraFlag = input.readUInt32();
                    break;
                case 32:
                    this.extraValue = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag and stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static PostRecruitResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PostRecruitResponse(), data);
    }
}
