/*
 * Holds an optional nested base request with an unsigned level and an enabled flag, serialized in
 * protocol buffer wire format through the nano runtime. level and enabled are emitted on every
 * write, so a cleared request encodes to 4 bytes: tag 16 with 0, then tag 24 with 0.
 * computeSerializedSize adds the same fields that writeTo emits. mergeFrom loops over tags until
 * the input ends or an end-group tag appears, keeping the last level and flag seen.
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

public final class StatusRequest extends MessageNano {

    private static volatile StatusRequest[] cache;
    public BaseRequest baseReq;
    public int level;
    public boolean enabled;

    public static StatusRequest[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new StatusRequest[0];
                }
            }
        }
        return cache;
    }

    public StatusRequest() {
        clear();
    }

    public StatusRequest clear() {
        baseReq = null;
        level = 0;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, level);
        // A bool always costs two bytes here, one tag byte and one value byte, whether it is true
        // or false.
        output.writeBool(3, enabled);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, level);
        size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        return size;
    }

    @Override
    public StatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is field 2 as a varint; a later level overwrites an earlier one.
                case 16: {
                    level = input.readUInt32();
                    break;
                }
                case 24: {
                    // readBool treats any nonzero varint as true.
                    enabled = input.readBool();
                    break;
                }
                default: {
                    // Unknown field numbers are skipped; a false return signals an end-group tag
                    // and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static StatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StatusRequest(), data);
    }

    public static StatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StatusRequest().mergeFrom(input);
    }
}
