/*
 * Holds a protobuf message with a uint32 version (field 1) and a byte payload (field 2), using the
 * nano protobuf runtime. parseFrom creates an instance and runs mergeFrom over the input tags.
 * writeTo emits the fields, and its bytes must match the count from computeSerializedSize. The
 * constructor calls clear, so a new instance starts with version 0 and an empty payload.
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

public final class BinaryPayload extends MessageNano {
    /**
     * Shared zero-length array built once under the runtime's lazy-init lock; the volatile read
     * lets later calls pass the outer null check without locking.
     */
    private static volatile BinaryPayload[] _emptyArray;
    // optional uint32 version = 1;
    public int version;
    // optional bytes payload = 2;
    public byte[] payload;

    public static BinaryPayload[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BinaryPayload[0];
                }
            }
        }
        return _emptyArray;
    }

    public BinaryPayload() {
        clear();
    }

    public BinaryPayload clear() {
        version = 0;
        payload = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Both fields are written even at their defaults, so a cleared message still emits version
        // 0 and an empty payload.
        codedOutputByteBufferNano.writeUInt32(1, this.version);
        codedOutputByteBufferNano.writeBytes(2, this.payload);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.version)) + CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
    }

    @Override
    public BinaryPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by three plus the wire type: 8 is field 1 as
            // a varint, 18 is field 2 length-delimited (2 × 8 + 2), and 0 means the input ended.
            int readTag = input.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 8:
                    this.version = input.readUInt32();
                    continue;
                case 18:
                    this.payload = input.readBytes();
                    continue;
                // Unknown fields are skipped and the loop goes on; if parseUnknownField returns
                // false, parsing stops and the fields read so far stay set.
                default:
                    if (WireFormatNano.parseUnknownField(input, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static BinaryPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BinaryPayload(), data);
    }

    public static BinaryPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BinaryPayload().mergeFrom(input);
    }
}
