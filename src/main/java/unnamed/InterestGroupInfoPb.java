/*
 * Nano protobuf message for an interest group's basic record: id, name, portrait md5, member count
 * and limit, owner account, description, game name, location code and type. It writes only
 * non-default fields, sizes them the same way, and parses tags back into fields.
 * InterestGroupExtendedPb carries it as its field 1, and emptyArray hands out one shared
 * zero-length array.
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
 * Message with groupId (1), groupName (2), portraitMd5 (3), groupMemCount (4), groupMemCountLimit
 * (5), groupOwnerAccount (6), groupDesc (7), groupGameName (8), groupLocationCode (9) and groupType
 * (10).
 */
public final class InterestGroupInfoPb extends MessageNano {

    /**
     * Created on first use by emptyArray. It is volatile so that a thread which sees it non-null
     * also sees the finished array.
     */
    private static volatile InterestGroupInfoPb[] _emptyArray;
    public int groupId;
    public String groupName;
    public String portraitMd5;
    public int groupMemCount;
    public int groupMemCountLimit;
    public String groupOwnerAccount;
    public String groupDesc;
    public String groupGameName;
    public String groupLocationCode;
    public int groupType;

    /**
     * Double-checked locking on InternalNano.LAZY_INIT_LOCK. The outer check avoids taking the
     * lock once the array exists. The inner check stops two threads that both saw null from each
     * creating an array. Every call after the first returns the same instance.
     */
    public static InterestGroupInfoPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new InterestGroupInfoPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public InterestGroupInfoPb() {
        this.clear();
    }

    public InterestGroupInfoPb clear() {
        this.groupId = 0;
        // String fields default to "" because writeTo and computeSerializedSize call equals on
        // them; a null here would throw NullPointerException.
        this.groupName = "";
        this.portraitMd5 = "";
        this.groupMemCount = 0;
        this.groupMemCountLimit = 0;
        this.groupOwnerAccount = "";
        this.groupDesc = "";
        this.groupGameName = "";
        this.groupLocationCode = "";
        this.groupType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero ids, counts and type are not written, so a group id of 0 reads back the same as no
        // id.
        if (this.groupId != 0) {
            output.writeUInt32(1, this.groupId);
        }
        if (!this.groupName.equals("")) {
            output.writeString(2, this.groupName);
        }
        if (!this.portraitMd5.equals("")) {
            output.writeString(3, this.portraitMd5);
        }
        if (this.groupMemCount != 0) {
            output.writeUInt32(4, this.groupMemCount);
        }
        if (this.groupMemCountLimit != 0) {
            output.writeUInt32(5, this.groupMemCountLimit);
        }
        if (!this.groupOwnerAccount.equals("")) {
            output.writeString(6, this.groupOwnerAccount);
        }
        if (!this.groupDesc.equals("")) {
            output.writeString(7, this.groupDesc);
        }
        if (!this.groupGameName.equals("")) {
            output.writeString(8, this.groupGameName);
        }
        if (!this.groupLocationCode.equals("")) {
            output.writeString(9, this.groupLocationCode);
        }
        if (this.groupType != 0) {
            output.writeUInt32(10, this.groupType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Keep these conditions identical to writeTo, because this size feeds the length prefix an
        // enclosing message writes before these bytes.
        int size = super.computeSerializedSize();
        if (this.groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.groupId);
        }
        if (!this.groupName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
        }
        if (!this.portraitMd5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.portraitMd5);
        }
        if (this.groupMemCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.groupMemCount);
        }
        if (this.groupMemCountLimit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.groupMemCountLimit);
        }
        if (!this.groupOwnerAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.groupOwnerAccount);
        }
        if (!this.groupDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.groupDesc);
        }
        if (!this.groupGameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.groupGameName);
        }
        if (!this.groupLocationCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.groupLocationCode);
        }
        if (this.groupType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.groupType);
        }
        return size;
    }

    @Override
    public InterestGroupInfoPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. Varint fields 1, 4, 5 and 10
            // give 8, 32, 40 and 80. String fields 2, 3 and 6 to 9 give 18, 26, and 50 to 74 in
            // steps of 8. Tag 0 means the input is used up.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // The unsigned value is kept as raw bits, so ids or counts above 2147483647
                    // come out negative.
                    this.groupId = input.readUInt32();
                    break;
                case 18:
                    this.groupName = input.readString();
                    break;
                case 26:
                    this.portraitMd5 = input.readString();
                    break;
                case 32:
                    this.groupMemCount = input.readUInt32();
                    break;
                case 40:
                    this.groupMemCountLimit = input.readUInt32();
                    break;
                case 50:
                    this.groupOwnerAccount = input.readString();
                    break;
                case 58:
                    this.groupDesc = input.readString();
                    break;
                case 66:
                    this.groupGameName = input.readString();
                    break;
                case 74:
                    this.groupLocationCode = input.readString();
                    break;
                case 80:
                    this.groupType = input.readUInt32();
                    break;
                default:
                    // Skips fields this message does not know. A false result stops parsing and
                    // returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a fresh message and merges the whole array into it; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static InterestGroupInfoPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new InterestGroupInfoPb(), data);
    }
}
