/*
 * Encodes two strings as fields 1 and 2 in the nano protobuf wire format and decodes them back;
 * clear sets both to empty strings, and both are always written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class StringPairMessage extends MessageNano {

    private static volatile StringPairMessage[] _emptyArray;

    public static StringPairMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StringPairMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public String firstText;
    public String secondText;

    public StringPairMessage() {
        clear();
    }

    public StringPairMessage clear() {
        firstText = "";
        secondText = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Both strings are written even when empty, each as tag, length and UTF-8 bytes; there is
        // no null check, so the fields must stay non-null.
        output.writeString(1, firstText);
        output.writeString(2, secondText);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Example: firstText "abc" and an empty secondText give (1+1+3)+(1+1)=7 bytes.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1,
                firstText);
        size += CodedOutputByteBufferNano.computeStringSize(2,
                secondText);
        return size;
    }

    @Override
    public StringPairMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Tags 10 and 18 are fields 1 and 2 length-delimited (1*8+2 and 2*8+2), and a repeated
        // field overwrites the earlier value. Unknown fields are skipped; tag 0 or a false result
        // from parseUnknownField ends parsing.
        while (true) {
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
                    firstText = input.readString();
                    break;
                }
                case 18: {
                    secondText = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance through the library helper.
     */
    public static StringPairMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StringPairMessage(),
                data);
    }

    public static StringPairMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new StringPairMessage().mergeFrom(
                input);
    }
}
