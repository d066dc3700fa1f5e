/*
 * Carries three unsigned counts, a label, two unsigned 64-bit times, a repeated list of strings
 * and unsigned flags, and converts them to and from the protocol buffer wire format through the
 * nano runtime. clear sets the defaults, and tags starts as the library's shared empty string
 * array. writeTo and computeSerializedSize follow the same rules for each field. mergeFrom reads
 * fields by tag; the scalar fields are replaced, but incoming tags are appended to the existing
 * array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SessionMetrics extends MessageNano {
    /**
     * Zero-length array shared by all callers, set up once under the runtime's lock.
     */
    private static volatile SessionMetrics[] _emptyArray;
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public String label;
    /**
     * Read as unsigned 64-bit values into a signed long, so anything above Long.MAX_VALUE shows up
     * as negative.
     */
    public long startTime;
    public long endTime;
    public String[] tags;
    public int flags;

    public static SessionMetrics[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SessionMetrics[0];
                }
            }
        }
        return _emptyArray;
    }

    public SessionMetrics() {
        clear();
    }

    public SessionMetrics clear() {
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        label = "";
        startTime = 0L;
        endTime = 0L;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        flags = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The three counts and flags are written even when zero; label and both times are skipped
        // at their defaults.
        output.writeUInt32(1, firstCount);
        output.writeUInt32(2, secondCount);
        output.writeUInt32(3, thirdCount);
        if (!label.equals("")) {
            output.writeString(4, label);
        }
        if (startTime != 0L) {
            output.writeUInt64(5, startTime);
        }
        if (endTime != 0L) {
            output.writeUInt64(6, endTime);
        }
        // Null entries inside tags are skipped rather than written, so they are lost on a round
        // trip.
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(7, element);
                }
            }
        }
        output.writeUInt32(8, flags);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, firstCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, secondCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, thirdCount);
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, label);
        }
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, endTime);
        }
        if (tags != null && tags.length > 0) {
            int dataCount = 0;
            int elementCount = 0;
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    elementCount++;
                    dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each kept string adds one byte for its tag, because field 7 with wire type 2 encodes
            // as 58, which fits in one byte. For tags {"ab", null, "c"}, elementCount is 2 and
            // dataCount is 3 + 2 = 5, so size grows by 7.
            size += dataCount + 1 * elementCount;
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(8, flags);
        return size;
    }

    @Override
    public SessionMetrics mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    firstCount = input.readUInt32();
                    break;
                case 16:
                    secondCount = input.readUInt32();
                    break;
                case 24:
                    thirdCount = input.readUInt32();
                    break;
                case 34:
                    label = input.readString();
                    break;
                case 40:
                    startTime = input.readUInt64();
                    break;
                case 48:
                    endTime = input.readUInt64();
                    break;
                case 58: {
                    // Counts how many field-7 entries follow back to back, starting at the current
                    // one, so the whole run can be read into one newly sized array.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input,
                            58);
                    // Existing entries are copied first, so repeated merges append; with one old
                    // tag and a run of two, newArray has three slots and reading starts at index
                    // 1.
                    int i = tags == null ? 0 : tags.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    // Between strings the next tag is consumed, because it is known to be 58;
                    // after the last string no tag is read, which leaves that to the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
                case 64:
                    flags = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SessionMetrics parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SessionMetrics(), data);
    }

    public static SessionMetrics parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SessionMetrics().mergeFrom(input);
    }
}
