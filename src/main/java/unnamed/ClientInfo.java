/*
 * Holds a flat protobuf nano message of twelve scalar fields and converts it to and from the wire
 * format. Fields 1 to 8 are always written, even when zero or empty, while fields 9 to 12 are
 * written only when non-zero or non-empty. writeTo and computeSerializedSize apply the same
 * conditions, so the computed size matches the bytes written. mergeFrom assigns each field as its
 * tag arrives, so a field seen twice keeps its last value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClientInfo
    extends MessageNano
{
    /**
     * A lazily created, shared zero-length array, kept volatile for the double-checked read in
     * emptyArray.
     */
    private volatile static ClientInfo[] _emptyArray;

    public static ClientInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * This and the other int fields are unsigned 32-bit on the wire, so values above
     * Integer.MAX_VALUE read back as negative ints.
     */
    public int version;

    public int platform;

    public String model;

    public String osVersion;

    public long timestamp;

    public int width;

    public int height;

    public String language;

    public int density;

    public int channel;

    public String region;

    public String carrier;

    public ClientInfo() {
        clear();
    }

    /**
     * Strings are reset to empty rather than null, which the equals checks in writeTo and
     * computeSerializedSize depend on. cachedSize is set to -1 so the size is recomputed.
     */
    public ClientInfo clear() {
        version = 0;
        platform = 0;
        model = "";
        osVersion = "";
        timestamp = 0L;
        width = 0;
        height = 0;
        language = "";
        density = 0;
        channel = 0;
        region = "";
        carrier = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(1, this.version);
        output.writeUInt32(2, this.platform);
        output.writeString(3, this.model);
        output.writeString(4, this.osVersion);
        output.writeUInt64(5, this.timestamp);
        output.writeUInt32(6, this.width);
        output.writeUInt32(7, this.height);
        output.writeString(8, this.language);
        // Zero is the default, so a zero density or channel is simply omitted and reads back as
        // zero.
        if (this.density != 0) {
            output.writeUInt32(9, this.density);
        }
        if (this.channel != 0) {
            output.writeUInt32(10, this.channel);
        }
        // Empty strings are left off the wire, and the reader then leaves such a field at its
        // cleared value, the empty string.
        if (!this.region.equals("")) {
            output.writeString(11, this.region);
        }
        if (!this.carrier.equals("")) {
            output.writeString(12, this.carrier);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each term mirrors one write in writeTo, using the same conditions for fields 9 to 12.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.platform);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
        // A timestamp takes 1 to 10 varint bytes plus a one-byte tag.
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.timestamp);
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.width);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.height);
        size += CodedOutputByteBufferNano.computeStringSize(8, this.language);
        if (this.density != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.density);
        }
        if (this.channel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.channel);
        }
        if (!this.region.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.region);
        }
        if (!this.carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.carrier);
        }
        return size;
    }

    @Override
    public ClientInfo mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals the end of the input.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, returned for an end-group
                    // tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number times 8 plus the wire type. So 8 is field 1 as a
                // varint, and 26 is field 3 as a length-delimited value.
                case 8: {
                    this.version = input.readUInt32();
                    break;
                }
                case 16: {
                    this.platform = input.readUInt32();
                    break;
                }
                case 26: {
                    this.model = input.readString();
                    break;
                }
                case 34: {
                    this.osVersion = input.readString();
                    break;
                }
                case 40: {
                    this.timestamp = input.readUInt64();
                    break;
                }
                case 48: {
                    this.width = input.readUInt32();
                    break;
                }
                case 56: {
                    this.height = input.readUInt32();
                    break;
                }
                case 66: {
                    this.language = input.readString();
                    break;
                }
                case 72: {
                    this.density = input.readUInt32();
                    break;
                }
                case 80: {
                    this.channel = input.readUInt32();
                    break;
                }
                case 90: {
                    this.region = input.readString();
                    break;
                }
                // Tag 98 is field 12, length-delimited: 12 * 8 + 2.
                case 98: {
                    this.carrier = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Creates a fresh message and merges the whole array into it, reporting malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static ClientInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientInfo(), data);
    }

    /**
     * Reads until the stream ends or an end-group tag is met.
     */
    public static ClientInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ClientInfo().mergeFrom(input);
    }
}
