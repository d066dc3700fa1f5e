/*
 * Encodes six fields: an unsigned kind, a string label, and four unsigned sizes and offsets
 * (fields 1 to 6). It converts them to and from protobuf wire format through the nano runtime.
 * Every field is written even at its default value, so the encoded form always has a fixed set of
 * six entries. clear() sets those defaults and resets the cached size. mergeFrom assigns whichever
 * of the six tags it meets, in any order, and keeps the default for any field that is absent.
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

public final class Placement extends MessageNano {

    /**
     * Single shared empty array, created under the runtime's lazy-init lock the first time
     * emptyArray is called.
     */
    private static volatile Placement[] _emptyArray;

    public static Placement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Placement[0];
                }
            }
        }
        return _emptyArray;
    }

    public Placement() {
        clear();
    }

    public Placement clear() {
        kind = 0;

        // label starts as an empty string instead of null, which matters because writeTo and
        // computeStringSize use it without a null check.
        label = "";

        width = 0;

        height = 0;

        offsetX = 0;

        offsetY = 0;

        // -1 means the size is unknown, so the next size query recomputes it from these fields.
        cachedSize = -1;
        return this;
    }

    public int kind;

    public String label;

    public int width;

    public int height;

    public int offsetX;

    public int offsetY;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        {
            output.writeUInt32(1, this.kind);
        }

        {
            // The label is written even when empty; an empty label costs two bytes (tag 0x12 and a
            // zero length).
            output.writeString(2, this.label);
        }

        {
            output.writeUInt32(3, this.width);
        }

        {
            output.writeUInt32(4, this.height);
        }

        {
            output.writeUInt32(5, this.offsetX);
        }

        {
            output.writeUInt32(6, this.offsetY);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Worked total for a cleared instance: five uint32 fields at 2 bytes each, plus 2 bytes
        // for the empty label, gives 12 bytes. A label of "ab" raises that to 14.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano
                .computeUInt32Size(1, this.kind);

        size += CodedOutputByteBufferNano
                .computeStringSize(2, this.label);

        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, this.width);

        size += CodedOutputByteBufferNano
                .computeUInt32Size(4, this.height);

        size += CodedOutputByteBufferNano
                .computeUInt32Size(5, this.offsetX);

        size += CodedOutputByteBufferNano
                .computeUInt32Size(6, this.offsetY);
        return size;
    }

    @Override
    public Placement mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                // Tags are (field << 3) | wire type: 8, 24, 32, 40 and 48 are fields 1, 3, 4, 5
                // and 6 as varints, and 18 is field 2 as a length-delimited string.
                case 8: {
                    this.kind = input.readUInt32();
                    break;

                }
                case 18: {
                    this.label = input.readString();
                    break;

                }
                case 24: {
                    this.width = input.readUInt32();
                    break;

                }
                case 32: {
                    this.height = input.readUInt32();
                    break;

                }
                case 40: {
                    this.offsetX = input.readUInt32();
                    break;

                }
                case 48: {
                    this.offsetY = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static Placement parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Placement()
                .mergeFrom(input);
    }

    /**
     * Runs the decode on a fresh instance; bytes that are not a complete, well-formed message
     * surface as InvalidProtocolBufferNanoException.
     */
    public static Placement parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new Placement(), bytes);
    }
}
