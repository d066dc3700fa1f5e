/*
 * Carries a nested BaseRequest, a text string and a flag, and converts them to and from the
 * protocol buffer wire format through the nano runtime. The constructor runs clear to set the
 * defaults. writeTo and computeSerializedSize follow the same rules for each field, and mergeFrom
 * reads tagged fields until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextRequest3 extends MessageNano {
    /**
     * Zero-length array shared by all callers, built once under the runtime's lock.
     */
    private static volatile TextRequest3[] _emptyArray;
    public BaseRequest baseReq;
    public String text;
    public boolean enabled;

    public static TextRequest3[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TextRequest3[0];
                }
            }
        }
        return _emptyArray;
    }

    public TextRequest3() {
        clear();
    }

    public TextRequest3 clear() {
        baseReq = null;
        text = "";
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // text goes out even when empty, so it must be non-null; enabled is written only when
        // true, which adds two bytes.
        output.writeString(2, text);
        if (enabled != false) {
            output.writeBool(3, enabled);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Mirrors writeTo; an empty text alone contributes two bytes, the tag and a zero length.
        size += CodedOutputByteBufferNano.computeStringSize(2, text);
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        return size;
    }

    @Override
    public TextRequest3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses an existing BaseRequest, so a second field 1 merges into it rather
                    // than replacing it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // 18 is field 2 length-delimited and 24 is field 3 as a varint; later values
                // overwrite earlier ones.
                case 18:
                    text = input.readString();
                    break;
                case 24:
                    enabled = input.readBool();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TextRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextRequest3(), data);
    }

    public static TextRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TextRequest3().mergeFrom(input);
    }
}
