/*
 * Holds five unsigned counters (experience, level, the experience bounds of the current level and
 * red diamonds) plus two lists of unsigned ids, and converts them to and from protobuf nano bytes.
 * Counters at zero are left out on write and read back as zero. Both lists are written one tag per
 * element but can be read in either the unpacked or the packed form. mergeFrom appends list values
 * to those already present, while each counter takes its last occurrence.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with experience (1), level (2), currentLevelExpBegin (3), currentLevelExpEnd (4),
 * redDiamonds (5), medals (6) and taillights (7).
 */
public final class MyGrowInfoMessage extends MessageNano {
    /**
     * Fields 1 to 5 all go on the wire as varints.
     */
    public int experience;
    public int level;
    public int currentLevelExpBegin;
    public int currentLevelExpEnd;
    public int redDiamonds;
    public int[] medals;
    public int[] taillights;

    public MyGrowInfoMessage() {
        this.clear();
    }

    public MyGrowInfoMessage clear() {
        this.experience = 0;
        this.level = 0;
        this.currentLevelExpBegin = 0;
        this.currentLevelExpEnd = 0;
        this.redDiamonds = 0;
        // Uses empty arrays rather than null, so the write and size loops have nothing to emit.
        this.medals = WireFormatNano.EMPTY_INT_ARRAY;
        this.taillights = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.experience != 0) {
            output.writeUInt32(1, this.experience);
        }
        if (this.level != 0) {
            output.writeUInt32(2, this.level);
        }
        if (this.currentLevelExpBegin != 0) {
            output.writeUInt32(3, this.currentLevelExpBegin);
        }
        if (this.currentLevelExpEnd != 0) {
            output.writeUInt32(4, this.currentLevelExpEnd);
        }
        if (this.redDiamonds != 0) {
            output.writeUInt32(5, this.redDiamonds);
        }
        // Each medal gets its own field 6 tag, zero values included. The packed form is never
        // written.
        if (this.medals != null && this.medals.length > 0) {
            for (int i = 0; i < this.medals.length; i++) {
                output.writeUInt32(6, this.medals[i]);
            }
        }
        if (this.taillights != null && this.taillights.length > 0) {
            for (int i = 0; i < this.taillights.length; i++) {
                output.writeUInt32(7, this.taillights[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.experience != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.experience);
        }
        if (this.level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
        }
        if (this.currentLevelExpBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.currentLevelExpBegin);
        }
        if (this.currentLevelExpEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.currentLevelExpEnd);
        }
        if (this.redDiamonds != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.redDiamonds);
        }
        // Mirrors writeTo field for field. A change to one must be made in the other, or the
        // cached size will not match the bytes written.
        if (this.medals != null && this.medals.length > 0) {
            for (int i = 0; i < this.medals.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.medals[i]);
            }
        }
        if (this.taillights != null && this.taillights.length > 0) {
            for (int i = 0; i < this.taillights.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.taillights[i]);
            }
        }
        return size;
    }

    @Override
    public MyGrowInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 to 40 are fields 1 to 5 with the varint wire type (field << 3).
                case 8:
                    this.experience = input.readUInt32();
                    break;
                case 16:
                    this.level = input.readUInt32();
                    break;
                case 24:
                    this.currentLevelExpBegin = input.readUInt32();
                    break;
                case 32:
                    this.currentLevelExpEnd = input.readUInt32();
                    break;
                case 40:
                    this.redDiamonds = input.readUInt32();
                    break;
                // Tag 48 is field 6 unpacked (6 << 3 | 0). Tag 50 below is the same field packed
                // (6 << 3 | 2).
                case 48: {
                    // Counts the run of consecutive 48 tags, including the current one, so the
                    // array grows by at least one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                    int i = this.medals == null ? 0 : this.medals.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.medals, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Reads the next element's tag. The final value is taken outside the loop,
                        // so the tag after the run is left for the outer readTag.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.medals = newArray;
                    break;
                }
                case 50: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counts the varints up to the pushed limit, then rewinds so the second pass
                    // can fill the sized array. For example, a length of 3 holding 01 96 01 yields
                    // two medals, 1 and 150.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.medals == null ? 0 : this.medals.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.medals, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.medals = newArray;
                    // Restores the outer limit so the outer loop resumes after the block.
                    input.popLimit(limit);
                    break;
                }
                // Taillights, field 7, follow the same two paths: tag 56 unpacked (7 << 3 | 0) and
                // tag 58 packed (7 << 3 | 2).
                case 56: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int i = this.taillights == null ? 0 : this.taillights.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.taillights, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // The last taillight is read without consuming a tag, so the outer loop sees
                    // whatever follows the run.
                    newArray[i] = input.readUInt32();
                    this.taillights = newArray;
                    break;
                }
                case 58: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.taillights == null ? 0 : this.taillights.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.taillights, 0, newArray, 0, i);
                    }
                    // In the packed form every counted value is read inside the loop, because no
                    // tags sit between them.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.taillights = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown tags are skipped. A false result, from an end-group tag, ends the
                    // parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MyGrowInfoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MyGrowInfoMessage(), data);
    }
}
