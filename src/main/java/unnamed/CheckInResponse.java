/*
 * Protobuf-nano response of a StatusReport (field 1) and four uint32 counters (fields 2 to 5).
 * writeTo and computeSerializedSize share the same field order and skip rules, so the computed
 * size matches what is written; mergeFrom fills fields by tag and leaves any absent one at its
 * cleared value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild check-in answer (command 81) with the user's check-in counters.
 */
public final class CheckInResponse extends MessageNano {
    /**
     * Stays null after clear and in any parsed response that lacked field 1.
     */
    public StatusReport baseResp;
    public int checkinDays;
    public int supplementCheckInDays;
    public int supplementCheckInPrice;
    public int supplementedCheckInDays;

    public CheckInResponse() {
        clear();
    }

    public CheckInResponse clear() {
        baseResp = null;
        checkinDays = 0;
        supplementCheckInDays = 0;
        supplementCheckInPrice = 0;
        supplementedCheckInDays = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Counters equal to 0 are omitted, so a response whose counters are all 0 and whose
        // baseResp is null writes no bytes.
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (checkinDays != 0) {
            output.writeUInt32(2, checkinDays);
        }
        if (supplementCheckInDays != 0) {
            output.writeUInt32(3, supplementCheckInDays);
        }
        if (supplementCheckInPrice != 0) {
            output.writeUInt32(4, supplementCheckInPrice);
        }
        if (supplementedCheckInDays != 0) {
            output.writeUInt32(5, supplementedCheckInDays);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (checkinDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, checkinDays);
        }
        if (supplementCheckInDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, supplementCheckInDays);
        }
        if (supplementCheckInPrice != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, supplementCheckInPrice);
        }
        if (supplementedCheckInDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, supplementedCheckInDays);
        }
        return size;
    }

    @Override
    public CheckInResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A baseResp already present is merged into rather than replaced.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                // Tags 16, 24, 32 and 40 are fields 2 to 5 as varints; a later occurrence of the
                // same tag overwrites the earlier value.
                case 16:
                    checkinDays = input.readUInt32();
                    break;
                case 24:
                    supplementCheckInDays = input.readUInt32();
                    break;
                case 32:
                    supplementCheckInPrice = input.readUInt32();
                    break;
                case 40:
                    supplementedCheckInDays = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result, from an end-group tag, ends
                    // parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Malformed bytes surface as InvalidProtocolBufferNanoException rather than a partly filled
     * response.
     */
    public static CheckInResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckInResponse(), data);
    }

    /**
     * Parses from the stream's current position up to its end or current limit.
     */
    public static CheckInResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckInResponse().mergeFrom(input);
    }
}
