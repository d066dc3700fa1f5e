/*
 * Describes one mission as a protobuf nano message: three strings, a nested MissionBonusProto and
 * two unsigned 32-bit numbers. clear sets strings to empty, the bonus to null and numbers to 0,
 * exactly the values writeTo and computeSerializedSize skip, so these are never sent and decode
 * back to the same defaults. The size and write methods check identical conditions in the same
 * order, keeping the computed length equal to the bytes produced. mergeFrom overwrites scalars and
 * strings and merges into an existing bonus.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with key (1), name (2), description (3), bonus (4), startTime (5) and missionId (6).
 */
public final class MissionProto extends MessageNano {
    /**
     * Must not be null when serializing: writeTo and computeSerializedSize call equals on it, as
     * they do on name and description.
     */
    public String key;
    public String name;
    public String description;
    public MissionBonusProto bonus;
    /**
     * Sent as uint32 but held as int; zero counts as absent and is not written.
     */
    public int startTime;
    public int missionId;

    public MissionProto() {
        this.clear();
    }

    public MissionProto clear() {
        this.key = "";
        this.name = "";
        this.description = "";
        this.bonus = null;
        this.startTime = 0;
        this.missionId = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in number order 1 to 6, followed by whatever the base class writes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.description.equals("")) {
            output.writeString(3, this.description);
        }
        if (this.bonus != null) {
            output.writeMessage(4, this.bonus);
        }
        if (this.startTime != 0) {
            output.writeUInt32(5, this.startTime);
        }
        if (this.missionId != 0) {
            output.writeUInt32(6, this.missionId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
        }
        if (this.bonus != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.bonus);
        }
        if (this.startTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.startTime);
        }
        if (this.missionId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.missionId);
        }
        return size;
    }

    @Override
    public MissionProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26 and 34 are fields 1–4 as length-delimited records; 40 and 48 are
            // fields 5 and 6 as varints.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    this.description = input.readString();
                    break;
                case 34:
                    // An existing bonus is kept and the incoming bytes merge into it, so fields
                    // absent from this record keep their earlier values.
                    if (this.bonus == null) {
                        this.bonus = new MissionBonusProto();
                    }
                    input.readMessage(this.bonus);
                    break;
                case 40:
                    this.startTime = input.readUInt32();
                    break;
                case 48:
                    this.missionId = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false result stops parsing and keeps what was
                    // read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
     */
    public static MissionProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionProto(), data);
    }
}
