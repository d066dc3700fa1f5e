/*
 * Holds a numeric code, three strings and two unsigned integers as a protobuf nano message. Each
 * field is written only when it differs from its default, so a cleared instance encodes to zero
 * bytes. The string fields must be non-null, because writeTo and computeSerializedSize call equals
 * on them. Field 128 sits far beyond the others and needs a two-byte tag.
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

public final class DeviceProfile extends MessageNano {

    private static volatile DeviceProfile[] _emptyArray;
    public int code;
    public String name;
    /**
     * This field's name is shadowed by the local tag in mergeFrom, so assignments to it there need
     * the this qualifier.
     */
    public String tag;
    /**
     * This field is likewise shadowed by the running total in computeSerializedSize; there,
     * this.size is the field and size is the sum.
     */
    public int size;
    public int offset;
    public String extra;

    public static DeviceProfile[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceProfile[0];
                }
            }
        }
        return _emptyArray;
    }

    public DeviceProfile() {
        this.clear();
    }

    public DeviceProfile clear() {
        this.code = 0;
        this.name = "";
        this.tag = "";
        this.size = 0;
        this.offset = 0;
        this.extra = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.code != 0) {
            output.writeUInt32(1, this.code);
        }

        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }

        if (!this.tag.equals("")) {
            output.writeString(3, this.tag);
        }

        if (this.size != 0) {
            output.writeUInt32(4, this.size);
        }

        if (this.offset != 0) {
            output.writeUInt32(5, this.offset);
        }

        if (!this.extra.equals("")) {
            // Field 128 with wire type 2 needs the two-byte tag varint 1026, so a value of ab
            // costs two tag bytes, one length byte and two content bytes, five in all.
            output.writeString(128, this.extra);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.code);
        }

        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }

        if (!this.tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
        }

        if (this.size != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.size);
        }

        if (this.offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.offset);
        }

        if (!this.extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(128, this.extra);
        }

        return size;
    }

    @Override
    public DeviceProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 through 40 are fields 1 to 5: the unsigned fields arrive as varints and
                // the strings as length-delimited values.
                case 8:
                    this.code = input.readUInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    this.tag = input.readString();
                    break;
                case 32:
                    this.size = input.readUInt32();
                    break;
                case 40:
                    this.offset = input.readUInt32();
                    break;
                // Field 128 sent with any other wire type produces a different tag and is skipped
                // in the default branch.
                case 1026:
                    // field 128, length-delimited
                    this.extra = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Any malformed input is wrapped in InvalidProtocolBufferNanoException; an empty array yields
     * a default instance.
     */
    public static DeviceProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceProfile(), data);
    }

    public static DeviceProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new DeviceProfile()).mergeFrom(input);
    }

}
