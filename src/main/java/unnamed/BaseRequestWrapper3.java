/*
 * Holds one optional BaseRequest and converts it to and from the protobuf nano wire format as
 * field 1. computeSerializedSize has to predict exactly the bytes writeTo produces, because the
 * library sizes its output buffer from that count before writing. mergeFrom reads tags until the
 * input ends, and the parseFrom helpers create a fresh instance and merge into it.
 */
package unnamed;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class BaseRequestWrapper3 extends MessageNano {
    /**
     * The field is volatile so that any thread which sees it non-null also sees the finished
     * zero-length array built under the lock.
     */
    private static volatile BaseRequestWrapper3[] _emptyArray;

    public static BaseRequestWrapper3[] emptyArray() {
        if (_emptyArray == null) {
            // The lock is shared by all nano messages. The second null check keeps two threads
            // that both passed the first check from each creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BaseRequestWrapper3[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public BaseRequestWrapper3() {
        clear();
    }

    public BaseRequestWrapper3 clear() {
        baseReq = null;
        // -1 marks the size as not yet computed, so the next size query recomputes it instead of
        // reusing a stale count.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // A null baseReq writes nothing, so a reader starting from clear leaves its own baseReq
        // null.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }
        return size;
    }

    @Override
    public BaseRequestWrapper3 mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If baseReq already exists, the
                // bytes merge into it rather than replacing it, so repeated occurrences combine
                // into one object.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
            }
        }
    }

    public static BaseRequestWrapper3 parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano
                .mergeFrom(new BaseRequestWrapper3(), data);
    }

    public static BaseRequestWrapper3 parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BaseRequestWrapper3().mergeFrom(input);
    }
}
