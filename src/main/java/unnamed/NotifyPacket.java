/*
 * Holds one notify as a command number and an opaque byte payload in protobuf nano form. A shared
 * zero-length array serves callers that need an empty list of packets. writeTo and
 * computeSerializedSize use the same field checks, so the cached size matches the bytes written.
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
 * One notify: the command it belongs to (1 = IM message) and its bytes. Fields: 1 cmd, 2 data.
 * Scalars are left out when 0, strings and bytes when empty.
 */
public final class NotifyPacket extends MessageNano {

    /**
     * Created once on first use and then shared; volatile plus the second check under the
     * library's init lock makes the assignment visible to other threads without locking on every
     * call.
     */
    private static volatile NotifyPacket[] _emptyArray;
    public int cmd;
    public byte[] data;

    public static NotifyPacket[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NotifyPacket[0];
                }
            }
        }
        return _emptyArray;
    }

    public NotifyPacket() {
        clear();
    }

    public NotifyPacket clear() {
        cmd = 0;
        // The library's shared empty array is the unset value; the checks below compare contents,
        // so any zero-length array also counts as unset.
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (cmd != 0) {
            output.writeUInt32(1, cmd);
        }
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (cmd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, cmd);
        }
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, data);
        }
        return size;
    }

    @Override
    public NotifyPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // The default branch sits before the known tags, but switch matching ignores
                // order. Unknown fields are skipped, and a false return, from an end-group tag,
                // ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // 8 is field 1 as a varint, and 18 is field 2 length-delimited.
                case 8:
                    cmd = input.readUInt32();
                    break;
                case 18:
                    data = input.readBytes();
                    break;
            }
        }
    }

    public static NotifyPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NotifyPacket(), data);
    }

    public static NotifyPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NotifyPacket().mergeFrom(input);
    }
}
