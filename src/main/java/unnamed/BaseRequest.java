/*
 * Holds one unsigned 32-bit version number and converts it to and from the protobuf wire format
 * through the nano runtime. writeTo and computeSerializedSize must treat the field the same way,
 * because the computed size is cached and a parent message uses it as the length prefix. A zero
 * version is never written, so a default instance encodes to zero bytes.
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

public final class BaseRequest extends MessageNano {

    /**
     * One shared zero-length array, created lazily on the first emptyArray call.
     */
    private static volatile BaseRequest[] _emptyArray;
    public int version;

    public static BaseRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check under the library lock keeps two racing threads from creating
                // separate arrays.
                if (_emptyArray == null) {
                    _emptyArray = new BaseRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest() {
        this.clear();
    }

    public BaseRequest clear() {
        this.version = 0;
        // -1 marks the cached size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.version != 0) {
            output.writeUInt32(1, this.version);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.version != 0) {
            // Example: version 300 is a two-byte varint plus a one-byte tag, three bytes in all; a
            // negative int costs five varint bytes plus the tag.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
        }

        return size;
    }

    @Override
    public BaseRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; a repeated field 1 overwrites the earlier value.
                case 8:
                    this.version = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequest(), data);
    }

    public static BaseRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new BaseRequest()).mergeFrom(input);
    }

}
