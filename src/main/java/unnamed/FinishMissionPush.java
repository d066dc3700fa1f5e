/*
 * The message is encoded and decoded in protobuf nano wire format: type as a field-1 varint,
 * missionData as a nested field-2 message and guide as a field-3 string. writeTo and
 * computeSerializedSize leave out the same defaults (0, null, ""), so the size matches the bytes
 * written. mergeFrom reads tags until 0, merging into an existing missionData. parseFrom starts
 * from a cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with type (1), missionData (2) and guide (3).
 */
public final class FinishMissionPush extends MessageNano {
    public int type;
    public MissionFinishProto missionData;
    public String guide;

    public FinishMissionPush() {
        this.clear();
    }

    public FinishMissionPush clear() {
        this.type = 0;
        this.missionData = null;
        // guide must stay non-null, since writeTo and computeSerializedSize call equals on it.
        this.guide = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }
        if (this.missionData != null) {
            output.writeMessage(2, this.missionData);
        }
        if (!this.guide.equals("")) {
            output.writeString(3, this.guide);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        if (this.missionData != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.missionData);
        }
        if (!this.guide.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.guide);
        }
        return size;
    }

    @Override
    public FinishMissionPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, and 26 is field 3
                // as a string.
                case 8:
                    this.type = input.readUInt32();
                    break;
                case 18:
                    if (this.missionData == null) {
                        this.missionData = new MissionFinishProto();
                    }
                    input.readMessage(this.missionData);
                    break;
                case 26:
                    this.guide = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static FinishMissionPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FinishMissionPush(), data);
    }
}
