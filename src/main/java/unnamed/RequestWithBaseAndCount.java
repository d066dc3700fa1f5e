/*
 * Pairs a BaseRequest with one unsigned count and converts them to and from protobuf nano wire
 * format. The constructor calls clear(), so both fields and the cached size start from defaults.
 * writeTo and computeSerializedSize follow the same order and null check. mergeFrom fills the
 * fields from tags 10 and 16 until the input ends.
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

public final class RequestWithBaseAndCount extends
        MessageNano {

    /**
     * Zero-length array shared by all callers; volatile and the locked second check in emptyArray
     * ensure it is created once and seen fully built.
     */
    private static volatile RequestWithBaseAndCount[] _emptyArray;

    public static RequestWithBaseAndCount[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestWithBaseAndCount[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public BaseRequest baseReq;

    // uint32 field 2
    public int count;

    public RequestWithBaseAndCount() {
        clear();
    }

    public RequestWithBaseAndCount clear() {
        baseReq = null;
        count = 0;
        // -1 tells the base class the cached size is stale and must be recomputed on the next
        // query.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // count is written even when zero. A value of 300 takes three bytes: one for tag 16 and
        // two for the varint.
        output.writeUInt32(2, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        return size;
    }

    @Override
    public RequestWithBaseAndCount mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped; a false result, such as for an end-group
                    // tag, stops parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A nested request is allocated only when absent, so a repeated field-1 record
                    // merges into the existing one instead of replacing it.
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
            }
        }
    }

    public static RequestWithBaseAndCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestWithBaseAndCount(), data);
    }

    public static RequestWithBaseAndCount parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RequestWithBaseAndCount().mergeFrom(input);
    }
}
