/*
 * Encodes and decodes a protobuf nano message that nests two sub-messages, a BaseRequest (field 1)
 * and a NameValuePair (field 5), beside two strings and two unsigned ints. A null sub-message is
 * left out of the output, and writeTo and computeSerializedSize both apply that check so they
 * agree. When parsing, a sub-message is created on first sight and merged into on later
 * occurrences, so repeated field-1 or field-5 records combine instead of replacing each other.
 * Scalar fields are always written and overwritten on read.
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

public final class PageRequest7 extends MessageNano {

    private static volatile PageRequest7[] _emptyArray;

    // 空数组
    public static PageRequest7[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PageRequest7[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    public String token, nextKey;
    public int sourceId, limit;
    public NameValuePair options;

    public PageRequest7() {
        clear();
    }

    public PageRequest7 clear() {
        // null, not an empty instance, means no base part; writeTo then omits field 1 entirely.
        baseReq = null;
        token = "";
        sourceId = 0;
        nextKey = "";
        options = null;
        limit = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        if (baseReq != null) {
            // The nested message goes out as tag 10, a varint length and BaseRequest's own bytes,
            // its length taken from its own size computation.
            output.writeMessage(1, baseReq);
        }
        // token and nextKey are written even when empty, 2 bytes each.
        output.writeString(2, token);
        output.writeUInt32(3, sourceId);
        output.writeString(4, nextKey);
        if (options != null) {
            output.writeMessage(5, options);
        }
        // limit 0 is still written; a limit of 200 takes 1 tag byte and 2 varint bytes.
        output.writeUInt32(6, limit);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            // Must stay in step with the null checks in writeTo; a nested message of 4 bytes adds
            // 6 here: tag, length and body.
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, token);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, sourceId);
        size += CodedOutputByteBufferNano.computeStringSize(4, nextKey);
        if (options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, options);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(6, limit);
        return size;
    }

    @Override
    public PageRequest7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                case 10:
                    // Created only when absent, so a second field-1 record merges into the object
                    // built from the first rather than replacing it, and a baseReq set before
                    // parsing is merged into too.
                    if (baseReq == null)
                        baseReq = new BaseRequest();
                    input.readMessage(baseReq);
                    break;
                case 18:
                    token = input.readString();
                    break;
                case 24:
                    sourceId = input.readUInt32();
                    break;
                case 34:
                    nextKey = input.readString();
                    break;
                case 42:
                    // Same create-or-merge rule for field 5 (tag 42 = 5 << 3 | 2).
                    if (options == null)
                        options = new NameValuePair();
                    input.readMessage(options);
                    break;
                case 48:
                    limit = input.readUInt32();
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // An end-group tag makes parseUnknownField return false and ends the
                        // parse; other unknown fields are skipped and not kept.
                        return this;
                    }
            }
        }
    }

    /**
     * Fresh object from a whole array; data that does not end cleanly raises
     * InvalidProtocolBufferNanoException.
     */
    public static PageRequest7 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageRequest7(), data);
    }

    public static PageRequest7
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PageRequest7().mergeFrom(input);
    }
}
