/*
 * Protocol buffer nano message describing one mission configuration: an id, a name and
 * description, and four unsigned numbers at fields 4 to 7. Each field is written only when it
 * differs from its default, 0 or an empty string, and mergeFrom fills fields by tag until the
 * input ends, leaving the others as clear set them. A field sent twice keeps the last value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with missionConfId (1), name (2), description (3), startTime (4), expireTime (5),
 * minClientVersion (6) and resetTime (7).
 */
public final class MissionConfigProto extends MessageNano {
    public int missionConfId;
    public String name;
    public String description;
    public int startTime;
    public int expireTime;
    public int minClientVersion;
    public int resetTime;

    public MissionConfigProto() {
        this.clear();
    }

    public MissionConfigProto clear() {
        this.missionConfId = 0;
        // name and description must stay non-null, since writeTo and computeSerializedSize call
        // equals on them.
        this.name = "";
        this.description = "";
        this.startTime = 0;
        this.expireTime = 0;
        this.minClientVersion = 0;
        this.resetTime = 0;
        // -1 marks the cached size stale; MessageNano recomputes it through computeSerializedSize.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order, matching the checks in computeSerializedSize;
        // the size counted there must equal the bytes written here.
        if (this.missionConfId != 0) {
            output.writeUInt32(1, this.missionConfId);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.description.equals("")) {
            output.writeString(3, this.description);
        }
        if (this.startTime != 0) {
            output.writeUInt32(4, this.startTime);
        }
        if (this.expireTime != 0) {
            output.writeUInt32(5, this.expireTime);
        }
        if (this.minClientVersion != 0) {
            output.writeUInt32(6, this.minClientVersion);
        }
        if (this.resetTime != 0) {
            output.writeUInt32(7, this.resetTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.missionConfId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.missionConfId);
        }
        if (!this.name.equals("")) {
            // computeStringSize counts the tag, a varint length and the UTF-8 bytes: a name of 5
            // ASCII characters costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
        }
        if (this.startTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.startTime);
        }
        if (this.expireTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.expireTime);
        }
        if (this.minClientVersion != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.minClientVersion);
        }
        if (this.resetTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.resetTime);
        }
        return size;
    }

    @Override
    public MissionConfigProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each case is field number times 8 plus wire type: 8, 32, 40, 48 and 56 are fields 1,
            // 4, 5, 6 and 7 as varints; 18 and 26 are fields 2 and 3 as length-delimited strings.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.missionConfId = input.readUInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    this.description = input.readString();
                    break;
                case 32:
                    // readUInt32 gives a Java int, so a value above 2147483647 is stored as a
                    // negative number.
                    this.startTime = input.readUInt32();
                    break;
                case 40:
                    this.expireTime = input.readUInt32();
                    break;
                case 48:
                    this.minClientVersion = input.readUInt32();
                    break;
                case 56:
                    this.resetTime = input.readUInt32();
                    break;
                default:
                    // Fields with other numbers are skipped, so input carrying more fields still
                    // parses; a false result ends the loop with what has been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MissionConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionConfigProto(), data);
    }
}
