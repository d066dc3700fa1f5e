/*
 * Protobuf nano message with a single uint32 field. A state of 0 is not written, so such a message
 * encodes to zero bytes and decodes back to 0.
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
 * Internal notify 3: game circle config version. Fields: 1 state. Scalars are left out when 0,
 * strings and bytes when empty.
 */
public final class GameCircleNotify extends MessageNano {

    /**
     * Shared zero-length array, built once and lazily under the library's lock. Being volatile
     * lets the check outside the lock see a finished array. It serves as an empty default for
     * repeated fields of this type without a new allocation.
     */
    private static volatile GameCircleNotify[] _emptyArray;
    public int state;

    public static GameCircleNotify[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleNotify[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleNotify() {
        clear();
    }

    public GameCircleNotify clear() {
        state = 0;
        // -1 marks the cached size as stale, so the next size query counts again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (state != 0) {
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
    public GameCircleNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The default branch sits before case 8, but switch matching does not depend on order,
            // so tag 8 (field 1, varint) still sets state. Any other nonzero tag is skipped.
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

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. The stream overload reads
     * until the end of its input.
     */
    public static GameCircleNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleNotify(), data);
    }

    public static GameCircleNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GameCircleNotify().mergeFrom(input);
    }
}
