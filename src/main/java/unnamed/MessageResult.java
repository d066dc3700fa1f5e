/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * BaseRequest (field 1), an unsigned 32-bit code (field 2), a message string (field 3) and an
 * optional UInt32Triple (field 4). The two nested messages are written only when non-null, while
 * code and message are always written. writeTo and computeSerializedSize follow the same order and
 * conditions, so the computed size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class MessageResult
    extends MessageNano
{
    /**
     * A lazily built, shared zero-length array, kept volatile so other threads see it fully built.
     */
    private volatile static MessageResult[] _emptyArray;

    public static MessageResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MessageResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int code;

    public String message;

    public UInt32Triple extra;

    public MessageResult() {
        clear();
    }

    public MessageResult clear() {
        baseReq = null;
        code = 0;
        message = "";
        extra = null;
        // -1 marks the serialized size as stale so that it is recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.code);
        // The message is written even when empty, costing a tag byte and a zero-length byte.
        output.writeString(3, this.message);
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.extra);
        }
        return size;
    }

    @Override
    public MessageResult mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, given for an end-group tag,
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated field 1 merges into the existing BaseRequest. Field 4 merges into
                    // the existing UInt32Triple in the same way.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.code = input.readUInt32();
                    break;
                }
                case 26: {
                    this.message = input.readString();
                    break;
                }
                // Tag 34 is field 4, length-delimited (4 * 8 + 2).
                case 34: {
                    if (this.extra == null) {
                        this.extra = new UInt32Triple();
                    }
                    input.readMessage(this.extra);
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static MessageResult parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MessageResult(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met.
     */
    public static MessageResult parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new MessageResult().mergeFrom(input);
    }
}
