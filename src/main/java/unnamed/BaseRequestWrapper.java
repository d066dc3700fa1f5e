/*
 * Holds one optional nested BaseRequest as field 1 and converts it to and from the protobuf wire
 * format through the nano runtime. Callers create it with the constructor or parseFrom, set
 * baseReq, then serialize. computeSerializedSize and writeTo must agree byte for byte, and
 * mergeFrom reads back the same tag. With baseReq left null, the message encodes to zero bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BaseRequestWrapper extends MessageNano {
    /**
     * Shared zero-length array, created once on first use under the runtime's lazy-init lock. The
     * volatile field and the second null check stop two threads from publishing different
     * instances.
     */
    private static volatile BaseRequestWrapper[] _emptyArray;

    public static BaseRequestWrapper[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BaseRequestWrapper[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public BaseRequestWrapper() {
        clear();
    }

    public BaseRequestWrapper clear() {
        this.baseReq = null;
        // -1 marks the cached serialized size as not yet computed, so it is worked out again after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
    public BaseRequestWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 is returned when the input is exhausted, which ends the merge.
                case 0:
                    return this;
                default:
                    {
                        // Unknown tags are skipped rather than stored; a false result, as for an
                        // end-group tag, stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                // Tag 10 is field 1 with the length-delimited wire type. An existing baseReq is
                // reused, so a repeated field 1 merges into the same object.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
            }
        }
    }

    public static BaseRequestWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequestWrapper(), data);
    }

    public static BaseRequestWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BaseRequestWrapper().mergeFrom(input);
    }
}
