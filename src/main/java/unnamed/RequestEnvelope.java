/*
 * Wraps a nested BaseRequest (field 1), a uint32 sequence (field 2) and a nested UInt32Triple
 * payload (field 3), the same two nested types that BatchRequest carries. Nested messages are
 * written only when non-null, while sequence is always written, so a cleared envelope encodes to
 * the two bytes 16 and 0. Parsing merges repeated occurrences of a nested field into one instance
 * and keeps the last sequence value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// 包含基础请求和序列号的包装类
public final class RequestEnvelope extends MessageNano {

    /**
     * Lazily built shared empty array; volatile together with the lock makes the double-checked
     * creation in emptyArray happen once.
     */
    private static volatile RequestEnvelope[] _emptyArray;

    public UInt32Triple payload;

    public BaseRequest baseReq;

    public int sequence;

    public static RequestEnvelope[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestEnvelope[0];
                }
            }
        }
        return _emptyArray;
    }

    public RequestEnvelope() {
        clear();
    }

    public RequestEnvelope clear() {
        baseReq = null;
        sequence = 0;
        payload = null;
        // Drops any cached size so that it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            // writeMessage puts the nested message's length before its bytes, taking that length
            // from the nested message's own size computation.
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, sequence);
        if (payload != null) {
            output.writeMessage(3, payload);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // sequence is counted even when 0; a value of 1 adds 2 bytes, the tag and a one-byte
        // varint.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, sequence);
        if (payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, payload);
        }
        return size;
    }

    @Override
    public RequestEnvelope mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 once the input or the enclosing limit runs out.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; parsing ends early only on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    sequence = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3, length-delimited; here it carries a nested message, not a
                // packed list.
                case 26: {
                    if (payload == null) {
                        payload = new UInt32Triple();
                    }
                    input.readMessage(payload);
                    break;
                }
            }
        }
    }

    public static RequestEnvelope parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new RequestEnvelope(), data);
    }

    public static RequestEnvelope parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RequestEnvelope().mergeFrom(input);
    }
}
