/*
 * Holds one protobuf nano message of twelve fields (strings, unsigned ints, booleans and a
 * repeated BookEntry list) and converts it to and from the protobuf wire format. clear() sets
 * every field to its default and is run by the constructor, so a new object starts with no null
 * field. writeTo and computeSerializedSize walk the same fields in the same order with the same
 * null checks, so the size the library caches matches the bytes written. mergeFrom reads tags
 * until the input ends, overwriting scalar fields and appending to entries. Both parseFrom methods
 * start from a fresh object.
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

public final class BookDetail extends MessageNano {

    /**
     * Shared zero-length array, built once under the library's lazy-init lock; volatile so a
     * thread that sees it non-null also sees the finished array.
     */
    private static volatile BookDetail[] _emptyArray;

    // 空数组
    public static BookDetail[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again inside the lock because another thread may have created the array
                // between the first check and taking the lock.
                if (_emptyArray == null) {
                    _emptyArray = new BookDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public String id, title, description, extra, note;
    public int count, total, status;
    public BookEntry[] entries;
    public boolean enabled, visible, selected;

    public BookDetail() {
        clear();
    }

    public BookDetail clear() {
        id = "";
        title = "";
        description = "";
        count = 0;
        total = 0;
        status = 0;
        // Uses the shared empty BookEntry array rather than null, so the write loops see length 0
        // and mergeFrom appends to an empty list.
        entries = BookEntry.emptyArray();
        extra = "";
        enabled = false;
        visible = false;
        selected = false;
        note = "";
        // -1 marks the cached serialized size as unknown, so the next size request recomputes it
        // after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        output.writeString(1, id);
        output.writeString(2, title);
        output.writeString(3, description);
        output.writeUInt32(4, count);
        output.writeUInt32(5, total);
        output.writeUInt32(6, status);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                BookEntry element = entries[i];
                // Null slots are skipped here and in computeSerializedSize alike, so the computed
                // size keeps matching the written bytes; each entry goes out as its own field-7
                // record, length-prefixed with BookEntry's own size.
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        output.writeString(8, extra);
        // A bool takes 2 bytes: the tag (9 << 3 | 0 = 72) and one byte holding 0 or 1.
        output.writeBool(9, enabled);
        output.writeBool(10, visible);
        output.writeBool(11, selected);
        output.writeString(12, note);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, id);
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
        size += CodedOutputByteBufferNano.computeStringSize(3, description);
        // count = 300 adds 3 bytes: 1 tag byte and 2 varint bytes, since 300 needs 9 bits and a
        // varint carries 7 per byte.
        size += CodedOutputByteBufferNano.computeUInt32Size(4, count);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, total);
        size += CodedOutputByteBufferNano.computeUInt32Size(6, status);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                BookEntry element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        size += CodedOutputByteBufferNano.computeStringSize(8, extra);
        size += CodedOutputByteBufferNano.computeBoolSize(9, enabled);
        size += CodedOutputByteBufferNano.computeBoolSize(10, visible);
        size += CodedOutputByteBufferNano.computeBoolSize(11, selected);
        size += CodedOutputByteBufferNano.computeStringSize(12, note);
        return size;
    }

    @Override
    public BookDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            // Each tag is field number << 3 | wire type, so 10 is field 1 as a length-delimited
            // string and 32 is field 4 as a varint; the cases mirror the field numbers used in
            // writeTo.
            switch (tag) {
                // readTag returns 0 once the input is used up, which ends the parse normally.
                case 0:
                    // 完成
                    return this;
                case 10:
                    id = input.readString();
                    break;
                case 18:
                    title = input.readString();
                    break;
                case 26:
                    description = input.readString();
                    break;
                case 32:
                    count = input.readUInt32();
                    break;
                case 40:
                    total = input.readUInt32();
                    break;
                case 48:
                    status = input.readUInt32();
                    break;
                case 58:
                    // The library counts how many field-7 records follow back to back, this one
                    // included, then rewinds; the array grows by that count and keeps earlier
                    // entries, so repeated merges append rather than replace.
                    int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = entries == null ? 0 : entries.length;
                    BookEntry[] newArray = new BookEntry[i + arrayLen];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Each entry but the last is followed by a readTag that consumes the next
                    // identical tag; the last is read without it so the outer loop reads whatever
                    // tag comes next. With 2 existing entries and 3 incoming, newArray has 5
                    // slots, the loop fills slots 2 and 3, and slot 4 is filled below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BookEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new BookEntry();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                case 66:
                    extra = input.readString();
                    break;
                case 72:
                    enabled = input.readBool();
                    break;
                case 80:
                    visible = input.readBool();
                    break;
                case 88:
                    selected = input.readBool();
                    break;
                case 98:
                    note = input.readString();
                    break;
                // Unknown fields are skipped and not stored anywhere, so writing the object back
                // drops them.
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // parseUnknownField returns false on an end-group tag, which closes this
                        // message.
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a new object; the library call also checks the data ended
     * cleanly and reports malformed input as InvalidProtocolBufferNanoException.
     */
    public static BookDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookDetail(), data);
    }

    /**
     * Reads from a stream the caller positions; unlike the array form it does not reject input
     * that stops at an end-group tag.
     */
    public static BookDetail
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BookDetail().mergeFrom(input);
    }
}
