/*
 * Defines a protobuf nano message with an optional nested StatusReport in field 1, a title string
 * in field 2 and unsigned 32-bit rank and score in fields 3 and 4. Sizing and writing follow the
 * same field order and null check, so the computed size matches the written bytes. mergeFrom reads
 * fields by tag into this instance until input ends, and clear resets every field and the cached
 * size.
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

public final class ItemRecord extends MessageNano {
    /**
     * One shared zero-length array, created lazily with double-checked locking on the library
     * lock.
     */
    private static volatile ItemRecord[] emptyCache;
    public StatusReport header;
    public String title;
    public int rank;
    public int score;

    public static ItemRecord[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemRecord[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemRecord() {
        clear();
    }

    public ItemRecord clear() {
        header = null;
        title = "";
        rank = 0;
        score = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // The header is written only when set; its length prefix comes before its own bytes.
        if (header != null) {
            output.writeMessage(1, header);
        }
        // title, rank and score are written even at their defaults, adding 2 bytes each when empty
        // or zero.
        output.writeString(2, title);
        output.writeUInt32(3, rank);
        output.writeUInt32(4, score);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // Worked size: title "hi" gives 1 + 1 + 2 = 4 bytes, and rank 200 gives 1 + 2 = 3 bytes
        // since 200 needs a two-byte varint.
        size += CodedOutputByteBufferNano
                .computeStringSize(2, title);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, rank);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(4, score);
        return size;
    }

    @Override
    public ItemRecord mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; reusing an existing header merges a
                // repeated field 1 into it.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                // Tag 18 is (2 << 3) | 2, field 2 as a string.
                case 18: {
                    title = input.readString();
                    break;
                }
                // Tags 24 and 32 are fields 3 and 4 as varints; values over 2147483647 arrive as
                // negative ints.
                case 24: {
                    rank = input.readUInt32();
                    break;
                }
                case 32: {
                    score = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result stops the loop with the fields
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ItemRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemRecord(), data);
    }

    public static ItemRecord parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ItemRecord().mergeFrom(input);
    }
}
