/*
 * Holds sixteen fields, including the repeated integer list tags, and converts them to and from
 * the protobuf wire format. clear fills defaults, with tags set to the runtime's shared empty
 * array. writeTo emits fields in numeric order, skipping color and priority when zero and tags
 * when empty, and computeSerializedSize applies the same conditions so its count matches the bytes
 * written. mergeFrom accepts tags either as one value per tag or packed in a single
 * length-delimited block, and in both cases appends to values already present.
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

public final class MediaRecord extends MessageNano {
    /**
     * Shared zero-length array, built once under the runtime's lock and read through a volatile
     * field.
     */
    private static volatile MediaRecord[] emptyArrayCache;

    public int kind; // 1
    public String caption; // 2
    public int width; // 3
    public int height; // 4
    public int depth; // 5
    public int left; // 6
    public int top; // 7
    public int right; // 8
    public String description; // 9
    public String thumbnail; // 10
    public int rating; // 11
    public boolean visible; // 12
    public int color; // 13
    public int[] tags; // 14
    public String url; // 15
    public int priority; // 16

    public static MediaRecord[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new MediaRecord[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public MediaRecord() {
        clear();
    }

    public MediaRecord clear() {
        kind = 0;
        caption = "";
        width = 0;
        height = 0;
        depth = 0;
        left = 0;
        top = 0;
        right = 0;
        description = "";
        thumbnail = "";
        rating = 0;
        visible = false;
        color = 0;
        // An empty array instead of null gives the list length zero after clear, and the null
        // checks below still cover a caller assigning null.
        tags = WireFormatNano.EMPTY_INT_ARRAY;
        url = "";
        priority = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Apart from color, tags and priority, every field is written even at its default value.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeUInt32(1, kind);
        output.writeString(2, this.caption);
        output.writeUInt32(3, this.width);
        output.writeUInt32(4, this.height);
        output.writeUInt32(5, this.depth);
        output.writeUInt32(6, this.left);
        output.writeUInt32(7, this.top);
        output.writeUInt32(8, this.right);
        output.writeString(9, this.description);
        output.writeString(10, this.thumbnail);
        output.writeUInt32(11, this.rating);
        output.writeBool(12, this.visible);
        if (this.color != 0) {
            output.writeUInt32(13, this.color);
        }

        // Each element gets its own field-14 tag, the unpacked form; a null or empty array writes
        // nothing.
        if (this.tags != null && this.tags.length > 0) {
            for (int tag : this.tags) {
                output.writeUInt32(14, tag);
            }
        }
        output.writeString(15, this.url);

        if (this.priority != 0) {
            output.writeUInt32(16, this.priority);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Index for the tag size loop below.
        int i = 0;
        int size = (((((((((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.kind)) + CodedOutputByteBufferNano.computeStringSize(2, this.caption)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.width)) + CodedOutputByteBufferNano.computeUInt32Size(4, this.height)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.depth)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.left)) + CodedOutputByteBufferNano.computeUInt32Size(7, this.top)) + CodedOutputByteBufferNano.computeUInt32Size(8, this.right)) + CodedOutputByteBufferNano.computeStringSize(9, this.description)) + CodedOutputByteBufferNano.computeStringSize(10, this.thumbnail)) + CodedOutputByteBufferNano.computeUInt32Size(11, this.rating)) + CodedOutputByteBufferNano.computeBoolSize(12, this.visible);
        if (this.color != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.color);
        }

        if (this.tags != null && this.tags.length > 0) {
            int dataSize = 0;
            while (i < this.tags.length) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.tags[i]);
                i++;
            }
            // Adds one tag byte per element, since tag 112 fits in a single varint byte; for tags
            // 1, 200 and 5 the values take 1+2+1=4 bytes plus 3 tag bytes, 7 in all.
            size = (size + dataSize) + (this.tags.length * 1);
        }

        size += CodedOutputByteBufferNano.computeStringSize(15, this.url);

        if (this.priority != 0) {
            // Field 16's tag is 128, which needs two varint bytes; computeUInt32Size counts both.
            size += CodedOutputByteBufferNano.computeUInt32Size(16, this.priority);
        }

        return size;
    }

    @Override
    public MediaRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    this.kind = input.readUInt32();
                    break;
                case 18:
                    this.caption = input.readString();
                    break;
                case 24:
                    this.width = input.readUInt32();
                    break;
                case 32:
                    this.height = input.readUInt32();
                    break;
                case 40:
                    this.depth = input.readUInt32();
                    break;
                case 48:
                    this.left = input.readUInt32();
                    break;
                case 56:
                    this.top = input.readUInt32();
                    break;
                case 64:
                    this.right = input.readUInt32();
                    break;
                case 74:
                    this.description = input.readString();
                    break;
                case 82:
                    this.thumbnail = input.readString();
                    break;
                case 88:
                    this.rating = input.readUInt32();
                    break;
                case 96:
                    this.visible = input.readBool();
                    break;
                case 104:
                    this.color = input.readUInt32();
                    break;
                // Unpacked run: getRepeatedFieldArrayLength counts the consecutive tag-112 entries
                // starting here and rewinds, so one array is allocated for the whole run.
                case 112: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                    // Existing values are kept and new ones appended after them, so merging twice
                    // grows the list rather than replacing it.
                    int i = this.tags == null ? 0 : this.tags.length;
                    int[] newArray = new int[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt32();
                    this.tags = newArray;
                    break;
                }
                // Packed form, tag 114 (field 14, length-delimited): one length prefix covers all
                // values with no tags between them.
                case 114: {
                    // pushLimit confines reads to the block and returns the outer limit, which
                    // popLimit restores once the block is read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int position = input.getPosition();
                    int i = 0;
                    // First pass only counts the varints so the array can be sized exactly, then
                    // it rewinds and reads them again into place; a block holding 1, 200 and 5
                    // counts 3 values.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        i++;
                    }
                    input.rewindToPosition(position);
                    int j = this.tags == null ? 0 : this.tags.length;
                    int[] newArray = new int[(i + j)];
                    if (j != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, j);
                    }
                    while (j < newArray.length) {
                        newArray[j] = input.readUInt32();
                        j++;
                    }
                    this.tags = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 122:
                    this.url = input.readString();
                    break;
                case 128:
                    // Tag 128 is field 16 as a varint; readTag returns the decoded integer, so it
                    // compares as 128 despite taking two bytes on the wire.
                    this.priority = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false result stops the merge and returns the
                    // fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static MediaRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh record; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new MediaRecord(), data);
    }

    public static MediaRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MediaRecord().mergeFrom(input);
    }
}
