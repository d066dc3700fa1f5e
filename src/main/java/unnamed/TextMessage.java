/*
 * Encodes and decodes a protobuf-nano message carrying one string in field 1. The string is
 * written even when empty, so an empty message still produces the tag and a zero length, two bytes
 * in all, and computeSerializedSize counts the same. clear sets the cached size to -1 so a reused
 * instance has its size recomputed.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TextMessage extends MessageNano {

    private static volatile TextMessage[] cachedEmpty = null;
    public static TextMessage[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new TextMessage[0];
            }
        }
        return cachedEmpty;
    }

    public String text;

    
    public TextMessage() {
        clear();
    }

    
    public TextMessage clear() {
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, text);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, text);
        return size;
    }

    @Override
    public TextMessage mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default: {
                // Skips unknown fields; false marks an end-group tag, ending this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            case 10: {
                // A repeated field 1 overwrites the earlier value, so the last one read wins.
                text = input.readString();
                break;
            }
        }
    }
}

/**
 * Parses a complete byte array into a new instance through the library's shared merge path.
 */
public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new TextMessage(), data);
}

public static TextMessage parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new TextMessage().mergeFrom(input);
}
}
