/*
 * Wraps a single optional nested BaseRequest in field 1 as a protobuf nano message. Writing and
 * sizing both skip it when null, so an unset envelope encodes to nothing beyond what the base
 * class adds. mergeFrom fills or merges into the nested message as field 1 appears.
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

public final class RequestEnvelope2 extends MessageNano {
    /**
     * Lazily created shared empty array; with no elements it can be handed to every caller.
     */
    private static volatile RequestEnvelope2[] emptyCache;
    public BaseRequest baseReq;

    public static RequestEnvelope2[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new RequestEnvelope2[0];
                }
            }
        }
        return emptyCache;
    }

    public RequestEnvelope2() {
        clear();
    }

    /**
     * cachedSize of -1 forces the next size request to recompute.
     */
    public RequestEnvelope2 clear() {
        baseReq = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // A present baseReq is written as tag, length and nested bytes; a null one is omitted.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            // Worked size: a nested message of 5 bytes adds 1 tag byte, 1 length byte and 5 body
            // bytes, 7 in all.
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        return size;
    }

    @Override
    public RequestEnvelope2 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is (1 << 3) | 2; an existing baseReq is reused, so a repeated field 1
                // merges into it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                default: {
                    // Any other field is skipped; a false result ends parsing and returns the
                    // envelope as read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static RequestEnvelope2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestEnvelope2(), data);
    }

    public static RequestEnvelope2 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new RequestEnvelope2().mergeFrom(input);
    }
}
