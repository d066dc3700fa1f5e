/*
 * Protobuf-nano message holding one string in field 1. The string is always written, even when
 * empty, and computeSerializedSize adds its encoded size the same way. mergeFrom replaces value
 * each time field 1 appears, and clear restores the empty-string default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class StringValueMessage extends MessageNano {
    private static volatile StringValueMessage[] EMPTY_CACHE;
    public String value;

    /**
     * Creates one shared empty array lazily, with a double check under the library lock, so
     * concurrent first calls return the same instance.
     */
    public static StringValueMessage[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new StringValueMessage[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public StringValueMessage() {
        clear();
    }

    public StringValueMessage clear() {
        // writeTo and computeSerializedSize use value without a null check, and after clear it
        // holds the empty string.
        this.value = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        output.writeString(1, this.value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The size is the base contribution plus the tag, length prefix and UTF-8 bytes of value,
        // matching the single writeString call.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.value);
    }

    @Override
    public StringValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A later field-1 entry overwrites an earlier one, so the last value wins.
                    this.value = input.readString();
                    break;
                default:
                    // Unknown fields are skipped, and a false return ends parsing with the value
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static StringValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StringValueMessage(), data);
    }

    public static StringValueMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StringValueMessage().mergeFrom(input);
    }
}
