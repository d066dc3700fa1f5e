/*
 * Holds eleven integer, flag and string fields and converts them to and from the protobuf wire
 * format through the nano runtime. The constructor calls clear, so each field starts at zero,
 * false or the empty string. writeTo and computeSerializedSize walk the fields in the same numeric
 * order, and mergeFrom reads tags back into those same fields. computeSerializedSize must count
 * exactly the bytes writeTo emits, because the runtime sizes output buffers and length prefixes
 * from that count.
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

public final class CacheEntryInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's lock; volatile lets the
     * unlocked null test see a fully built array.
     */
    private static volatile CacheEntryInfo[] emptyArrayCache;

    public int type;   // 1
    public int subtype; // 2
    public String name; // 3
    public String label; // 4
    public int count; // 5
    public int offset; // 6
    public int limit; // 7
    public int flags; // 8
    public boolean enabled; // 9
    public String title; // 10
    public String summary; // 11

    public static CacheEntryInfo[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null check stops two threads that both saw null from each creating
                // their own array.
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CacheEntryInfo[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CacheEntryInfo() {
        clear();
    }

    public CacheEntryInfo clear() {
        type = 0;
        subtype = 0;
        name = "";
        label = "";
        count = 0;
        offset = 0;
        limit = 0;
        flags = 0;
        enabled = false;
        title = "";
        summary = "";
        // -1 marks the size as not yet computed, so the next size query recomputes it rather than
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    /**
     * Fields 1 to 10 are written every time, even at their defaults, so a cleared entry still
     * emits tags and zero values; only summary is left out when empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeUInt32(1, this.type);
        output.writeUInt32(2, this.subtype);
        output.writeString(3, this.name);
        output.writeString(4, this.label);
        output.writeUInt32(5, this.count);
        output.writeUInt32(6, this.offset);
        output.writeUInt32(7, this.limit);
        output.writeUInt32(8, this.flags);
        output.writeBool(9, this.enabled);
        output.writeString(10, this.title);
        if (!this.summary.equals("")) {
            output.writeString(11, this.summary);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Sums tag plus value sizes in the same order as writeTo; for example type 300 costs one
        // tag byte plus two varint bytes, 3 in all.
        int i = (((((((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.type)) + CodedOutputByteBufferNano.computeUInt32Size(2, this.subtype)) + CodedOutputByteBufferNano.computeStringSize(3, this.name)) + CodedOutputByteBufferNano.computeStringSize(4, this.label)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.count)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.offset)) + CodedOutputByteBufferNano.computeUInt32Size(7, this.limit)) + CodedOutputByteBufferNano.computeUInt32Size(8, this.flags)) + CodedOutputByteBufferNano.computeBoolSize(9, this.enabled)) + CodedOutputByteBufferNano.computeStringSize(10, this.title);
        // Field 11 is counted only when summary is non-empty, the same condition writeTo uses.
        return !this.summary.equals("") ? i + CodedOutputByteBufferNano.computeStringSize(11, this.summary) : i;
    }

    @Override
    public CacheEntryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type, so 26 is
            // field 3 as a length-delimited string and 8 is field 1 as a varint.
            int tag = input.readTag();
            // A zero tag means the input is exhausted, so the merge ends with the fields read so
            // far.
            if (tag == 0) {
                return this;
            }
            // A later occurrence of a field overwrites the earlier value, so duplicates keep the
            // last one read.
            switch (tag) {
                case 8:
                    this.type = input.readUInt32();
                    break;
                case 16:
                    this.subtype = input.readUInt32();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 34:
                    this.label = input.readString();
                    break;
                case 40:
                    this.count = input.readUInt32();
                    break;
                case 48:
                    this.offset = input.readUInt32();
                    break;
                case 56:
                    this.limit = input.readUInt32();
                    break;
                case 64:
                    this.flags = input.readUInt32();
                    break;
                case 72:
                    this.enabled = input.readBool();
                    break;
                case 82:
                    this.title = input.readString();
                    break;
                case 90:
                    this.summary = input.readString();
                    break;
                default:
                    // Unrecognized tags are skipped; a false result ends the merge early and
                    // returns what was read.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static CacheEntryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh entry; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new CacheEntryInfo(), data);
    }

    public static CacheEntryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CacheEntryInfo().mergeFrom(input);
    }
}
