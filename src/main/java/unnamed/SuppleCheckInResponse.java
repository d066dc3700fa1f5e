/*
 * Decodes and encodes the server's answer: a StatusReport in field 1 and the check-in day count in
 * field 2, each omitted when null or zero. mergeFrom reads tags in a loop until the input ends,
 * routing each known tag to its field and skipping the rest.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Supplementary check-in answer (command 462) with the new day total.
 */
public final class SuppleCheckInResponse extends MessageNano {
    public StatusReport baseResp;
    public int checkinDays;

    public SuppleCheckInResponse() {
        clear();
    }

    public SuppleCheckInResponse clear() {
        baseResp = null;
        checkinDays = 0;
        // Resetting the cached size to -1 forces getSerializedSize to recompute after clear.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        // A count of 0 is not sent. A reader that finds no field 2 keeps the 0 set by clear, so
        // the value survives a round trip.
        if (checkinDays != 0) {
            output.writeUInt32(2, checkinDays);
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
        return size;
    }

    @Override
    public SuppleCheckInResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // When merging into an existing instance, the old StatusReport receives the
                    // new fields instead of being replaced.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    checkinDays = input.readUInt32();
                    break;
                default:
                    // Skipped unknown fields are discarded. An end-group tag returns the message
                    // as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SuppleCheckInResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SuppleCheckInResponse(), data);
    }

    public static SuppleCheckInResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SuppleCheckInResponse().mergeFrom(input);
    }
}
