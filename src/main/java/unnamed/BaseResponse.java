/*
 * Represents a response whose single field is a nested StatusReport, in the protobuf nano wire
 * format. Encoding goes through computeSerializedSize and writeTo, which test the same null
 * condition so the length the library reserves matches the bytes written. Decoding goes through
 * mergeFrom, which either parseFrom overload calls on a fresh instance.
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

public final class BaseResponse extends MessageNano {
    /**
     * Created on the first emptyArray call and shared afterwards; volatile so the unlocked first
     * check in emptyArray sees a fully built array.
     */
    private static volatile BaseResponse[] emptyArrayCache;
    public StatusReport header;

    public static BaseResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new BaseResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public BaseResponse() {
        clear();
    }

    public BaseResponse clear() {
        header = null;
        // -1 marks the cached encoded size as stale so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        return size;
    }

    @Override
    public BaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag yields 0 at end of input, which returns through case 0; other unlisted tags
            // are skipped.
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); reusing an existing header
                    // makes repeated occurrences merge into it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
            }
        }
    }

    public static BaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseResponse(), data);
    }

    public static BaseResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BaseResponse().mergeFrom(input);
    }
}
