/*
 * Protobuf nano message for a crash report: a base request, a uid, a report id and a crash time,
 * the last two as strings. writeTo and computeSerializedSize skip fields at their defaults (null
 * message, zero, empty string) in the same order, so the computed size matches the bytes written.
 * mergeFrom reads tags until the input ends, overwrites the scalars and merges into an existing
 * baseReq.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), uid (2), reportId (3) and crashTime (4).
 */
public final class CrashReportRequest extends MessageNano {
    public BaseRequest baseReq;
    public int uid;
    public String reportId;
    public String crashTime;

    public CrashReportRequest() {
        this.clear();
    }

    public CrashReportRequest clear() {
        this.baseReq = null;
        this.uid = 0;
        // Strings default to empty rather than null, and writeTo and the size calculation rely on
        // that when they call equals on them.
        this.reportId = "";
        this.crashTime = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.uid != 0) {
            output.writeUInt32(2, this.uid);
        }
        if (!this.reportId.equals("")) {
            output.writeString(3, this.reportId);
        }
        if (!this.crashTime.equals("")) {
            output.writeString(4, this.crashTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
        }
        if (!this.reportId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.reportId);
        }
        if (!this.crashTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.crashTime);
        }
        return size;
    }

    @Override
    public CrashReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 16, 26 and 34 are fields 1 to 4 with their wire types: length-delimited
                // for the message and both strings, varint for uid.
                case 10:
                    // A baseReq that is already set is merged into rather than replaced.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.uid = input.readUInt32();
                    break;
                case 26:
                    this.reportId = input.readString();
                    break;
                case 34:
                    this.crashTime = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false return, given for an end-group tag,
                    // stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static CrashReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CrashReportRequest(), data);
    }
}
