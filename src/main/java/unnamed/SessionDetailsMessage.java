/*
 * Holds nineteen numbered fields (counts, flags, strings, three repeated string lists and two
 * nested messages) and converts them to and from the nano protobuf wire format. The constructor
 * runs clear, which sets the defaults that writeTo relies on. Scalars and strings in fields 1 to
 * 13 are always written, fields 15 to 18 only when non-default, and the two nested messages only
 * when non-null. computeSerializedSize repeats each of these conditions so the size matches the
 * written bytes. mergeFrom overwrites scalars, merges nested messages and appends to the string
 * lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SessionDetailsMessage extends MessageNano {

    private static volatile SessionDetailsMessage[] _emptyArray;

    /**
     * Double-checked locking on the shared InternalNano lock: the unlocked check avoids locking
     * once the array exists, and the locked check keeps a second thread from creating another.
     */
    public static SessionDetailsMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SessionDetailsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public ExtraDetail extraDetail;
    public int fifthCount;
    public String title;
    public String subtitle;
    public String[] tagListA;
    public String[] tagListB;
    public int tenthCount;
    public int eleventhCount;
    public boolean twelfthFlag;
    public String label;
    public String[] tagListC;
    public int fifteenthCount;
    public boolean sixteenthFlag;
    public int seventeenthCount;
    public int eighteenthCount;
    public BaseInfo sessionInfo;

    public SessionDetailsMessage() {
        clear();
    }

    /**
     * cachedSize -1 marks the size as not yet computed. The lists start as the shared empty string
     * array, so the length checks in writeTo see zero entries. title, subtitle and label start
     * empty because they are encoded without a null check.
     */
    public SessionDetailsMessage clear() {
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        extraDetail = null;
        fifthCount = 0;
        title = "";
        subtitle = "";
        tagListA = WireFormatNano.EMPTY_STRING_ARRAY;
        tagListB = WireFormatNano.EMPTY_STRING_ARRAY;
        tenthCount = 0;
        eleventhCount = 0;
        twelfthFlag = false;
        label = "";
        tagListC = WireFormatNano.EMPTY_STRING_ARRAY;
        fifteenthCount = 0;
        sixteenthFlag = false;
        seventeenthCount = 0;
        eighteenthCount = 0;
        sessionInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(1, firstCount);
        output.writeUInt32(2, secondCount);
        output.writeUInt32(3, thirdCount);
        if (extraDetail != null) {
            output.writeMessage(4, extraDetail);
        }
        output.writeUInt32(5, fifthCount);
        output.writeString(6, title);
        output.writeString(7, subtitle);
        // Each non-null list element is written as a separate entry carrying the list's field
        // number; null elements are skipped and do not appear when decoded.
        if (tagListA != null && tagListA.length > 0) {
            for (int i = 0; i < tagListA.length; i++) {
                String element = tagListA[i];
                if (element != null) {
                    output.writeString(8, element);
                }
            }
        }
        if (tagListB != null && tagListB.length > 0) {
            for (int i = 0; i < tagListB.length; i++) {
                String element = tagListB[i];
                if (element != null) {
                    output.writeString(9, element);
                }
            }
        }
        output.writeUInt32(10, tenthCount);
        output.writeUInt32(11, eleventhCount);
        output.writeBool(12, twelfthFlag);
        output.writeString(13, label);
        if (tagListC != null && tagListC.length > 0) {
            for (int i = 0; i < tagListC.length; i++) {
                String element = tagListC[i];
                if (element != null) {
                    output.writeString(14, element);
                }
            }
        }
        // From field 15 on, a 0 or false value is left out of the output entirely, so a decoder
        // keeps its default; fields 1 to 13 are written even when 0.
        if (fifteenthCount != 0) {
            output.writeUInt32(15, fifteenthCount);
        }
        if (sixteenthFlag != false) {
            output.writeBool(16, sixteenthFlag);
        }
        if (seventeenthCount != 0) {
            output.writeUInt32(17, seventeenthCount);
        }
        if (eighteenthCount != 0) {
            output.writeUInt32(18, eighteenthCount);
        }
        if (sessionInfo != null) {
            output.writeMessage(19, sessionInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
                firstCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
                secondCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
                thirdCount);
        if (extraDetail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4,
                    extraDetail);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(5,
                fifthCount);
        size += CodedOutputByteBufferNano.computeStringSize(6, title);
        size += CodedOutputByteBufferNano.computeStringSize(7, subtitle);
        // Adds one tag byte per non-null element because fields 8, 9 and 14 all fit a one-byte
        // tag. Example: tagListA {"x", "yz"} adds (1+1)+(1+2)=5 data bytes plus 2 tag bytes, 7 in
        // all.
        if (tagListA != null && tagListA.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tagListA.length; i++) {
                String element = tagListA[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (tagListB != null && tagListB.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tagListB.length; i++) {
                String element = tagListB[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(10,
                tenthCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(11,
                eleventhCount);
        size += CodedOutputByteBufferNano.computeBoolSize(12,
                twelfthFlag);
        size += CodedOutputByteBufferNano.computeStringSize(13, label);
        if (tagListC != null && tagListC.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tagListC.length; i++) {
                String element = tagListC[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        // Field 15's tag (120) still fits one byte, but fields 16 to 19 give tags of 128 and
        // above, which take two bytes. So fifteenthCount 5 costs 2 bytes while a true
        // sixteenthFlag costs 3.
        if (fifteenthCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15,
                    fifteenthCount);
        }
        if (sixteenthFlag != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(16,
                    sixteenthFlag);
        }
        if (seventeenthCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17,
                    seventeenthCount);
        }
        if (eighteenthCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18,
                    eighteenthCount);
        }
        if (sessionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19,
                    sessionInfo);
        }
        return size;
    }

    @Override
    public SessionDetailsMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Each tag is the field number times 8 plus the wire type: 34 is field 4 length-delimited,
        // 40 is field 5 as a varint and 128 is field 16 as a varint. readTag returns the decoded
        // value, so the cases compare plain numbers even where the tag takes two bytes on the
        // wire. Unknown tags are skipped by parseUnknownField, and its false result or tag 0 ends
        // the loop.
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
                case 8: {
                    firstCount = input.readUInt32();
                    break;
                }
                case 16: {
                    secondCount = input.readUInt32();
                    break;
                }
                case 24: {
                    thirdCount = input.readUInt32();
                    break;
                }
                // Reuses an existing extraDetail so that repeated field-4 entries merge into one
                // instance.
                case 34: {
                    if (extraDetail == null) {
                        extraDetail = new ExtraDetail();
                    }
                    input.readMessage(extraDetail);
                    break;
                }
                case 40: {
                    fifthCount = input.readUInt32();
                    break;
                }
                case 50: {
                    title = input.readString();
                    break;
                }
                case 58: {
                    subtitle = input.readString();
                    break;
                }
                // getRepeatedFieldArrayLength counts the run of back-to-back field-8 entries
                // starting at the current one, without consuming input. New strings go after the
                // existing ones. Inside the loop, readTag consumes the field-8 tag before the next
                // string; the final string is read without its following tag, which is left for
                // the outer readTag. Example: a tagListA of length 1 and a run of 2 give a 3-slot
                // array, with slot 1 filled in the loop and slot 2 after it.
                case 66: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 66);
                    int i = tagListA == null ? 0 : tagListA.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tagListA, 0,
                                newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // For the last repeated element, we don't need to
                    // consume
                    // the tag
                    // of the next element.
                    newArray[i] = input.readString();
                    tagListA = newArray;
                    break;
                }
                // Same append logic as tagListA, for field 9, with the run counted against tag 74.
                case 74: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                    int i = tagListB == null ? 0 : tagListB.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tagListB, 0,
                                newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // For the last repeated element, we don't need to
                    // consume
                    // the tag
                    // of the next element.
                    newArray[i] = input.readString();
                    tagListB = newArray;
                    break;
                }
                case 80: {
                    tenthCount = input.readUInt32();
                    break;
                }
                case 88: {
                    eleventhCount = input.readUInt32();
                    break;
                }
                case 96: {
                    twelfthFlag = input.readBool();
                    break;
                }
                case 106: {
                    label = input.readString();
                    break;
                }
                // Same append logic for field 14, with the run counted against tag 114.
                case 114: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 114);
                    int i = tagListC == null ? 0 : tagListC.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tagListC, 0,
                                newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // For the last repeated element, we don't need to
                    // consume
                    // the tag
                    // of the next element.
                    newArray[i] = input.readString();
                    tagListC = newArray;
                    break;
                }
                case 120: {
                    fifteenthCount = input.readUInt32();
                    break;
                }
                case 128: {
                    sixteenthFlag = input.readBool();
                    break;
                }
                case 136: {
                    seventeenthCount = input.readUInt32();
                    break;
                }
                case 144: {
                    eighteenthCount = input.readUInt32();
                    break;
                }
                // Tag 154 is field 19 length-delimited (19*8+2); an existing sessionInfo is reused
                // so that repeats merge.
                case 154: {
                    if (sessionInfo == null) {
                        sessionInfo = new BaseInfo();
                    }
                    input.readMessage(sessionInfo);
                    break;
                }
            }
        }
    }

    /**
     * Builds a new instance and merges the whole array into it; the stream overload below reads
     * until tag 0 or until parseUnknownField returns false.
     */
    public static SessionDetailsMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SessionDetailsMessage(),
                data);
    }

    public static SessionDetailsMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new SessionDetailsMessage().mergeFrom(input);
    }
}
