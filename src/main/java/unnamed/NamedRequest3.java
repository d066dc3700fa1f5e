/*
 * Represents a request holding a nested BaseRequest and one string, in the protobuf nano wire
 * format. The size computation and writeTo follow the same rules so the length prefix matches the
 * bytes, and mergeFrom reads tags back into the fields. Each parseFrom overload merges into a new
 * instance.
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

public final class NamedRequest3 extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile NamedRequest3[] emptyArrayCache;
    public String name;
    public BaseRequest baseReq;

    public static NamedRequest3[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new NamedRequest3[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public NamedRequest3() {
        clear();
    }

    public NamedRequest3 clear() {
        baseReq = null;
        // name starts empty rather than null, and writeTo writes it unconditionally.
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Always written: an empty name costs two bytes, tag 18 and length 0; a five-character
        // ASCII name costs seven.
        output.writeString(2, name);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
        return size;
    }

    @Override
    public NamedRequest3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; false means an end-group tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 length-delimited; reusing an existing baseReq merges
                    // repeated occurrences.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 length-delimited (2 << 3 | 2), decoded as UTF-8; a later
                    // occurrence replaces the earlier string.
                    name = input.readString();
                    break;
                }
            }
        }
    }

    public static NamedRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedRequest3(), data);
    }

    public static NamedRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NamedRequest3().mergeFrom(input);
    }
}
