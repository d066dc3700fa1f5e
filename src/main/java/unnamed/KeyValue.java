/*
 * Holds a message made of two strings and two unsigned 32-bit numbers, and moves it to and from
 * the protocol buffer wire format. The constructor runs clear, which sets the defaults. writeTo
 * and computeSerializedSize follow the same field order and the same skip rules, so the computed
 * size matches the bytes written. mergeFrom overwrites each field as its tag appears, so the last
 * occurrence in the input wins.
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

public final class KeyValue extends MessageNano {
    private static volatile KeyValue[] _emptyArray;
    /**
     * Hands out one shared zero-length array; the volatile field and the re-check under the lock
     * make sure it is built once and seen complete by every thread.
     */
    public static KeyValue[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KeyValue[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string key = 1;
    public String key;

    // optional string value = 2;
    public String value;

    // optional uint32 flags = 3;
    public int flags;

    // optional uint32 size = 4;
    public int size;

    public KeyValue() {
        super();
        clear();
    }

    public KeyValue clear() {
        key = "";
        value = "";
        flags = 0;
        size = 0;
        // Setting this to -1 marks the cached serialized size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Both strings are written even when empty, so a cleared instance still encodes to four
        // bytes: a one-byte tag and a zero length byte for each.
        output.writeString(1, this.key);
        output.writeString(2, this.value);
        // Numeric fields are left out at zero, so a reader cannot tell an explicit 0 from an
        // absent value.
        if (this.flags != 0) {
            output.writeUInt32(3, this.flags);
        }
        if (this.size != 0) {
            output.writeUInt32(4, this.size);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Here the local named size hides the field of the same name, which is why the field is
        // reached as this.size below.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        if (this.flags != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.flags);
        }
        if (this.size != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.size);
        }
        return size;
    }

    @Override
    public KeyValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10 and 18 are fields 1 and 2 as length-delimited strings, and 24 and 32 are
            // fields 3 and 4 as varints; 0 ends the input, and any other tag is skipped, with
            // parsing stopping if the skip reports false.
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
                    this.key = input.readString();
                    break;
                }
                case 18: {
                    this.value = input.readString();
                    break;
                }
                case 24: {
                    this.flags = input.readUInt32();
                    break;
                }
                case 32: {
                    this.size = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static KeyValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed bytes.
        return MessageNano.mergeFrom(new KeyValue(), data);
    }

    public static KeyValue parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KeyValue().mergeFrom(input);
    }
}
