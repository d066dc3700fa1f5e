/*
 * Encodes and decodes a protobuf nano message made of two optional nested messages, a StatusReport
 * in field 1 and an InterestGroupExtendedPb in field 2, plus a string label in field 3. Null
 * nested messages are omitted on write and stay null after parsing if their tags never appear,
 * while label is always written. mergeFrom creates each nested object on demand and merges later
 * records into it.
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

public final class SectionInfo extends MessageNano {

    /**
     * Shared zero-length array, created at most once under the library lock.
     */
    private static volatile SectionInfo[] _emptyArray;

    // 空数组
    public static SectionInfo[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SectionInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;
    public InterestGroupExtendedPb body;
    public String label;

    public SectionInfo() {
        clear();
    }

    public SectionInfo clear() {
        // header and body are reset to null, so a cleared object writes only the label field, 2
        // bytes when the label is empty.
        header = null;
        body = null;
        label = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        if (header != null) {
            // Written as tag 10, a length, then the StatusReport's own bytes.
            output.writeMessage(1, header);
        }
        if (body != null) {
            output.writeMessage(2, body);
        }
        // label is emitted unconditionally, empty or not.
        output.writeString(3, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        if (header != null) {
            // These null checks mirror writeTo so the cached size agrees with the written bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, body);
        }
        size += CodedOutputByteBufferNano.computeStringSize(3, label);
        return size;
    }

    @Override
    public SectionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                case 10:
                    // Reuses an existing header, so repeated field-1 records, or a header set
                    // before parsing, are merged rather than replaced.
                    if (header == null)
                        header = new StatusReport();
                    input.readMessage(header);
                    break;
                case 18:
                    if (body == null)
                        body = new InterestGroupExtendedPb();
                    input.readMessage(body);
                    break;
                // Tag 26 is field 3 with length-delimited wire type (3 << 3 | 2).
                case 26:
                    label = input.readString();
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Stops at an end-group tag; other unknown fields are skipped and not
                        // stored.
                        return this;
                    }
            }
        }
    }

    public static SectionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SectionInfo(), data);
    }

    /**
     * Parses from the caller's stream into a new object without checking how the parse ended.
     */
    public static SectionInfo
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SectionInfo().mergeFrom(input);
    }
}
