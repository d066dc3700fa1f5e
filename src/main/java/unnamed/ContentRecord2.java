/*
 * Encodes and decodes an eight-field protobuf nano message of unsigned ints, strings and one
 * boolean. Fields 1 to 7 are always written, defaults included, while flags (field 8) is written
 * only when non-zero; computeSerializedSize applies the same rule so the cached size matches.
 * mergeFrom reads tags until the input ends, overwriting each field it meets and leaving the
 * others as they were.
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

public final class ContentRecord2 extends MessageNano {

    /**
     * Built lazily and shared by all callers; each call after the first returns the same instance.
     */
    private static volatile ContentRecord2[] _emptyArray;

    // 空数组
    public static ContentRecord2[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContentRecord2[0];
                }
            }
        }
        return _emptyArray;
    }

    public int id, type, status, flags;
    public boolean enabled;
    public String name, content, extra;

    public ContentRecord2() {
        clear();
    }

    public ContentRecord2 clear() {
        id = 0;
        name = "";
        type = 0;
        content = "";
        status = 0;
        enabled = false;
        extra = "";
        flags = 0;
        // Invalidates the cached size so the next request recomputes it from the cleared fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        output.writeUInt32(1, id);
        output.writeString(2, name);
        output.writeUInt32(3, type);
        output.writeString(4, content);
        output.writeUInt32(5, status);
        output.writeBool(6, enabled);
        output.writeString(7, extra);
        // flags = 0 is left off the wire; since clear() sets 0, a record parsed into a new object
        // reads it back as 0 either way.
        if (flags != 0) {
            output.writeUInt32(8, flags);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, id);
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
        size += CodedOutputByteBufferNano.computeStringSize(4, content);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, status);
        size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
        size += CodedOutputByteBufferNano.computeStringSize(7, extra);
        // Must match the condition in writeTo so the precomputed size equals the written length.
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, flags);
        }
        return size;
    }

    @Override
    public ContentRecord2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                case 8:
                    id = input.readUInt32();
                    break;
                case 18:
                    name = input.readString();
                    break;
                // Tag 24 is field 3 as a varint (3 << 3 | 0).
                case 24:
                    type = input.readUInt32();
                    break;
                case 34:
                    content = input.readString();
                    break;
                case 40:
                    status = input.readUInt32();
                    break;
                case 48:
                    // readBool treats any non-zero varint as true.
                    enabled = input.readBool();
                    break;
                case 58:
                    extra = input.readString();
                    break;
                // Tag 64 (8 << 3 | 0) is flags; it is read whenever present, including a 0 that
                // another encoder chose to write.
                case 64:
                    flags = input.readUInt32();
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // A false result from parseUnknownField means an end-group tag, which ends
                        // this message.
                        return this;
                    }
            }
        }
    }

    public static ContentRecord2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentRecord2(), data);
    }

    /**
     * Parses from a caller's stream into a new object, stopping at the end of input or at an
     * end-group tag without complaint.
     */
    public static ContentRecord2
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ContentRecord2().mergeFrom(input);
    }
}
