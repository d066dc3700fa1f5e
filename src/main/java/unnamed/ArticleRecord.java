/*
 * Serializes and parses a large protobuf nano record made of strings, uint32 values, booleans, one
 * byte array and one uint64, at field numbers 2 to 31 with 1 and 8 absent. Fields 2–22 are written
 * on every serialization, even at their defaults. Fields 23–31 are written only when they differ
 * from zero, false or the empty string, so a default-valued late field costs no bytes. writeTo and
 * computeSerializedSize must apply identical conditions in the same order. mergeFrom accepts
 * fields in any order and leaves absent fields at the values set by clear.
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

public final class ArticleRecord extends MessageNano {
    private static volatile ArticleRecord[] instances;

    public int pageNumber;
    public String title;
    public String description;
    public int category;
    public boolean enabled;
    public String imageUrl;
    public int width;
    public int height;
    public String label;
    public String summary;
    /**
     * clear sets this to the library's shared empty array rather than null, so a cleared record
     * holds zero bytes here.
     */
    public byte[] thumbnail;
    public String link;
    public int rank;
    public boolean visible;
    public String author;
    public int views;
    public String source;
    public int likes;
    public String tag;
    public int priority;
    public int status;
    public int level;
    public int revision;
    public String note;
    public int version;
    public String region;
    /**
     * This is the only long field; it is encoded as a uint64 at field 29.
     */
    public long timestamp;
    public boolean archived;
    public int flags;

    /**
     * Lazily creates one shared zero-length array under the library lock; the volatile read lets
     * later calls skip the lock.
     */
    public static ArticleRecord[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new ArticleRecord[0];
                }
            }
        }
        return instances;
    }

    public ArticleRecord() {
        clear();
    }

    /**
     * Resets each field to the defaults that the conditional writes of fields 23–31 test against,
     * so a cleared record serializes none of those fields.
     */
    public ArticleRecord clear() {
        pageNumber = 0;
        title = "";
        description = "";
        category = 0;
        enabled = false;
        imageUrl = "";
        width = 0;
        height = 0;
        label = "";
        summary = "";
        thumbnail = WireFormatNano.EMPTY_BYTES;
        link = "";
        rank = 0;
        visible = false;
        author = "";
        views = 0;
        source = "";
        likes = 0;
        tag = "";
        priority = 0;
        status = 0;
        level = 0;
        revision = 0;
        note = "";
        version = 0;
        region = "";
        timestamp = 0L;
        archived = false;
        flags = 0;
        // -1 forces the base class to compute the size again on the next request.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Tag 16 is field 2 with wire type 0 (varint). Each always-written field costs a tag byte
        // plus its value even when zero, so pageNumber 0 adds two bytes.
        output.writeUInt32(2, pageNumber);
        output.writeString(3, title);
        output.writeString(4, description);
        output.writeUInt32(5, category);
        output.writeBool(6, enabled);
        output.writeString(7, imageUrl);
        output.writeUInt32(9, width);
        output.writeUInt32(10, height);
        output.writeString(11, label);
        output.writeString(12, summary);
        output.writeBytes(13, thumbnail);
        output.writeString(14, link);
        output.writeUInt32(15, rank);
        output.writeBool(16, visible);
        output.writeString(17, author);
        output.writeUInt32(18, views);
        output.writeString(19, source);
        output.writeUInt32(20, likes);
        output.writeString(21, tag);
        output.writeUInt32(22, priority);
        // From field 23 on, defaults are omitted. status 0 writes nothing, while status 5 writes
        // tag 184 as a two-byte varint plus one value byte, three bytes in all.
        if (status != 0) {
            output.writeUInt32(23, status);
        }
        if (level != 0) {
            output.writeUInt32(24, level);
        }
        if (revision != 0) {
            output.writeUInt32(25, revision);
        }
        // note and region are tested with equals, so they must not be null at serialization time,
        // or a NullPointerException is thrown.
        if (!note.equals("")) {
            output.writeString(26, note);
        }
        if (version != 0) {
            output.writeUInt32(27, version);
        }
        if (!region.equals("")) {
            output.writeString(28, region);
        }
        // A negative timestamp counts as non-zero and is written as an unsigned 64-bit varint,
        // taking ten bytes.
        if (timestamp != 0L) {
            output.writeUInt64(29, timestamp);
        }
        if (archived != false) {
            output.writeBool(30, archived);
        }
        if (flags != 0) {
            output.writeUInt32(31, flags);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each term mirrors one write in writeTo. If a condition differs between the two methods,
        // the precomputed size no longer matches the written bytes, and writing into a buffer of
        // that size either runs out of space or leaves bytes unused.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(2, pageNumber);
        size += CodedOutputByteBufferNano.computeStringSize(3, title);
        size += CodedOutputByteBufferNano.computeStringSize(4, description);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, category);
        size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
        size += CodedOutputByteBufferNano.computeStringSize(7, imageUrl);
        size += CodedOutputByteBufferNano.computeUInt32Size(9, width);
        size += CodedOutputByteBufferNano.computeUInt32Size(10, height);
        size += CodedOutputByteBufferNano.computeStringSize(11, label);
        size += CodedOutputByteBufferNano.computeStringSize(12, summary);
        size += CodedOutputByteBufferNano.computeBytesSize(13, thumbnail);
        size += CodedOutputByteBufferNano.computeStringSize(14, link);
        size += CodedOutputByteBufferNano.computeUInt32Size(15, rank);
        size += CodedOutputByteBufferNano.computeBoolSize(16, visible);
        size += CodedOutputByteBufferNano.computeStringSize(17, author);
        size += CodedOutputByteBufferNano.computeUInt32Size(18, views);
        size += CodedOutputByteBufferNano.computeStringSize(19, source);
        size += CodedOutputByteBufferNano.computeUInt32Size(20, likes);
        size += CodedOutputByteBufferNano.computeStringSize(21, tag);
        size += CodedOutputByteBufferNano.computeUInt32Size(22, priority);
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(23, status);
        }
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(24, level);
        }
        if (revision != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(25, revision);
        }
        if (!note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, note);
        }
        if (version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(27, version);
        }
        if (!region.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(28, region);
        }
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(29, timestamp);
        }
        if (archived != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(30, archived);
        }
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(31, flags);
        }
        return size;
    }

    @Override
    public ArticleRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number shifted left three bits plus the wire type: 16 is field 2
            // varint, 26 is field 3 length-delimited, and 232 is field 29 varint. A field that
            // appears more than once keeps its last value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 16: {
                    pageNumber = input.readUInt32();
                    break;
                }
                case 26: {
                    title = input.readString();
                    break;
                }
                case 34: {
                    description = input.readString();
                    break;
                }
                case 40: {
                    category = input.readUInt32();
                    break;
                }
                case 48: {
                    enabled = input.readBool();
                    break;
                }
                case 58: {
                    imageUrl = input.readString();
                    break;
                }
                case 72: {
                    width = input.readUInt32();
                    break;
                }
                case 80: {
                    height = input.readUInt32();
                    break;
                }
                case 90: {
                    label = input.readString();
                    break;
                }
                case 98: {
                    summary = input.readString();
                    break;
                }
                case 106: {
                    // readBytes replaces the whole array, so bytes from an earlier occurrence are
                    // not appended.
                    thumbnail = input.readBytes();
                    break;
                }
                case 114: {
                    link = input.readString();
                    break;
                }
                case 120: {
                    rank = input.readUInt32();
                    break;
                }
                case 128: {
                    visible = input.readBool();
                    break;
                }
                case 138: {
                    author = input.readString();
                    break;
                }
                case 144: {
                    views = input.readUInt32();
                    break;
                }
                case 154: {
                    source = input.readString();
                    break;
                }
                case 160: {
                    likes = input.readUInt32();
                    break;
                }
                case 170: {
                    // this.tag is required because the loop variable tag shadows the string field.
                    this.tag = input.readString();
                    break;
                }
                case 176: {
                    priority = input.readUInt32();
                    break;
                }
                case 184: {
                    status = input.readUInt32();
                    break;
                }
                case 192: {
                    level = input.readUInt32();
                    break;
                }
                case 200: {
                    revision = input.readUInt32();
                    break;
                }
                case 210: {
                    note = input.readString();
                    break;
                }
                case 216: {
                    version = input.readUInt32();
                    break;
                }
                case 226: {
                    region = input.readString();
                    break;
                }
                case 232: {
                    timestamp = input.readUInt64();
                    break;
                }
                case 240: {
                    archived = input.readBool();
                    break;
                }
                case 248: {
                    flags = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped so newer encodings still parse; a false result,
                    // for an end-group tag, stops the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh record; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static ArticleRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleRecord(), data);
    }

    /**
     * Parses into a fresh record until the stream yields tag 0 at its end or an end-group tag
     * stops the loop.
     */
    public static ArticleRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ArticleRecord().mergeFrom(input);
    }
}
