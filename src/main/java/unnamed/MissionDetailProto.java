/*
 * Protocol buffer nano message pairing an unsigned code with a nested MessageHeaderProto, which in
 * turn may hold a MenuItemDto. Encoding and decoding recurse into detail, so its fields follow
 * that class's rules.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with code (1) and detail (2).
 */
public final class MissionDetailProto extends MessageNano {
    public int code;
    /**
     * Null means absent; it is not written, and only decoding a field 2 creates it.
     */
    public MessageHeaderProto detail;

    public MissionDetailProto() {
        this.clear();
    }

    public MissionDetailProto clear() {
        this.code = 0;
        this.detail = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeUInt32(1, this.code);
        }
        if (this.detail != null) {
            // Writes tag 18, detail's serialized length as a varint, then its bytes;
            // computeMessageSize counts the same three parts.
            output.writeMessage(2, this.detail);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.code);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
        }
        return size;
    }

    @Override
    public MissionDetailProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.readUInt32();
                    break;
                case 18:
                    // When field 2 appears more than once, its contents merge into the one detail
                    // instead of replacing it.
                    if (this.detail == null) {
                        this.detail = new MessageHeaderProto();
                    }
                    input.readMessage(this.detail);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // false ends decoding, returning code and detail as read so far.
                        return this;
                    }
            }
        }
    }

    public static MissionDetailProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionDetailProto(), data);
    }
}
