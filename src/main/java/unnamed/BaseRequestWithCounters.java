/*
 * Holds a nested BaseRequest and three unsigned 32-bit counters, and converts them to and from
 * protobuf nano wire format. The constructor runs clear(), so every field and the cached size
 * start from defaults. writeTo and computeSerializedSize visit the fields in the same order with
 * the same null check. They must keep agreeing, because the output buffer is sized from the
 * computed size. mergeFrom reads tags until the input ends, and the static parseFrom methods
 * always start from a fresh instance.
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

public final class BaseRequestWithCounters extends
        MessageNano {

    /**
     * Shared zero-length array, built on first request; volatile so a thread reading outside the
     * lock sees the fully published array.
     */
    private static volatile BaseRequestWithCounters[] _emptyArray;

    public static BaseRequestWithCounters[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The second null check inside the lock stops two racing threads from each making an
            // array, so all callers share one instance.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BaseRequestWithCounters[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public BaseRequest baseReq;

    // uint32 field 2
    public int firstCount;

    // uint32 field 3
    public int secondCount;

    // uint32 field 4
    public int thirdCount;

    public BaseRequestWithCounters() {
        clear();
    }

    public BaseRequestWithCounters clear() {
        baseReq = null;
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        // -1 marks the cached size as stale, so the next size query recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // The counters are written even when zero: firstCount 0 still costs two bytes, tag 16 and
        // one varint byte, and computeSerializedSize counts it the same way.
        output.writeUInt32(2, firstCount);
        output.writeUInt32(3, secondCount);
        output.writeUInt32(4, thirdCount);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, firstCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, secondCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, thirdCount);
        return size;
    }

    @Override
    public BaseRequestWithCounters mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type. So 10 is field
            // 1 length-delimited, 16, 24 and 32 are fields 2 to 4 as varints, and 0 means the
            // input ended.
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
                    // An existing baseReq is merged into rather than replaced, so several field-1
                    // records combine into one object.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    firstCount = input.readUInt32();
                    break;
                }
                case 24: {
                    secondCount = input.readUInt32();
                    break;
                }
                case 32: {
                    thirdCount = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static BaseRequestWithCounters parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequestWithCounters(), data);
    }

    public static BaseRequestWithCounters parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BaseRequestWithCounters().mergeFrom(input);
    }
}
