/*
 * Response message holding a StatusReport (field 1), a circle id (field 2), a TaskDetails (field
 * 3) and a CircleDynamicDataProto (field 4), encoded and decoded with protobuf nano. The three
 * message fields stay null until set or parsed, and writeTo and computeSerializedSize test the
 * same conditions in the same field order so the precomputed size matches the written bytes.
 * mergeFrom dispatches on the combined tag value, field number times eight plus wire type, so it
 * accepts the fields in any order.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle detail answer (command 308).
 */
public final class CircleDetailResp extends MessageNano {
    /**
     * Null when no status was present in the input.
     */
    public StatusReport baseResp;
    public int circleId;
    public TaskDetails circle;
    public CircleDynamicDataProto dynamicData;

    public CircleDetailResp() {
        clear();
    }

    public CircleDetailResp clear() {
        baseResp = null;
        circleId = 0;
        circle = null;
        dynamicData = null;
        cachedSize = -1;
        // -1 invalidates any size cached by an earlier computation.
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (circle != null) {
            output.writeMessage(3, circle);
        }
        if (dynamicData != null) {
            output.writeMessage(4, dynamicData);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        if (circle != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, circle);
        }
        if (dynamicData != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, dynamicData);
        }
        return size;
    }

    @Override
    public CircleDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    circleId = input.readUInt32();
                    break;
                // Tag 26 is field 3, length-delimited (3 << 3 | 2); if circle already exists, the
                // new bytes are merged into it rather than replacing it.
                case 26:
                    if (circle == null) {
                        circle = new TaskDetails();
                    }
                    input.readMessage(circle);
                    break;
                // Tag 34 is field 4 (4 << 3 | 2), handled the same way for dynamicData.
                case 34:
                    if (dynamicData == null) {
                        dynamicData = new CircleDynamicDataProto();
                    }
                    input.readMessage(dynamicData);
                    break;
                default:
                    // Unknown fields are skipped; a false result means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CircleDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleDetailResp(), data);
    }

    /**
     * Parses from a stream positioned at the start of this message's fields and reads until the
     * stream ends or an end-group tag appears.
     */
    public static CircleDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleDetailResp().mergeFrom(input);
    }
}
