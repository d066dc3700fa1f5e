/*
 * Protobuf nano request with a base request (field 1), a level (field 2) and a text (field 3).
 * baseReq is left out when null, but writeTo always emits level and text, even when they are 0 or
 * empty. computeSerializedSize follows the same rules so its cached size matches the written
 * bytes. mergeFrom reads tags until the input ends, and both parseFrom overloads start from a
 * cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SimpleReqPB extends MessageNano {

    /**
     * Shared zero-length array created at most once. The volatile field plus the second null check
     * under the library lock keeps two threads from each publishing their own array.
     */
    private static volatile SimpleReqPB[] _emptyArray;
    public static SimpleReqPB[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SimpleReqPB[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int level;

    public String text;

    public SimpleReqPB() {
        clear();
    }

    public SimpleReqPB clear() {
        baseReq = null;
        level = 0;
        // text starts empty rather than null, so writeString and computeStringSize have a value to
        // encode after clear.
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Written unconditionally: a level of 0 still costs a tag byte and a one-byte varint, and
        // an empty text a tag byte and a zero length.
        output.writeUInt32(2, this.level);
        output.writeString(3, this.text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
        return size;
    }

    @Override
    public SimpleReqPB mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Placing default first does not change matching; tags 10, 16 and 26 still reach
                // their own cases.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.level = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3 with wire type 2, a length-delimited UTF-8 string.
                case 26: {
                    this.text = input.readString();
                    break;
                }
            }
        }
    }

    public static SimpleReqPB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleReqPB(), data);
    }

    public static SimpleReqPB parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new SimpleReqPB().mergeFrom(input);
    }

}
