/*
 * Wraps one optional BaseRequest as field 1 of a protobuf nano message, and serializes it as a
 * length-delimited nested message and parses it back. writeTo and computeSerializedSize must treat
 * the same fields in the same way, because an enclosing message writes this message's length
 * prefix from the computed size before it calls writeTo.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BaseRequestHolder extends MessageNano {

    /**
     * A single zero-length array is shared by all callers and created once under the library's
     * lazy-init lock; the volatile read lets later callers skip the lock.
     */
    private static volatile BaseRequestHolder[] cachedEmpty;

    public static BaseRequestHolder[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new BaseRequestHolder[0];
                }
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;

    public BaseRequestHolder() {
        clear();
    }

    public BaseRequestHolder clear() {
        baseReq = null;
        // A value of -1 marks the cached size as stale, so the next size query recomputes it.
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
    public BaseRequestHolder mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated occurrence merges
                // into the existing BaseRequest instead of replacing it.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                default: {
                    // Fields this message does not know are skipped and not kept; a false result,
                    // such as on an end-group tag, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static BaseRequestHolder parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequestHolder(), data);
    }

    public static BaseRequestHolder parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new BaseRequestHolder().mergeFrom(input);
    }
}
