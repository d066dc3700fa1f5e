/*
 * Carries one boolean as field 1 of a protobuf nano message. writeTo always emits it, so even
 * false costs 2 bytes, and computeSerializedSize adds the same 2. mergeFrom overwrites the value
 * each time tag 8 appears, so the last occurrence wins.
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

public final class FlagMessage extends MessageNano {

    /**
     * Lazily created zero-length array, shared by every caller once it exists.
     */
    private static volatile FlagMessage[] _emptyArray;

    // 空数组
    public static FlagMessage[] emptyArray() {
        // 缓存机制
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FlagMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public boolean value;

    public FlagMessage() {
        clear();
    }

    public FlagMessage clear() {
        value = false;
        // -1 tells the library the cached size is stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // 输出序列化数据
        output.writeBool(1, value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // 计算序列化所需字段长度
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBoolSize(1, value);
        return size;
    }

    @Override
    public FlagMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 循环解析每个字段
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 完成
                    return this;
                // Tag 8 is field 1 with varint wire type; readBool takes any non-zero varint as
                // true.
                case 8:
                    value = input.readBool();
                    break;
                default:
                    // 跳过未知字段
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Unknown fields are dropped; false marks an end-group tag and ends the
                        // parse.
                        return this;
                    }
            }
        }
    }

    /**
     * Whole-array parse into a new object; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static FlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FlagMessage(), data);
    }

    public static FlagMessage
    parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FlagMessage().mergeFrom(input);
    }
}
