/*
 * Holds one protobuf message of seven fields, three strings and four uint32 numbers, and converts
 * it to and from the wire format with the nano runtime. The constructor calls clear(), so every
 * string starts as "" and every number as 0. writeTo and computeSerializedSize test the same
 * fields in the same order and skip the same defaults. They must stay in step, because the
 * reported size is the length written in front of this message when it is nested. mergeFrom reads
 * tags until the input ends and overwrites only the fields it meets.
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
 * One gift serial the user holds.
 */
public final class GiftSerialProto extends MessageNano {
    /**
     * Built at most once, under the runtime's shared lazy-init lock. volatile lets the unlocked
     * first check in emptyArray see a fully built array.
     */
    private static volatile GiftSerialProto[] _emptyArray;
    public int giftPackageId;
    public int status;
    public String name;
    public String iconUrl;
    public String serialCode;
    public int exchangeBegin;
    public int exchangeEnd;

    /**
     * Returns the same zero-length array on every call after the first, so callers can hand out an
     * empty result without allocating.
     */
    public static GiftSerialProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GiftSerialProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GiftSerialProto() {
        clear();
    }

    /**
     * Setting cachedSize to -1 marks any earlier size as stale, so the next size request
     * recomputes it. Returning this lets calls be chained.
     */
    public GiftSerialProto clear() {
        giftPackageId = 0;
        status = 0;
        name = "";
        iconUrl = "";
        serialCode = "";
        exchangeBegin = 0;
        exchangeEnd = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A field holding 0 is not written, so a reader cannot tell 0 from absent. For example,
        // giftPackageId 300 writes tag byte 8 and then the varint bytes 0xAC 0x02, three bytes in
        // all.
        if (giftPackageId != 0) {
            output.writeUInt32(1, giftPackageId);
        }
        if (status != 0) {
            output.writeUInt32(2, status);
        }
        // The string fields must not be null: equals is called on them here and in
        // computeSerializedSize, so a null throws NullPointerException.
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (!iconUrl.equals("")) {
            output.writeString(4, iconUrl);
        }
        if (!serialCode.equals("")) {
            output.writeString(5, serialCode);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(6, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(7, exchangeEnd);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds tag bytes plus value bytes for each field writeTo would emit. For a name of "abc"
        // that is 1 tag byte, 1 length byte and 3 UTF-8 bytes, so 5 in total.
        int size = super.computeSerializedSize();
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, giftPackageId);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, status);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, iconUrl);
        }
        if (!serialCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, serialCode);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, exchangeEnd);
        }
        return size;
    }

    /**
     * Fields absent from the input keep their current values, so merging into a used instance
     * mixes old and new data. The parseFrom methods always start from a fresh instance.
     */
    @Override
    public GiftSerialProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left 3 bits, ORed with the wire type. So 8 is
            // field 1 as a varint (type 0) and 26 is field 3 as length-delimited (type 2). readTag
            // gives 0 once the input ends.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // readUInt32 keeps the raw 32 bits in a Java int, so values above 2147483647
                    // appear negative here but round-trip unchanged.
                    giftPackageId = input.readUInt32();
                    break;
                case 16:
                    status = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 34:
                    iconUrl = input.readString();
                    break;
                case 42:
                    serialCode = input.readString();
                    break;
                case 48:
                    exchangeBegin = input.readUInt32();
                    break;
                case 56:
                    exchangeEnd = input.readUInt32();
                    break;
                default:
                    // Any other field number or wire type is skipped. A false return, as for an
                    // end-group tag, stops parsing and keeps what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the whole array into a new instance. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GiftSerialProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftSerialProto(), data);
    }

    /**
     * Reads from the stream's current position until readTag gives 0.
     */
    public static GiftSerialProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftSerialProto().mergeFrom(input);
    }
}
