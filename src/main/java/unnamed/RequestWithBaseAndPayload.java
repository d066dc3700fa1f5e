/*
 * Combines a BaseRequest, an unsigned count and a UInt32Triple payload, and converts them to and
 * from protobuf nano wire format. Both nested messages are optional: null skips them in writeTo
 * and computeSerializedSize alike, while count is always written. mergeFrom creates a nested
 * message only when its tag first appears and merges later occurrences into it. The static
 * parseFrom methods begin from a freshly cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class RequestWithBaseAndPayload extends
        MessageNano {

    /**
     * Shared zero-length array, created once under the library's lazy-init lock; volatile makes
     * the unlocked first read see the finished array.
     */
    private static volatile RequestWithBaseAndPayload[] _emptyArray;

    public static RequestWithBaseAndPayload[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestWithBaseAndPayload[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public BaseRequest baseReq;

    // uint32 field 2
    public int count;

    // message field 3
    public UInt32Triple payload;

    public RequestWithBaseAndPayload() {
        clear();
    }

    public RequestWithBaseAndPayload clear() {
        baseReq = null;
        count = 0;
        // A null payload means absent: field 3 is not written until a payload is set.
        payload = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // count is written even when 0, so field 2 always costs at least two bytes.
        output.writeUInt32(2, count);
        if (payload != null) {
            // The nested payload goes out as tag 26, a length varint and its own bytes.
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        if (payload != null) {
            // This matches the null check in writeTo; omitting it in only one place would make the
            // precomputed size disagree with the written bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(3, payload);
        }
        return size;
    }

    @Override
    public RequestWithBaseAndPayload mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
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
                    count = input.readUInt32();
                    break;
                }
                case 26: {
                    // If a payload already exists, the incoming field-3 record is merged into it
                    // rather than replacing it.
                    if (payload == null) {
                        payload = new UInt32Triple();
                    }
                    input.readMessage(payload);
                    break;
                }
            }
        }
    }

    public static RequestWithBaseAndPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Reads the whole array into a new instance, throwing InvalidProtocolBufferNanoException
        // when the bytes are malformed.
        return MessageNano.mergeFrom(new RequestWithBaseAndPayload(), data);
    }

    public static RequestWithBaseAndPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RequestWithBaseAndPayload().mergeFrom(input);
    }
}
