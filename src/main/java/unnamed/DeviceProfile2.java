package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceProfile2 extends MessageNano {
    /**
     * One shared zero-length array, created on first use by emptyArray.
     */
    private static volatile DeviceProfile2[] _emptyArray;

    public static DeviceProfile2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceProfile2[0];
                }
            }
        }
        return _emptyArray;
    }

    public int platform;
    public String model;
    public int width;
    public int height;
    public String osVersion;
    public String locale;
    public String timezone;
    public String carrier;
    /**
     * Repeated field 10. Null entries are skipped both when writing and when sizing, so they are
     * lost on a round trip. Parsing appends to whatever array is already here.
     */
    public String[] features;
    public String appVersion;
    public int dpi;
    public int density;
    public String manufacturer;
    public int orientation;
    public String networkType;
    public String countryCode;
    public String buildId;
    public String serial;
    /**
     * Field 20, absent on the wire when null. Parsing merges into an existing instance instead of
     * replacing it.
     */
    public ExtraInfo extraInfo;
    /**
     * Fields 21 and 22 are omitted when zero, so a reader starting from clear sees 0 whether the
     * sender wrote 0 or nothing.
     */
    public int memoryMb;
    public int storageMb;

    public DeviceProfile2() {
        clear();
    }

    public DeviceProfile2 clear() {
        platform = 0;
        model = "";
        width = 0;
        height = 0;
        osVersion = "";
        locale = "";
        timezone = "";
        carrier = "";
        // Starts as the library's shared empty array, so a fresh profile writes no features and a
        // parse appends from index 0.
        features = WireFormatNano.EMPTY_STRING_ARRAY;
        appVersion = "";
        dpi = 0;
        density = 0;
        manufacturer = "";
        orientation = 0;
        networkType = "";
        countryCode = "";
        buildId = "";
        serial = "";
        extraInfo = null;
        memoryMb = 0;
        storageMb = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Written unconditionally: a zero width still costs two bytes, and an empty model string
        // costs two bytes (tag plus zero length). Every string field must be non-null when this
        // runs, since none is checked.
        output.writeUInt32(2, this.platform);
        output.writeString(3, this.model);
        output.writeUInt32(4, this.width);
        output.writeUInt32(5, this.height);
        output.writeString(6, this.osVersion);
        output.writeString(7, this.locale);
        output.writeString(8, this.timezone);
        output.writeString(9, this.carrier);
        // Each non-null element becomes its own field-10 entry, in array order. The elements are
        // not packed into one length-delimited block.
        if (this.features != null && this.features.length > 0) {
            for (int i = 0; i < this.features.length; i++) {
                String element = this.features[i];
                if (element != null) {
                    output.writeString(10, element);
                }
            }
        }
        output.writeString(11, this.appVersion);
        output.writeUInt32(12, this.dpi);
        output.writeUInt32(13, this.density);
        output.writeString(14, this.manufacturer);
        output.writeUInt32(15, this.orientation);
        output.writeString(16, this.networkType);
        output.writeString(17, this.countryCode);
        output.writeString(18, this.buildId);
        output.writeString(19, this.serial);
        if (this.extraInfo != null) {
            output.writeMessage(20, this.extraInfo);
        }
        // Zero is skipped here and in computeSerializedSize alike, and the two conditions must
        // stay identical.
        if (this.memoryMb != 0) {
            output.writeUInt32(21, this.memoryMb);
        }
        if (this.storageMb != 0) {
            output.writeUInt32(22, this.storageMb);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.platform);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.width);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.height);
        size += CodedOutputByteBufferNano.computeStringSize(6, this.osVersion);
        size += CodedOutputByteBufferNano.computeStringSize(7, this.locale);
        size += CodedOutputByteBufferNano.computeStringSize(8, this.timezone);
        size += CodedOutputByteBufferNano.computeStringSize(9, this.carrier);
        // Example: for features {"a", null, "bc"}, dataCount is 2 and dataSize is (1+1)+(1+2)=5.
        // Adding 2 tag bytes gives 7. One tag byte per element is enough because field 10 with
        // wire type 2 encodes as 82, which is below 128.
        if (this.features != null && this.features.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.features.length; i++) {
                String element = this.features[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * dataCount;
        }
        size += CodedOutputByteBufferNano.computeStringSize(11, this.appVersion);
        size += CodedOutputByteBufferNano.computeUInt32Size(12, this.dpi);
        size += CodedOutputByteBufferNano.computeUInt32Size(13, this.density);
        size += CodedOutputByteBufferNano.computeStringSize(14, this.manufacturer);
        size += CodedOutputByteBufferNano.computeUInt32Size(15, this.orientation);
        // Fields 16 and above have tags of 128 or more, so computeStringSize counts two tag bytes
        // for each of these entries, whereas field 15's tag still fits in one.
        size += CodedOutputByteBufferNano.computeStringSize(16, this.networkType);
        size += CodedOutputByteBufferNano.computeStringSize(17, this.countryCode);
        size += CodedOutputByteBufferNano.computeStringSize(18, this.buildId);
        size += CodedOutputByteBufferNano.computeStringSize(19, this.serial);
        if (this.extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.extraInfo);
        }
        if (this.memoryMb != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(21, this.memoryMb);
        }
        if (this.storageMb != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(22, this.storageMb);
        }
        return size;
    }

    @Override
    public DeviceProfile2 mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // readTag yields 0 at the end of input, which ends the loop. Tags are field << 3 |
            // wire type, so 16 is field 2 as a varint and 26 is field 3 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and the loop continues. A false result ends the
                    // parse and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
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
                case 32: {
                    this.width = input.readUInt32();
                    break;
                }
                case 40: {
                    this.height = input.readUInt32();
                    break;
                }
                case 50: {
                    this.osVersion = input.readString();
                    break;
                }
                case 58: {
                    this.locale = input.readString();
                    break;
                }
                case 66: {
                    this.timezone = input.readString();
                    break;
                }
                case 74: {
                    this.carrier = input.readString();
                    break;
                }
                case 82: {
                    // Counts how many field-10 entries follow back to back, starting with the
                    // current one, without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.features == null ? 0 : this.features.length;
                    // Example: with 2 features held and 3 consecutive entries ahead, newArray has
                    // 5 slots. The copy fills slots 0 and 1. The loop reads slots 2 and 3, reading
                    // the next tag 82 after each. The last read fills slot 4 and leaves the
                    // following tag for the outer loop.
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.features, 0, newArray, 0, i);
                    }
                    // every element but the last is followed by the next element's tag
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    // The reference is replaced only after every read succeeds, so an IOException
                    // partway through the run leaves the old array in place.
                    this.features = newArray;
                    break;
                }
                case 90: {
                    this.appVersion = input.readString();
                    break;
                }
                case 96: {
                    this.dpi = input.readUInt32();
                    break;
                }
                case 104: {
                    this.density = input.readUInt32();
                    break;
                }
                case 114: {
                    this.manufacturer = input.readString();
                    break;
                }
                case 120: {
                    this.orientation = input.readUInt32();
                    break;
                }
                // Tags from 130 up take two bytes on the wire, but readTag returns each as a
                // single int, so the switch matches them like any other.
                case 130: {
                    this.networkType = input.readString();
                    break;
                }
                case 138: {
                    this.countryCode = input.readString();
                    break;
                }
                case 146: {
                    this.buildId = input.readString();
                    break;
                }
                case 154: {
                    this.serial = input.readString();
                    break;
                }
                // Tag 162 is field 20, length-delimited. readMessage reads the length prefix and
                // confines the nested parse to that many bytes.
                case 162: {
                    if (this.extraInfo == null) {
                        this.extraInfo = new ExtraInfo();
                    }
                    input.readMessage(this.extraInfo);
                    break;
                }
                case 168: {
                    this.memoryMb = input.readUInt32();
                    break;
                }
                case 176: {
                    this.storageMb = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a freshly cleared profile. Malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static DeviceProfile2 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceProfile2(), data);
    }

    public static DeviceProfile2 parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DeviceProfile2().mergeFrom(input);
    }
}
