/*
 * Protocol buffer nano message pairing an optional BaseRequest as field 1 with an unsigned count
 * as field 2. writeTo and computeSerializedSize cover the same fields, so the cached size matches
 * the bytes written. mergeFrom reads tag by tag until the input ends, and parseFrom wraps it for a
 * byte array or a stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BaseCountRequest extends MessageNano {
    /**
     * Lazily created shared empty array; the volatile field and the second null check inside the
     * lock keep it to a single instance.
     */
    private static volatile BaseCountRequest[] sEmptyArray;

    public static BaseCountRequest[] emptyArray() {
        if (BaseCountRequest.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (BaseCountRequest.sEmptyArray == null) {
                    BaseCountRequest.sEmptyArray = new BaseCountRequest[0];
                }
            }
        }
        return BaseCountRequest.sEmptyArray;
    }

    public int count;
    public BaseRequest baseReq;

    public BaseCountRequest() {
        this.clear();
    }

    public BaseCountRequest clear() {
        this.baseReq = null;
        this.count = 0;
        // Resetting the cached size to -1 forces the size to be recomputed after fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // count is always written, even when zero, unlike baseReq, which is omitted while null.
        output.writeUInt32(2, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        return size;
    }

    @Override
    public BaseCountRequest mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // A tag the library will not skip falls through to case 0 and ends parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                // Tag 10 is field 1, length-delimited; a second occurrence merges into the
                // BaseRequest already held.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    continue;
                }
                case 16: {
                    count = input.readUInt32();
                    continue;
                }
            }
        }
    }

    public static BaseCountRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseCountRequest(), data);
    }

    public static BaseCountRequest parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new BaseCountRequest().mergeFrom(input);
    }
}
