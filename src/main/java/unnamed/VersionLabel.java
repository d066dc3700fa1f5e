/*
 * Encodes a version made of three unsigned ints (major, minor, patch in fields 1 to 3) and a
 * string label (field 4). writeTo emits all four fields every time, and computeSerializedSize adds
 * them up in the same order, so a cleared instance measures 8 bytes: 2 for each zero int and 2 for
 * the empty label. mergeFrom reads the same tags back, and fields missing from the input keep
 * their previous values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VersionLabel extends MessageNano {
    private static volatile VersionLabel[] _emptyArray;

    public static VersionLabel[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VersionLabel[0];
                }
            }
        }
        return _emptyArray;
    }

    public int major;
    public int minor;
    public int patch;
    /**
     * Empty by default, never null after clear, so serialization of a new instance needs no null
     * check.
     */
    public String label;

    public VersionLabel() {
        clear();
    }

    public VersionLabel clear() {
        this.major = 0;
        this.minor = 0;
        this.patch = 0;
        this.label = "";
        // -1 means no size has been computed yet for the current contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.major);
        output.writeUInt32(2, this.minor);
        output.writeUInt32(3, this.patch);
        // The label is UTF-8 encoded with a length prefix; an empty label still takes 2 bytes.
        output.writeString(4, this.label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.major);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minor);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.patch);
        // Must list exactly the fields that writeTo emits, or nested encodings that rely on this
        // size get a wrong length prefix.
        size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        return size;
    }

    @Override
    public VersionLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A zero tag means the end of the buffer or of the enclosing length-limited
                // message.
                case 0:
                    return this;
                default:
                    {
                        // False from the helper, as on an end-group tag, ends parsing with the
                        // fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 8:
                    this.major = input.readUInt32();
                    break;
                case 16:
                    this.minor = input.readUInt32();
                    break;
                case 24:
                    this.patch = input.readUInt32();
                    break;
                // Tag 34 is field 4 with the length-delimited wire type; a second label replaces
                // the first.
                case 34:
                    this.label = input.readString();
                    break;
            }
        }
    }

    public static VersionLabel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VersionLabel(), data);
    }

    /**
     * Reads until the input's end or limit, so one shared input can be positioned at a nested
     * message before this call.
     */
    public static VersionLabel parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VersionLabel().mergeFrom(input);
    }
}
