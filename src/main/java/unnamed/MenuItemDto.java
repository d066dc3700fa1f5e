/*
 * Protocol buffer nano message holding an unsigned type code and a byte payload, built on
 * MessageNano. writeTo and computeSerializedSize must skip exactly the same fields, because the
 * library sizes a message with one and writes it with the other. A field at its default (0 or no
 * bytes) is left off the wire and reads back as that default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with type (1) and data (2).
 */
public final class MenuItemDto extends MessageNano {
    public int type;
    public byte[] data;

    public MenuItemDto() {
        this.clear();
    }

    public MenuItemDto clear() {
        this.type = 0;
        // The shared empty array marks the payload as absent; writeTo compares contents, so any
        // zero-length array is also left out.
        this.data = WireFormatNano.EMPTY_BYTES;
        // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }
        if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
        }
        return size;
    }

    @Override
    public MenuItemDto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 as a varint, 18 is field 2 length-delimited.
                case 8:
                    this.type = input.readUInt32();
                    break;
                case 18:
                    this.data = input.readBytes();
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing with what has been
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MenuItemDto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MenuItemDto(), data);
    }
}
