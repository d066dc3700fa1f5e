/*
 * Encodes and decodes one protobuf nano chat message with 23 fields: unsigned ints, strings, byte
 * arrays and one repeated unsigned int list (field 19). clear sets scalars to 0, strings to empty
 * and byte fields to the shared empty arrays. writeTo and computeSerializedSize leave out any
 * field still at those defaults. mergeFrom reads tag by tag until end of input, overwriting
 * scalars and appending to field 19, which it accepts both as one value per tag and as packed.
 * writeTo emits field 19 only in the one-value-per-tag form.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with targetId (1), syncKey (2), msgType (3), subIndex (4), subType (5), receiverAccount
 * (6), senderAccount (7), content (8), senderName (9), receiverName (10), contentCategory (11),
 * contentIndex (12), sensitiveKey (13), thumbData (14), atDescriptionData (15), extraBytes (16),
 * extraInt1 (17), extraInt4 (18), extraIntArray (19), extraInt2 (20), extraInt3 (21), fromAccount
 * (22) and toAccount (23).
 */
public final class ImMessagePb extends MessageNano {
    /**
     * Every int field is sent as uint32, so a negative Java int goes out as its unsigned 32-bit
     * value and reads back as the same int.
     */
    public int targetId;
    public int syncKey;
    public int msgType;
    public int subIndex;
    public int subType;
    public String receiverAccount;
    public String senderAccount;
    public String content;
    public String senderName;
    public String receiverName;
    public int contentCategory;
    public int contentIndex;
    public String sensitiveKey;
    public byte[] thumbData;
    public byte[] atDescriptionData;
    public byte[] extraBytes;
    public int extraInt1;
    public int extraInt4;
    /**
     * After clear or parsing this is a real array, not null, though writeTo and the parser both
     * also accept null.
     */
    public int[] extraIntArray;
    public int extraInt2;
    public int extraInt3;
    public String fromAccount;
    public String toAccount;

    /**
     * Starts from clear(), so strings are empty rather than null and arrays are non-null.
     */
    public ImMessagePb() {
        this.clear();
    }

    /**
     * Byte fields share the empty arrays of WireFormatNano; writeTo compares them by content, so
     * any zero-length array counts as unset. A cachedSize of -1 forces the size to be recomputed.
     */
    public ImMessagePb clear() {
        this.targetId = 0;
        this.syncKey = 0;
        this.msgType = 0;
        this.subIndex = 0;
        this.subType = 0;
        this.receiverAccount = "";
        this.senderAccount = "";
        this.content = "";
        this.senderName = "";
        this.receiverName = "";
        this.contentCategory = 0;
        this.contentIndex = 0;
        this.sensitiveKey = "";
        this.thumbData = WireFormatNano.EMPTY_BYTES;
        this.atDescriptionData = WireFormatNano.EMPTY_BYTES;
        this.extraBytes = WireFormatNano.EMPTY_BYTES;
        this.extraInt1 = 0;
        this.extraInt4 = 0;
        this.extraIntArray = WireFormatNano.EMPTY_INT_ARRAY;
        this.extraInt2 = 0;
        this.extraInt3 = 0;
        this.fromAccount = "";
        this.toAccount = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields are written in field-number order from 1 to 23, each only when it differs from its
     * default, so a message with only content set encodes as a single field 8.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default for every uint32 field, so after a round trip an id of 0 cannot be
        // told apart from an absent one.
        if (this.targetId != 0) {
            output.writeUInt32(1, this.targetId);
        }
        if (this.syncKey != 0) {
            output.writeUInt32(2, this.syncKey);
        }
        if (this.msgType != 0) {
            output.writeUInt32(3, this.msgType);
        }
        if (this.subIndex != 0) {
            output.writeUInt32(4, this.subIndex);
        }
        if (this.subType != 0) {
            output.writeUInt32(5, this.subType);
        }
        // Strings are written only when non-empty; an empty receiver account sends nothing.
        if (!this.receiverAccount.equals("")) {
            output.writeString(6, this.receiverAccount);
        }
        if (!this.senderAccount.equals("")) {
            output.writeString(7, this.senderAccount);
        }
        if (!this.content.equals("")) {
            output.writeString(8, this.content);
        }
        if (!this.senderName.equals("")) {
            output.writeString(9, this.senderName);
        }
        if (!this.receiverName.equals("")) {
            output.writeString(10, this.receiverName);
        }
        if (this.contentCategory != 0) {
            output.writeUInt32(11, this.contentCategory);
        }
        if (this.contentIndex != 0) {
            output.writeUInt32(12, this.contentIndex);
        }
        if (!this.sensitiveKey.equals("")) {
            output.writeString(13, this.sensitiveKey);
        }
        // Arrays.equals compares contents, so a freshly allocated zero-length array is skipped
        // just like the shared empty one.
        if (!java.util.Arrays.equals(this.thumbData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(14, this.thumbData);
        }
        if (!java.util.Arrays.equals(this.atDescriptionData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(15, this.atDescriptionData);
        }
        if (!java.util.Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(16, this.extraBytes);
        }
        if (this.extraInt1 != 0) {
            output.writeUInt32(17, this.extraInt1);
        }
        if (this.extraInt4 != 0) {
            output.writeUInt32(18, this.extraInt4);
        }
        // Each element gets its own tag-19 entry (unpacked), zeros included: [0, 5] writes two
        // fields, although a scalar field above would drop a 0. An empty array writes nothing.
        if (this.extraIntArray != null && this.extraIntArray.length > 0) {
            for (int i = 0; i < this.extraIntArray.length; i++) {
                output.writeUInt32(19, this.extraIntArray[i]);
            }
        }
        if (this.extraInt2 != 0) {
            output.writeUInt32(20, this.extraInt2);
        }
        if (this.extraInt3 != 0) {
            output.writeUInt32(21, this.extraInt3);
        }
        if (!this.fromAccount.equals("")) {
            output.writeString(22, this.fromAccount);
        }
        if (!this.toAccount.equals("")) {
            output.writeString(23, this.toAccount);
        }
        super.writeTo(output);
    }

    /**
     * Repeats the writeTo tests in the same order; the output buffer is sized from this sum, so
     * the two must stay in step.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.targetId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.targetId);
        }
        if (this.syncKey != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.syncKey);
        }
        if (this.msgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.msgType);
        }
        if (this.subIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.subIndex);
        }
        if (this.subType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.subType);
        }
        if (!this.receiverAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.receiverAccount);
        }
        if (!this.senderAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.senderAccount);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.content);
        }
        if (!this.senderName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.senderName);
        }
        if (!this.receiverName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.receiverName);
        }
        if (this.contentCategory != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.contentCategory);
        }
        if (this.contentIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.contentIndex);
        }
        if (!this.sensitiveKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.sensitiveKey);
        }
        if (!java.util.Arrays.equals(this.thumbData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(14, this.thumbData);
        }
        if (!java.util.Arrays.equals(this.atDescriptionData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(15, this.atDescriptionData);
        }
        if (!java.util.Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(16, this.extraBytes);
        }
        if (this.extraInt1 != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17, this.extraInt1);
        }
        if (this.extraInt4 != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18, this.extraInt4);
        }
        // Adds one tag plus varint per element, matching the unpacked form that writeTo emits.
        if (this.extraIntArray != null && this.extraIntArray.length > 0) {
            for (int i = 0; i < this.extraIntArray.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(19, this.extraIntArray[i]);
            }
        }
        if (this.extraInt2 != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.extraInt2);
        }
        if (this.extraInt3 != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(21, this.extraInt3);
        }
        if (!this.fromAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.fromAccount);
        }
        if (!this.toAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.toAccount);
        }
        return size;
    }

    /**
     * Each tag is field number << 3 | wire type: 8 is field 1 as a varint, 50 is field 6
     * length-delimited. Tag 0 means end of input.
     */
    @Override
    public ImMessagePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.targetId = input.readUInt32();
                    break;
                case 16:
                    this.syncKey = input.readUInt32();
                    break;
                case 24:
                    this.msgType = input.readUInt32();
                    break;
                case 32:
                    this.subIndex = input.readUInt32();
                    break;
                case 40:
                    this.subType = input.readUInt32();
                    break;
                case 50:
                    this.receiverAccount = input.readString();
                    break;
                case 58:
                    this.senderAccount = input.readString();
                    break;
                case 66:
                    this.content = input.readString();
                    break;
                case 74:
                    this.senderName = input.readString();
                    break;
                case 82:
                    this.receiverName = input.readString();
                    break;
                case 88:
                    this.contentCategory = input.readUInt32();
                    break;
                case 96:
                    this.contentIndex = input.readUInt32();
                    break;
                case 106:
                    this.sensitiveKey = input.readString();
                    break;
                case 114:
                    this.thumbData = input.readBytes();
                    break;
                case 122:
                    this.atDescriptionData = input.readBytes();
                    break;
                // Tag 130 is field 16 with wire type 2 (16 << 3 | 2); from here on, tags exceed
                // 127 and take two bytes on the wire.
                case 130:
                    this.extraBytes = input.readBytes();
                    break;
                case 136:
                    this.extraInt1 = input.readUInt32();
                    break;
                case 144:
                    this.extraInt4 = input.readUInt32();
                    break;
                // Field 19 as consecutive unpacked entries: getRepeatedFieldArrayLength counts how
                // many tag-152 entries follow in a row and then rewinds, and the new values are
                // appended after any already parsed.
                case 152: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 152);
                    // A null array counts as length 0, so nothing is copied and the new values
                    // fill from index 0.
                    int i = this.extraIntArray == null ? 0 : this.extraIntArray.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extraIntArray, 0, newArray, 0, i);
                    }
                    // Each value except the last is followed by reading the next tag, which is
                    // known to be 152; the last value leaves the following tag to the outer loop.
                    // Example: an existing length of 2 and three entries give a new array of 5,
                    // with i = 2 and 3 in the loop and index 4 read after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.extraIntArray = newArray;
                    break;
                }
                // Tag 154 is field 19 with wire type 2, the packed encoding; its values are
                // appended to the array the same way as those of tag 152.
                case 154: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    // A first pass counts the varints up to the limit without storing them, then
                    // rewinds so they can be read again into an array of exact size. A 3-byte
                    // payload holding 1 (one byte) and 300 (two bytes) counts 2.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    // Same append rule as tag 152: earlier elements keep their places at the
                    // front.
                    int i = this.extraIntArray == null ? 0 : this.extraIntArray.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extraIntArray, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.extraIntArray = newArray;
                    // Restores the enclosing limit so the outer loop can read past this field.
                    input.popLimit(limit);
                    break;
                }
                case 160:
                    this.extraInt2 = input.readUInt32();
                    break;
                case 168:
                    this.extraInt3 = input.readUInt32();
                    break;
                case 178:
                    this.fromAccount = input.readString();
                    break;
                case 186:
                    this.toAccount = input.readString();
                    break;
                // Unknown or wrongly typed tags are skipped; a false result from parseUnknownField
                // returns with the fields read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array; malformed data raises InvalidProtocolBufferNanoException.
     */
    public static ImMessagePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImMessagePb(), data);
    }
}
