/*
 * Nano protobuf request holding a base request, two unsigned ids and a serial code string. writeTo
 * and computeSerializedSize share the same default-skip tests (null, zero, empty string), so the
 * reported size matches the bytes actually written. Two parseFrom entry points exist, one over a
 * whole byte array and one over an open coded input, and both fill a fresh cleared instance
 * through mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Report-lotted-serial request (command 133).
 */
public final class ReportLottedSerialReq extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int giftPackageId;
    public String serialCode;

    public ReportLottedSerialReq() {
        clear();
    }

    public ReportLottedSerialReq clear() {
        baseReq = null;
        guildId = 0;
        giftPackageId = 0;
        serialCode = "";
        // -1 means no size has been cached yet.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Zero ids are omitted, so a guildId of 0 cannot be told apart from one never set.
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(3, giftPackageId);
        }
        if (!serialCode.equals("")) {
            output.writeString(4, serialCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, giftPackageId);
        }
        if (!serialCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, serialCode);
        }
        return size;
    }

    @Override
    public ReportLottedSerialReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // Tag 16 is field 2 as a varint (2 << 3 | 0), 24 is field 3 as a varint, and 34 is
                // field 4 length-delimited (4 << 3 | 2).
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    giftPackageId = input.readUInt32();
                    break;
                case 34:
                    serialCode = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result, as for an end-group tag, ends
                    // the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ReportLottedSerialReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReportLottedSerialReq(), data);
    }

    /**
     * Reads from the given input until tag 0 or a stop from the unknown-field helper, so the input
     * should hold just this message.
     */
    public static ReportLottedSerialReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReportLottedSerialReq().mergeFrom(input);
    }
}
