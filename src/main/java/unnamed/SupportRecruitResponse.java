/*
 * Protobuf nano message with a StatusReport and two unsigned integer results. Each field is sent
 * only when set: non-null for the report and nonzero for the integers. computeSerializedSize
 * applies the same tests as writeTo, so the precomputed length of a nested copy matches what is
 * written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1), resultValue (2) and extraValue (3).
 */
public final class SupportRecruitResponse extends MessageNano {
    public StatusReport baseResp;
    public int resultValue;
    public int extraValue;

    public SupportRecruitResponse() {
        this.clear();
    }

    public SupportRecruitResponse clear() {
        this.baseResp = null;
        this.resultValue = 0;
        this.extraValue = 0;
        // -1 tells the base class its cached size is stale.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        // Zero is the default, so leaving it out changes nothing for a reader, which starts from
        // the values set by clear.
        if (this.resultValue != 0) {
            output.writeUInt32(2, this.resultValue);
        }
        if (this.extraValue != 0) {
            output.writeUInt32(3, this.extraValue);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        if (this.resultValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.resultValue);
        }
        // Example: extraValue 300 needs a 1-byte tag (24) and a 2-byte varint, adding 3.
        if (this.extraValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.extraValue);
        }
        return size;
    }

    @Override
    public SupportRecruitResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing StatusReport is reused, so repeated field 1 data merges into one
                    // object.
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                case 16:
                    this.resultValue = input.readUInt32();
                    break;
                // 24 is field 3 with wire type 0 (3 << 3).
                case 24:
                    this.extraValue = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped without being stored. A false return means an
                    // end-group tag, which ends this read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SupportRecruitResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SupportRecruitResponse(), data);
    }
}
