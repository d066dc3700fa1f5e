/*
 * Carries a nested BaseRequest, an unsigned level, a flag and a label, and converts them to and
 * from the protocol buffer wire format through the nano runtime. The constructor runs clear to set
 * the defaults. writeTo and computeSerializedSize must treat each field the same way. mergeFrom
 * reads tagged fields until the input ends, and a later value of a scalar field overwrites an
 * earlier one.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NamedRequest5 extends MessageNano {
    /**
     * One zero-length array for all callers, built lazily under the runtime's lock.
     */
    private static volatile NamedRequest5[] _emptyArray;
    public BaseRequest baseReq;
    public int level;
    public boolean enabled;
    public String label;

    public static NamedRequest5[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NamedRequest5[0];
                }
            }
        }
        return _emptyArray;
    }

    public NamedRequest5() {
        clear();
    }

    public NamedRequest5 clear() {
        baseReq = null;
        level = 0;
        enabled = false;
        label = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // level and label are always written, and enabled only when true; with all defaults and no
        // baseReq, the output is four bytes: the tag and a zero for level, then the tag and a zero
        // length for label.
        output.writeUInt32(2, level);
        if (enabled != false) {
            output.writeBool(3, enabled);
        }
        // label must be non-null here, because it is written without a check.
        output.writeString(4, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Mirrors writeTo term by term, so a change to one needs the same change in the other.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, level);
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        size += CodedOutputByteBufferNano.computeStringSize(4, label);
        return size;
    }

    @Override
    public NamedRequest5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    level = input.readUInt32();
                    break;
                case 24:
                    enabled = input.readBool();
                    break;
                // 34 is field 4 length-delimited; reading it replaces any label already set.
                case 34:
                    label = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static NamedRequest5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedRequest5(), data);
    }

    public static NamedRequest5 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NamedRequest5().mergeFrom(input);
    }
}
