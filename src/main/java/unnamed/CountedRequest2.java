/*
 * Carries a nested BaseRequest, an unsigned count and a flag, and converts them to and from the
 * protocol buffer wire format through the nano runtime. The constructor runs clear to set the
 * defaults. writeTo and computeSerializedSize must walk the same fields under the same conditions.
 * mergeFrom reads tagged fields until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CountedRequest2 extends MessageNano {
    /**
     * Zero-length array shared by every caller, created once under the runtime's lock with a
     * double check; volatile makes the published instance visible to other threads.
     */
    private static volatile CountedRequest2[] _emptyArray;
    public BaseRequest baseReq;
    public int count;
    public boolean enabled;

    public static CountedRequest2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CountedRequest2[0];
                }
            }
        }
        return _emptyArray;
    }

    public CountedRequest2() {
        clear();
    }

    public CountedRequest2 clear() {
        baseReq = null;
        count = 0;
        enabled = false;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // count is written even when it is zero, which takes two bytes (the tag plus a zero
        // varint); 300 takes three bytes, and a negative int goes out as a five-byte varint.
        output.writeUInt32(2, count);
        if (enabled != false) {
            output.writeBool(3, enabled);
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
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        return size;
    }

    @Override
    public CountedRequest2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times eight plus the wire type, so 10 is field 1
            // length-delimited and 16 and 24 are fields 2 and 3 as varints; 0 means the end of
            // input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    // Merges into an existing BaseRequest instead of replacing it, so a repeated
                    // field 1 combines both copies.
                    input.readMessage(baseReq);
                    break;
                case 16:
                    count = input.readUInt32();
                    break;
                case 24:
                    enabled = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CountedRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountedRequest2(), data);
    }

    public static CountedRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CountedRequest2().mergeFrom(input);
    }
}
