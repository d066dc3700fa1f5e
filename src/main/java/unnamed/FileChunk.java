/*
 * Serializes and parses a protocol-buffer message for a chunk of file data: an optional
 * BaseRequest, an unsigned version, a file name, the chunk bytes and a checksum byte string, as
 * fields 1 to 5. writeTo emits every field, even when its value is zero or empty, except a null
 * BaseRequest. computeSerializedSize adds up the same fields so the two stay in step. mergeFrom
 * reads tagged fields into the current instance, so a later occurrence of a scalar, string or
 * bytes field replaces the earlier one.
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

public final class FileChunk extends MessageNano {
    private static volatile FileChunk[] emptyCache;
    public int version;
    public String fileName;
    public BaseRequest baseReq;
    public byte[] chunkData;
    public byte[] checksum;

    public static FileChunk[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new FileChunk[0];
                }
            }
        }
        return emptyCache;
    }

    public FileChunk() {
        clear();
    }

    /**
     * Resets to defaults; the byte fields point at the runtime's shared empty array rather than a
     * new one, and a cachedSize of -1 forces the next size query to recompute.
     */
    public FileChunk clear() {
        this.baseReq = null;
        this.version = 0;
        this.fileName = "";
        this.chunkData = WireFormatNano.EMPTY_BYTES;
        this.checksum = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Written unconditionally, so a version of 0 still costs two bytes: one tag byte and one
        // value byte.
        output.writeUInt32(2, this.version);
        output.writeString(3, this.fileName);
        output.writeBytes(4, this.chunkData);
        output.writeBytes(5, this.checksum);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // Must list the same fields as writeTo; a fileName of "log" adds 1 tag + 1 length + 3
        // bytes = 5, and a 100-byte chunk adds 1 + 1 + 100 = 102.
        return (((size + CodedOutputByteBufferNano.computeUInt32Size(2, this.version)) + CodedOutputByteBufferNano.computeStringSize(3, this.fileName)) + CodedOutputByteBufferNano.computeBytesSize(4, this.chunkData)) + CodedOutputByteBufferNano.computeBytesSize(5, this.checksum);
    }

    @Override
    public FileChunk mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.version = input.readUInt32();
                    break;
                // Tags 26, 34 and 42 are fields 3, 4 and 5 with the length-delimited wire type,
                // since each holds a string or byte array.
                case 26:
                    this.fileName = input.readString();
                    break;
                case 34:
                    this.chunkData = input.readBytes();
                    break;
                case 42:
                    this.checksum = input.readBytes();
                    break;
                default:
                    // Skips fields this message does not know; false signals an end-group tag and
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static FileChunk parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileChunk(), data);
    }

    public static FileChunk parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FileChunk().mergeFrom(input);
    }
}
