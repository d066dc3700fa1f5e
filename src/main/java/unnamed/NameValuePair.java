/*
 * Holds two strings as fields 1 and 2 and converts them to and from the protobuf wire format
 * through the nano runtime. Both strings are written and sized even when empty. mergeFrom lets the
 * last occurrence of each tag overwrite its field. parseFrom starts from a cleared instance, so
 * fields absent from the input stay empty.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NameValuePair extends MessageNano {

    private static volatile NameValuePair[] emptyArrayCache;
    public static NameValuePair[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new NameValuePair[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public String key;

    public String value;

    public NameValuePair() {
        clear();
    }

    public NameValuePair clear() {
        // Cleared to empty strings, each of which still takes two bytes on the wire (a tag and a
        // zero length).
        key = "";
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeString(
                1, this.key);
        output.writeString(
                2, this.value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These sizes must match writeTo field for field. An empty key and an empty value give 4
        // bytes in total.
        size += CodedOutputByteBufferNano.computeStringSize(
                1, this.key);
        size += CodedOutputByteBufferNano.computeStringSize(
                2, this.value);
        return size;
    }

    @Override
    public NameValuePair mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this code does not know. It returns early only on a false
                    // result, which the nano runtime gives for an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated tag
                // replaces the earlier string.
                case 10: {
                    this.key = input.readString();
                    break;
                }
                case 18: {
                    this.value = input.readString();
                    break;
                }
            }
        }
    }

    public static NameValuePair parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NameValuePair(), data);
    }

    public static NameValuePair parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new NameValuePair().mergeFrom(input);
    }
}
