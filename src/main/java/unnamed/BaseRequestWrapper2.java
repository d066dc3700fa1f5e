/*
 * Holds one optional nested BaseRequest as field 1 and converts it to and from the protocol buffer
 * nano wire format. The constructor runs clear to set the starting state. writeTo and
 * computeSerializedSize both leave the field out while it is null, so the written bytes and the
 * reported size always agree. mergeFrom reads tags until the input ends, merging into any nested
 * message already present, and the two parseFrom helpers run it on a fresh instance.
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

public  final class BaseRequestWrapper2
        extends MessageNano {
    private static volatile BaseRequestWrapper2[] emptyCache;
    public BaseRequest baseReq;

    /**
     * Returns one shared zero-length array, built lazily under the library's init lock with a
     * double check; the volatile field lets other threads see the published array.
     */
    public static BaseRequestWrapper2[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new BaseRequestWrapper2[0];
                }
            }
        }
        return emptyCache;
    }

    public BaseRequestWrapper2() {
        clear();
    }

    public BaseRequestWrapper2 clear() {
        baseReq = null;
        // -1 marks the cached serialized size as stale, so the next size query calls
        // computeSerializedSize again.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        return size;
    }

    public BaseRequestWrapper2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message; a
                // second occurrence merges into the same object instead of replacing it.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static BaseRequestWrapper2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequestWrapper2(), data);
    }

    public static BaseRequestWrapper2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BaseRequestWrapper2().mergeFrom(input);
    }
}
