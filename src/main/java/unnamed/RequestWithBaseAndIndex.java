/*
 * Pairs a BaseRequest with an unsigned index and reads and writes them in protobuf nano wire
 * format. clear(), run by the constructor, nulls the nested request, zeroes the index and marks
 * the cached size stale. The size computation mirrors writeTo field for field. mergeFrom reads
 * tags until it meets 0 or a tag the skipping helper rejects.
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

public final class RequestWithBaseAndIndex extends
        MessageNano {

    /**
     * Lazily built zero-length array; volatile so the lock-free first check in emptyArray never
     * sees a half-published value.
     */
    private static volatile RequestWithBaseAndIndex[] _emptyArray;

    public static RequestWithBaseAndIndex[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestWithBaseAndIndex[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public BaseRequest baseReq;

    // uint32 field 2
    public int index;

    public RequestWithBaseAndIndex() {
        clear();
    }

    public RequestWithBaseAndIndex clear() {
        baseReq = null;
        index = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // index is emitted even at 0, costing two bytes, and computeSerializedSize counts it the
        // same way.
        output.writeUInt32(2, index);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, index);
        return size;
    }

    @Override
    public RequestWithBaseAndIndex mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 length-delimited and 16 is field 2 as a varint; readTag returns 0 at
            // the end of input.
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
                    // The nested request is created only on its first occurrence, so a second
                    // field-1 record merges into the first.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    index = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static RequestWithBaseAndIndex parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses the whole array and throws InvalidProtocolBufferNanoException on malformed data.
        // The stream variant below returns as soon as mergeFrom stops.
        return MessageNano.mergeFrom(new RequestWithBaseAndIndex(), data);
    }

    public static RequestWithBaseAndIndex parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RequestWithBaseAndIndex().mergeFrom(input);
    }
}
