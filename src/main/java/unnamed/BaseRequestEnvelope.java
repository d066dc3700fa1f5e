/*
 * Holds a single optional BaseRequest as field 1 and converts it to and from the protobuf wire
 * format through the nano runtime. writeTo emits the nested message only when it is set, and
 * computeSerializedSize makes the same choice so the cached size matches the bytes written.
 * mergeFrom creates or merges into the nested message as its tag appears, and the static parseFrom
 * helpers build a fresh instance and hand it to mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BaseRequestEnvelope extends MessageNano {

    /**
     * Shared zero-length array, created on first use under the runtime's lazy-init lock. The
     * volatile field and the second null check mean concurrent callers end up with one shared
     * instance, and later calls skip the lock.
     */
    private static volatile BaseRequestEnvelope[] emptyArrayCache;
    public static BaseRequestEnvelope[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new BaseRequestEnvelope[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public BaseRequest baseReq;

    public BaseRequestEnvelope() {
        clear();
    }

    public BaseRequestEnvelope clear() {
        baseReq = null;
        // Setting cachedSize to -1 marks the stored serialized size as stale, so the next size
        // query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        return size;
    }

    @Override
    public BaseRequestEnvelope mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // readTag returns 0 at the end of input, which ends the parse.
                    return this;
                default: {
                    // Unrecognised tags are skipped, not stored. A false result, which the runtime
                    // gives for an end-group tag, stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Reusing an
                // existing baseReq means a repeated field-1 record merges into it instead of
                // replacing it.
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

    public static BaseRequestEnvelope parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequestEnvelope(), data);
    }

    public static BaseRequestEnvelope parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BaseRequestEnvelope().mergeFrom(input);
    }
}
