/*
 * Wraps a single repeated field of ChapterInfo messages in a protobuf nano message. Writing emits
 * one length-prefixed field-1 record per non-null chapter, and the size method adds up the same
 * records so the two agree. mergeFrom grows the chapter array in batches of back-to-back records
 * and appends to what is already there, so parsing into a reused object without clear() keeps the
 * old chapters in front.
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

public final class ChapterList extends MessageNano {

    private static volatile ChapterList[] _emptyArray;

    // 空数组
    public static ChapterList[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChapterList[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChapterInfo[] chapters;

    public ChapterList() {
        clear();
    }

    public ChapterList clear() {
        // The shared empty ChapterInfo array stands for no chapters, so the null checks below only
        // matter if a caller assigns null.
        chapters = ChapterInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        if (chapters != null && chapters.length > 0) {
            for (int i = 0; i < chapters.length; i++) {
                ChapterInfo element = chapters[i];
                // A null slot is left out of the output, so the parsed list can be shorter than
                // the array that was written; [a, null, b] reads back as [a, b].
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        if (chapters != null && chapters.length > 0) {
            for (int i = 0; i < chapters.length; i++) {
                ChapterInfo element = chapters[i];
                if (element != null) {
                    // Each chapter costs 1 tag byte, a varint length and the chapter's own encoded
                    // bytes; a chapter of 5 bytes adds 7.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public ChapterList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                case 10:
                    // Counts consecutive records tagged 10 starting with the one just read, then
                    // rewinds so the loop below can read them; records of this field split by
                    // other tags arrive as separate batches and are appended one batch at a time.
                    int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = chapters == null ? 0 : chapters.length;
                    ChapterInfo[] newArray = new ChapterInfo[i + arrayLen];
                    if (i != 0) {
                        System.arraycopy(chapters, 0, newArray, 0, i);
                    }
                    // All chapters except the last are followed by readTag, which eats the
                    // repeated tag 10 the count already saw; the last is left for the outer loop.
                    // For one incoming record and no old chapters, the loop does not run and slot
                    // 0 is filled below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChapterInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChapterInfo();
                    input.readMessage(newArray[i]);
                    chapters = newArray;
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a new list; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChapterList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterList(), data);
    }

    public static ChapterList
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChapterList().mergeFrom(input);
    }
}
