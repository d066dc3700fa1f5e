/*
 * Carries a byte blob, an unsigned 64-bit timestamp and an unsigned 32-bit length as a protobuf
 * nano message. All three fields are written even at their defaults, so a default instance encodes
 * to six bytes: a tag and a zero for each field. mergeFrom fills the fields from the stream, where
 * a later occurrence of a field replaces the earlier one, and it skips fields it does not
 * recognise.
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

public final class BinaryChunk extends MessageNano {

    private static volatile BinaryChunk[] _emptyArray;
    public byte[] blob;
    public long timestamp;
    /**
     * Stored apart from blob; nothing in this class sets it from blob's length.
     */
    public int length;

    public static BinaryChunk[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BinaryChunk[0];
                }
            }
        }
        return _emptyArray;
    }

    public BinaryChunk() {
        this.clear();
    }

    public BinaryChunk clear() {
        // A shared empty array rather than null, so writeTo and the size computation can use the
        // field without a null check.
        this.blob = WireFormatNano.EMPTY_BYTES;
        this.timestamp = 0L;
        this.length = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeBytes(1, this.blob);
        output.writeUInt64(2, this.timestamp);
        output.writeUInt32(3, this.length);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.blob);
        // The timestamp is unsigned on the wire, so a negative long costs ten varint bytes plus
        // the tag.
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.timestamp);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.length);
        return size;
    }

    @Override
    public BinaryChunk mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left three bits, combined with the wire
                // type: 10 is field 1 length-delimited, and 16 and 24 are fields 2 and 3 as
                // varints.
                case 10:
                    this.blob = input.readBytes();
                    break;
                case 16:
                    this.timestamp = input.readUInt64();
                    break;
                case 24:
                    this.length = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static BinaryChunk parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BinaryChunk(), data);
    }

    public static BinaryChunk parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new BinaryChunk()).mergeFrom(input);
    }

}
