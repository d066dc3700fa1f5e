/*
 * Holds one guild member's fields and converts them to and from the protobuf nano wire format.
 * Callers set the public fields. MessageNano then asks computeSerializedSize for the length and
 * writeTo for the bytes. Both walk fields 1 to 15 in the same order and skip the same default
 * values, so they must always change together. mergeFrom reads tags until the input ends: it
 * overwrites scalars and strings, merges into the nested growInfo, and appends to the two id
 * arrays. clear runs from the constructor, so a fresh object starts with empty strings and arrays
 * rather than null.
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
 * Guild member record.
 */
public final class Owner extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray. It is volatile so a thread that sees
     * it non-null also sees the finished array.
     */
    private static volatile Owner[] _emptyArray;
    public int guildId;
    public int uid;
    public String name;
    public int role;
    public String account;
    public String remark;
    public String faceMd5;
    public int sex;
    public String pinyin;
    public int permissions;
    public int activeness;
    public ExtraInfo growInfo;
    public int[] ownedGroupIds;
    public int[] managedGroupIds;
    public String accountAlias;

    /**
     * Double-checked creation: the unlocked read skips the lock once the array exists, and the
     * second check under the library lock stops two threads from each creating one.
     */
    public static Owner[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Owner[0];
                }
            }
        }
        return _emptyArray;
    }

    public Owner() {
        clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent: 0, an empty string, a null message
     * or an empty array.
     */
    public Owner clear() {
        guildId = 0;
        uid = 0;
        name = "";
        role = 0;
        account = "";
        remark = "";
        faceMd5 = "";
        sex = 0;
        pinyin = "";
        permissions = 0;
        activeness = 0;
        growInfo = null;
        ownedGroupIds = WireFormatNano.EMPTY_INT_ARRAY;
        managedGroupIds = WireFormatNano.EMPTY_INT_ARRAY;
        accountAlias = "";
        // -1 marks the cached length as stale, so the next size query recomputes it instead of
        // reusing a length from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (guildId != 0) {
            output.writeUInt32(1, guildId);
        }
        if (uid != 0) {
            output.writeUInt32(2, uid);
        }
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (role != 0) {
            output.writeUInt32(4, role);
        }
        if (!account.equals("")) {
            output.writeString(5, account);
        }
        if (!remark.equals("")) {
            output.writeString(6, remark);
        }
        if (!faceMd5.equals("")) {
            output.writeString(7, faceMd5);
        }
        if (sex != 0) {
            output.writeUInt32(8, sex);
        }
        if (!pinyin.equals("")) {
            output.writeString(9, pinyin);
        }
        if (permissions != 0) {
            output.writeUInt32(10, permissions);
        }
        if (activeness != 0) {
            output.writeUInt32(11, activeness);
        }
        if (growInfo != null) {
            output.writeMessage(12, growInfo);
        }
        // Each element gets its own tag 13, the unpacked form, so three ids cost three tags;
        // mergeFrom reads this form under tag 104 and the packed form under tag 106.
        if (ownedGroupIds != null) {
            for (int element : ownedGroupIds) {
                output.writeUInt32(13, element);
            }
        }
        if (managedGroupIds != null) {
            for (int element : managedGroupIds) {
                output.writeUInt32(14, element);
            }
        }
        if (!accountAlias.equals("")) {
            output.writeString(15, accountAlias);
        }
        // Kept last so whatever the base class writes follows the known fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, guildId);
        }
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (role != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, role);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, account);
        }
        if (!remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, remark);
        }
        if (!faceMd5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, faceMd5);
        }
        if (sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, sex);
        }
        if (!pinyin.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, pinyin);
        }
        if (permissions != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, permissions);
        }
        if (activeness != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, activeness);
        }
        if (growInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, growInfo);
        }
        if (ownedGroupIds != null) {
            // Each id adds one tag byte plus its varint. For example, ids 5 and 300 add 1+1 and
            // 1+2, 5 bytes in all.
            for (int element : ownedGroupIds) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, element);
            }
        }
        if (managedGroupIds != null) {
            for (int element : managedGroupIds) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, element);
            }
        }
        if (!accountAlias.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, accountAlias);
        }
        return size;
    }

    @Override
    public Owner mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    guildId = input.readUInt32();
                    break;
                case 16:
                    uid = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 32:
                    role = input.readUInt32();
                    break;
                case 42:
                    account = input.readString();
                    break;
                case 50:
                    remark = input.readString();
                    break;
                case 58:
                    faceMd5 = input.readString();
                    break;
                case 64:
                    sex = input.readUInt32();
                    break;
                case 74:
                    pinyin = input.readString();
                    break;
                case 80:
                    permissions = input.readUInt32();
                    break;
                case 88:
                    activeness = input.readUInt32();
                    break;
                // Tag 98 is field 12. An existing growInfo is merged into rather than replaced, so
                // two occurrences combine.
                case 98:
                    if (growInfo == null) {
                        growInfo = new ExtraInfo();
                    }
                    input.readMessage(growInfo);
                    break;
                // Unpacked form of field 13. getRepeatedFieldArrayLength counts the run of
                // consecutive 104 tags starting here and rewinds, so one allocation holds them
                // all. For example, 2 held ids plus a run of 3 give an array of 5, with the old
                // two copied first.
                case 104: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                    int i = ownedGroupIds == null ? 0 : ownedGroupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ownedGroupIds, 0, newArray, 0, i);
                    }
                    // Each value but the last is followed by the next 104 tag, which is consumed
                    // here. The last value is read after the loop, so the tag following the run is
                    // left for the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    ownedGroupIds = newArray;
                    break;
                }
                case 106: {
                    // Packed form of field 13: a byte length, then untagged varints. The first
                    // pass counts the varints inside the pushed limit, then rewinds so the second
                    // pass can fill an array of exactly the right size.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = ownedGroupIds == null ? 0 : ownedGroupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ownedGroupIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    ownedGroupIds = newArray;
                    // Restores the enclosing limit only after every packed value has been read.
                    input.popLimit(limit);
                    break;
                }
                // Same two-form handling as field 13, here for managedGroupIds under tags 112
                // (unpacked) and 114 (packed).
                case 112: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                    int i = managedGroupIds == null ? 0 : managedGroupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(managedGroupIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    managedGroupIds = newArray;
                    break;
                }
                case 114: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = managedGroupIds == null ? 0 : managedGroupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(managedGroupIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    managedGroupIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 122:
                    accountAlias = input.readString();
                    break;
                default:
                    // Unknown tags are skipped so the rest of the message still parses. False
                    // means an end-group tag closed this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh Owner; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static Owner parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Owner(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag.
     */
    public static Owner parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Owner().mergeFrom(input);
    }
}
