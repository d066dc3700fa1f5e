/*
 * Holds a message with one unsigned 32-bit value and two strings, and converts it to and from the
 * protobuf wire format through the nano runtime. writeTo emits fields 1 to 3 in order,
 * computeSerializedSize sums the same three, and mergeFrom reads tags until the input ends, with
 * later entries overwriting earlier ones.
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

public final class UsersInterestGroupPb extends MessageNano {
    /**
     * Zero-length array created once under the nano lock; volatile makes it visible to threads
     * that read it without the lock.
     */
    private static volatile UsersInterestGroupPb[] _emptyArray;
    public int value;
    public String name;
    public String description;

    public static UsersInterestGroupPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UsersInterestGroupPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public UsersInterestGroupPb() {
        clear();
    }

    public UsersInterestGroupPb clear() {
        value = 0;
        name = "";
        description = "";
        // -1 marks the size as not yet computed, so it is recomputed for the new values.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // All three fields are written even at their defaults: value 0 costs 2 bytes and each
        // empty string 2, so a cleared message is 6 bytes.
        output.writeUInt32(1, value);
        output.writeString(2, name);
        output.writeString(3, description);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The sum must match what writeTo emits, since the runtime sizes the buffer from it.
        int _totalSize = super.computeSerializedSize();
        _totalSize += CodedOutputByteBufferNano.computeUInt32Size(1, value);
        _totalSize += CodedOutputByteBufferNano.computeStringSize(2, name);
        _totalSize += CodedOutputByteBufferNano.computeStringSize(3, description);
        return _totalSize;
    }

    @Override
    public UsersInterestGroupPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input is exhausted and ends the loop.
            int _tag = input.readTag();
            switch (_tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown fields are skipped so that parsing can go on; a false result ends
                    // parsing with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        continue;
                    }
                    return this;
                }
                case 8: {
                    // continue here has the same effect as break in the other parsers: the loop
                    // goes on to the next tag.
                    value = input.readUInt32();
                    continue;
                }
                case 18: {
                    name = input.readString();
                    continue;
                }
                case 26: {
                    description = input.readString();
                    continue;
                }
            }
        }
    }

    public static UsersInterestGroupPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a new instance so that no earlier values carry over.
        return MessageNano.mergeFrom(new UsersInterestGroupPb(), data);
    }

    public static UsersInterestGroupPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UsersInterestGroupPb().mergeFrom(input);
    }
}
