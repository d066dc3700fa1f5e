/*
 * Nano protobuf message with one unsigned field. State 0 is the default and is neither written nor
 * counted, so a message holding 0 serializes to zero bytes and reads back as 0. Size and write
 * follow the same rule, so the cached size matches the output.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Internal notify 5: root alert config version. Fields: 1 state. Scalars are left out when 0,
 * strings and bytes when empty.
 */
public final class RootAlertNotify extends MessageNano {

    private static volatile RootAlertNotify[] _emptyArray;
    public int state;

    /**
     * Double-checked locking on the nano library's lock, so concurrent first calls create one
     * array and every later call returns that same instance.
     */
    public static RootAlertNotify[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RootAlertNotify[0];
                }
            }
        }
        return _emptyArray;
    }

    public RootAlertNotify() {
        clear();
    }

    public RootAlertNotify clear() {
        state = 0;
        // -1 marks the size as not computed, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (state != 0) {
            // For example, state 5 is written as tag byte 8 then byte 5, two bytes.
            // computeSerializedSize must count the same bytes under the same condition.
            output.writeUInt32(1, state);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, state);
        }
        return size;
    }

    @Override
    public RootAlertNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 as a varint, and readTag returns 0 at end of input. Other tags are
            // skipped unkept, and an end-group tag stops parsing.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    state = input.readUInt32();
                    break;
            }
        }
    }

    public static RootAlertNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RootAlertNotify(), data);
    }

    public static RootAlertNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RootAlertNotify().mergeFrom(input);
    }
}
