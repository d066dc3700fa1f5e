/*
 * Holds a finished-mission record as a protobuf nano message: a nested MissionProto plus two
 * unsigned 32-bit numbers, written in field order 1 to 3. clear resets every field to the value
 * that writeTo skips, so a fresh or cleared instance serializes to zero bytes.
 * computeSerializedSize must test the same conditions as writeTo, or the length written for an
 * enclosing message would not match the bytes. mergeFrom reads tags until the input ends, and
 * parseFrom runs it on a new instance over a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with mission (1), timestamp (2) and notifyMask (3).
 */
public final class MissionFinishProto extends MessageNano {
    public MissionProto mission;
    /**
     * Read with readUInt32 into a Java int, so wire values above Integer.MAX_VALUE show up as
     * negative numbers.
     */
    public int timestamp;
    public int notifyMask;

    public MissionFinishProto() {
        this.clear();
    }

    public MissionFinishProto clear() {
        this.mission = null;
        this.timestamp = 0;
        this.notifyMask = 0;
        // -1 marks the serialized size as not yet computed, so the next size request recomputes
        // it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.mission != null) {
            output.writeMessage(1, this.mission);
        }
        if (this.timestamp != 0) {
            output.writeUInt32(2, this.timestamp);
        }
        if (this.notifyMask != 0) {
            output.writeUInt32(3, this.notifyMask);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.mission != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.mission);
        }
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.timestamp);
        }
        if (this.notifyMask != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.notifyMask);
        }
        return size;
    }

    /**
     * A tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 16 and 24 are
     * fields 2 and 3 as varints.
     */
    @Override
    public MissionFinishProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses an existing mission, so a second field 1 record merges into it rather
                    // than replacing it.
                    if (this.mission == null) {
                        this.mission = new MissionProto();
                    }
                    input.readMessage(this.mission);
                    break;
                case 16:
                    this.timestamp = input.readUInt32();
                    break;
                case 24:
                    this.notifyMask = input.readUInt32();
                    break;
                default:
                    // Other tags are skipped; a false result ends the message and returns what was
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MissionFinishProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionFinishProto(), data);
    }
}
