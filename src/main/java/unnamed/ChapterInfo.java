/*
 * Encodes a seven-field protobuf nano message of four strings and three unsigned ints, and decodes
 * it back. clear() gives every field its default; writeTo and computeSerializedSize share one rule
 * for which fields to emit: id, title and subtitle always, the other four only when they differ
 * from 0 or the empty string. mergeFrom overwrites fields as tags arrive, so a field seen twice
 * keeps its last value and a field absent from the input keeps whatever it held before.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ChapterInfo extends MessageNano {

    /**
     * Zero-length array handed to ChapterList.clear() so its chapter list is never null; created
     * once and then shared.
     */
    private static volatile ChapterInfo[] _emptyArray;

    // 空数组
    public static ChapterInfo[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChapterInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public String subtitle, title, extra, note;
    public int count, status, id;

    public ChapterInfo() {
        clear();
    }

    public ChapterInfo clear() {
        subtitle = "";
        title = "";
        count = 0;
        status = 0;
        extra = "";
        note = "";
        id = 0;
        // Resetting cachedSize to -1 makes the library recompute the size instead of reusing one
        // from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        output.writeUInt32(1, id);
        output.writeString(2, title);
        output.writeString(3, subtitle);
        // From here each field is written only when non-default, so a count of 0 adds nothing and
        // reads back as 0 when parsed into a new object.
        if (count != 0) {
            output.writeUInt32(4, count);
        }
        if (status != 0) {
            output.writeUInt32(5, status);
        }
        // equals is called on extra and note, so both must be non-null before writing or sizing,
        // or a NullPointerException follows.
        if (!extra.equals("")) {
            output.writeString(6, extra);
        }
        if (!note.equals("")) {
            output.writeString(7, note);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, id);
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
        size += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
        // These conditions must stay identical to those in writeTo; a mismatch would make the
        // cached size disagree with the bytes actually written.
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, count);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, status);
        }
        if (!extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, extra);
        }
        if (!note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, note);
        }
        return size;
    }

    @Override
    public ChapterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                case 8:
                    id = input.readUInt32();
                    break;
                case 18:
                    title = input.readString();
                    break;
                case 26:
                    subtitle = input.readString();
                    break;
                case 32:
                    count = input.readUInt32();
                    break;
                case 40:
                    status = input.readUInt32();
                    break;
                // Tag 50 is field 6 as a length-delimited string (6 << 3 | 2).
                case 50:
                    extra = input.readString();
                    break;
                case 58:
                    note = input.readString();
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Skipped unknown fields are not kept; false means an end-group tag, which
                        // stops the parse.
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a fresh object from a whole byte array; unlike the stream form, the library rejects
     * input that ends on an end-group tag.
     */
    public static ChapterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterInfo(), data);
    }

    public static ChapterInfo
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChapterInfo().mergeFrom(input);
    }
}
