/*
 * Nano protobuf request pairing a base request with a recruit id and a free-text reason. Fields at
 * their default value (null, 0, empty string) are left out of both writeTo and
 * computeSerializedSize, keeping the two in step. mergeFrom loops over tags, storing each known
 * field and merging repeats of the nested request into one object, and returns at tag 0 or when an
 * unknown field cannot be skipped.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), recruitId (2) and reason (3).
 */
public final class ReportRecruitRequest extends MessageNano {
    public BaseRequest baseReq;
    public int recruitId;
    public String reason;

    public ReportRecruitRequest() {
        this.clear();
    }

    public ReportRecruitRequest clear() {
        this.baseReq = null;
        this.recruitId = 0;
        this.reason = "";
        // -1 leaves the serialized size to be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // recruitId is an unsigned varint; for example id 300 takes a one-byte tag and two value
        // bytes.
        if (this.recruitId != 0) {
            output.writeUInt32(2, this.recruitId);
        }
        if (!this.reason.equals("")) {
            output.writeString(3, this.reason);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.recruitId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recruitId);
        }
        if (!this.reason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.reason);
        }
        return size;
    }

    @Override
    public ReportRecruitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // 16 is field 2 as a varint (2 << 3 | 0) and 26 is field 3 length-delimited (3 <<
                // 3 | 2).
                case 16:
                    this.recruitId = input.readUInt32();
                    break;
                case 26:
                    this.reason = input.readString();
                    break;
                default:
                    // Unknown tags are skipped, so the message still parses when fields it does
                    // not know are present.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ReportRecruitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReportRecruitRequest(), data);
    }
}
