/*
 * Protobuf-nano message with a single optional nested base request in field 1. writeTo emits it
 * only when set, and computeSerializedSize adds its size under the same condition, so an unset
 * wrapper encodes to only what the base class writes. mergeFrom merges field 1 into any existing
 * baseReq and skips unknown fields until the end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class RequestWrapper extends MessageNano {
    private static volatile RequestWrapper[] EMPTY_CACHE;
    public BaseRequest baseReq;

    /**
     * Creates one shared zero-length array lazily, with a double check guarded by the library
     * lock.
     */
    public static RequestWrapper[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new RequestWrapper[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public RequestWrapper() {
        clear();
    }

    public RequestWrapper clear() {
        this.baseReq = null;
        // Resetting to -1 forces the next size query to recompute rather than reuse a stale cached
        // value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            // With no baseReq only the base size is returned, which matches writeTo writing
            // nothing for field 1 in that case.
            return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        return size;
    }

    @Override
    public RequestWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type.
                case 10:
                    // Merging into the existing instance means a later field-1 entry updates the
                    // earlier one's fields rather than replacing them.
                    if (this.baseReq == null) {
                        BaseRequest baseRequest = new BaseRequest();
                        this.baseReq = baseRequest;
                    }
                    input.readMessage(this.baseReq);
                    break;
                default:
                    // A false result stops the loop and returns what was parsed.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh wrapper through the base class helper.
     */
    public static RequestWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestWrapper(), data);
    }

    public static RequestWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RequestWrapper().mergeFrom(input);
    }
}
