/*
 * Holds a response with an optional nested status report, a repeated list of unsigned 32-bit ids,
 * a total and two repeated string lists, and moves it to and from the protobuf wire format through
 * the nano runtime. computeSerializedSize mirrors writeTo field by field, including skipping null
 * strings, so the two must change together. mergeFrom reads tags until the input ends and appends
 * repeated entries to the arrays already held. Ids are written unpacked but accepted packed or
 * unpacked, and clear() sets the defaults from the constructor.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class BatchGetIconsResponse extends MessageNano {

    /**
     * Shared zero-length array built lazily under the nano lock; volatile makes the array visible
     * once it has been assigned.
     */
    private static volatile BatchGetIconsResponse[] _emptyArray;

    public StatusReport header;
    public int[] ids;
    public int total;
    public String[] names;
    public String[] tags;

    public static BatchGetIconsResponse[] emptyArray() {
        if (_emptyArray == null) {
            // The second null check inside the lock keeps racing threads from creating two arrays.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetIconsResponse[0];
                }
            }
        }

        return _emptyArray;
    }

    public BatchGetIconsResponse() {
        this.clear();
    }

    public BatchGetIconsResponse clear() {
        this.header = null;
        this.ids = WireFormatNano.EMPTY_INT_ARRAY;
        this.total = 0;
        this.names = WireFormatNano.EMPTY_STRING_ARRAY;
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 forces the next size query to recompute rather than reuse a size taken before the
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // The header is left out when null, but total on field 3 is written even when it is zero.
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        int i;
        if (this.ids != null && this.ids.length > 0) {
            // One field-2 tag per id, so the list goes out unpacked.
            for (i = 0; i < this.ids.length; ++i) {
                output.writeUInt32(2, this.ids[i]);
            }
        }

        output.writeUInt32(3, this.total);

        String element;
        // Null entries are skipped, so a names array of {"a", null, "b"} produces two field-4
        // entries; all names are written before any tags.
        if (this.names != null && this.names.length > 0) {
            for (i = 0; i < this.names.length; ++i) {
                element = this.names[i];
                if (element != null) {
                    output.writeString(4, element);
                }
            }
        }

        if (this.tags != null && this.tags.length > 0) {
            for (i = 0; i < this.tags.length; ++i) {
                element = this.tags[i];
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        int i;
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (i = 0; i < this.ids.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
            }
            // Each id costs one extra tag byte because tag 16 fits in one byte; ids {1, 200} give
            // 1 + 2 data bytes plus 2, so 5.
            size += dataSize + 1 * this.ids.length;
        }

        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.total);

        // Only non-null strings are counted, to match writeTo; names {"ab", null} add 1 length
        // byte, 2 data bytes and 1 tag byte, 4 in all.
        if (this.names != null && this.names.length > 0) {
            int dataSize = 0;
            int dataCount = 0;

            for (i = 0; i < this.names.length; ++i) {
                String temp = this.names[i];
                if (temp != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(temp);
                }
            }

            size += dataSize + dataCount * 1;
        }

        if (this.tags != null && this.tags.length > 0) {
            int dataSize = 0;
            int dataCount = 0;

            for (i = 0; i < this.tags.length; ++i) {
                String temp = this.tags[i];
                if (temp != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(temp);
                }
            }

            size += dataSize + dataCount * 1;
        }

        return size;
    }

    @Override
    public BatchGetIconsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends parsing through case 0.
            int _tag = input.readTag();
            switch (_tag) {
                case 0:
                    return this;
                default:
                    // Skips unknown fields and keeps reading; a false result stops parsing and
                    // returns what has been read.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        continue;
                    }
                    return this;
                case 10:
                    // A header that already exists is merged into, not replaced.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                case 16: {
                    // Counts the run of consecutive field-2 entries so the array grows once; new
                    // ids go after the ones already held.
                    int len = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int index = this.ids == null ? 0 : this.ids.length;
                    int[] dataSmall = new int[len + index];
                    if (index != 0) {
                        System.arraycopy(this.ids, 0, dataSmall, 0, index);
                    }

                    // Each id but the last is followed by consuming the next repeated tag, so the
                    // main loop's readTag sees the tag after the run; with 1 held id and a run of
                    // 2, slot 1 consumes a tag and slot 2 does not.
                    for (; index < dataSmall.length - 1; ++index) {
                        dataSmall[index] = input.readUInt32();
                        input.readTag();
                    }

                    dataSmall[index] = input.readUInt32();
                    this.ids = dataSmall;
                    break;
                }
                case 18: {
                    // Packed encoding: count the elements first, then read them.
                    int limitSmall = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();

                    int len;
                    // Each readUInt32 consumes one varint, so len ends as the element count; a
                    // 3-byte body holding 1 and 200 gives len 2.
                    for (len = 0; input.getBytesUntilLimit() > 0; ++len) {
                        input.readUInt32();
                    }

                    // Goes back to the start of the packed body so the second pass reads the same
                    // varints into the new array.
                    input.rewindToPosition(startPos);
                    int index = this.ids == null ? 0 : this.ids.length;
                    int[] dataSmall = new int[len + index];
                    if (index != 0) {
                        System.arraycopy(this.ids, 0, dataSmall, 0, index);
                    }

                    for (; index < dataSmall.length; ++index) {
                        dataSmall[index] = input.readUInt32();
                    }

                    this.ids = dataSmall;
                    // Restores the outer limit only after both passes, since both reads must stay
                    // inside the packed body.
                    input.popLimit(limitSmall);
                    break;
                }
                case 24:
                    // A later field-3 entry overwrites an earlier total.
                    this.total = input.readUInt32();
                    break;
                case 34: {
                    // Grows names once for a run of consecutive field-4 entries and appends them
                    // after any names already held.
                    int len = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int index = this.names == null ? 0 : this.names.length;
                    String[] dataSmall = new String[len + index];
                    if (index != 0) {
                        System.arraycopy(this.names, 0, dataSmall, 0, index);
                    }

                    // Same pattern as for ids: the final string of the run is read without taking
                    // the next tag.
                    for (; index < dataSmall.length - 1; ++index) {
                        dataSmall[index] = input.readString();
                        input.readTag();
                    }

                    dataSmall[index] = input.readString();
                    this.names = dataSmall;
                    break;
                }
                case 42: {
                    // Handles field 5 (tag 42) the same way as names, appending to tags.
                    int len = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int index = this.tags == null ? 0 : this.tags.length;
                    String[] dataSmall = new String[len + index];
                    if (index != 0) {
                        System.arraycopy(this.tags, 0, dataSmall, 0, index);
                    }

                    for (; index < dataSmall.length - 1; ++index) {
                        dataSmall[index] = input.readString();
                        input.readTag();
                    }

                    dataSmall[index] = input.readString();
                    this.tags = dataSmall;
                    break;
                }
            }
        }
    }

    public static BatchGetIconsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Starts from a new instance so that no earlier state is merged in.
        return MessageNano.mergeFrom(new BatchGetIconsResponse(), data);
    }

    public static BatchGetIconsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new BatchGetIconsResponse()).mergeFrom(input);
    }
}
