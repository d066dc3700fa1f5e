/*
 * Protobuf-nano contact record with eight string fields, two uint32 fields, one uint64 field and
 * an optional ExtraInfo sub-message. Each string defaults to "" and each number to 0, and a field
 * holding that default is left off the wire; growInfo is written only when it is not null. writeTo
 * and computeSerializedSize run the same twelve tests in the same field order, which keeps
 * MessageNano's cached size in step with the bytes written. In mergeFrom, a repeated scalar or
 * string field overwrites the earlier value, while repeated growInfo occurrences are merged into
 * one object.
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
 * Message with account (1), nickname (2), sortOrder (3), faceUrl (4), defaultName (5), type (6),
 * timestamp (7), remark (8), customFace (9), extraInfo (10), growInfo (11) and pinyinName (12).
 */
public final class ContactItem extends MessageNano {

    /**
     * A single shared zero-length array, created lazily under the library's lock and published
     * through the volatile field.
     */
    private static volatile ContactItem[] _emptyArray;
    public String account;
    public String nickname;
    /**
     * Sent as uint32: a negative Java int travels as its unsigned 32-bit value and reads back as
     * the same negative int.
     */
    public int sortOrder;
    public String faceUrl;
    public String defaultName;
    public int type;
    /**
     * A uint64 held in a Java long: values above Long.MAX_VALUE arrive as negative longs.
     */
    public long timestamp;
    public String remark;
    public String customFace;
    public String extraInfo;
    public ExtraInfo growInfo;
    public String pinyinName;

    public static ContactItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContactItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public ContactItem() {
        this.clear();
    }

    public ContactItem clear() {
        // String fields must not be null when this message is serialized, since writeTo and
        // computeSerializedSize call equals on each of them; clear starts them all as "".
        this.account = "";
        this.nickname = "";
        this.sortOrder = 0;
        this.faceUrl = "";
        this.defaultName = "";
        this.type = 0;
        this.timestamp = 0L;
        this.remark = "";
        this.customFace = "";
        this.extraInfo = "";
        // growInfo is the only field that may be null, and null means absent.
        this.growInfo = null;
        this.pinyinName = "";
        // -1 marks the cached size as unknown, so the next size request recomputes it after clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.account.equals("")) {
            output.writeString(1, this.account);
        }
        if (!this.nickname.equals("")) {
            output.writeString(2, this.nickname);
        }
        if (this.sortOrder != 0) {
            output.writeUInt32(3, this.sortOrder);
        }
        if (!this.faceUrl.equals("")) {
            output.writeString(4, this.faceUrl);
        }
        if (!this.defaultName.equals("")) {
            output.writeString(5, this.defaultName);
        }
        if (this.type != 0) {
            output.writeUInt32(6, this.type);
        }
        // Because 0L is the unset value, a timestamp of 0 cannot be told apart from a missing one
        // after parsing.
        if (this.timestamp != 0L) {
            output.writeUInt64(7, this.timestamp);
        }
        if (!this.remark.equals("")) {
            output.writeString(8, this.remark);
        }
        if (!this.customFace.equals("")) {
            output.writeString(9, this.customFace);
        }
        if (!this.extraInfo.equals("")) {
            output.writeString(10, this.extraInfo);
        }
        // growInfo is written even when all of its own fields are defaults, giving an empty-bodied
        // field 11, so its presence survives a round trip.
        if (this.growInfo != null) {
            output.writeMessage(11, this.growInfo);
        }
        if (!this.pinyinName.equals("")) {
            output.writeString(12, this.pinyinName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each check below must match its counterpart in writeTo, or the cached size will disagree
        // with the output.
        int size = super.computeSerializedSize();
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.account);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
        }
        if (this.sortOrder != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.sortOrder);
        }
        if (!this.faceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.faceUrl);
        }
        if (!this.defaultName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.defaultName);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.timestamp);
        }
        if (!this.remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.remark);
        }
        if (!this.customFace.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.customFace);
        }
        if (!this.extraInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.extraInfo);
        }
        if (this.growInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.growInfo);
        }
        if (!this.pinyinName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.pinyinName);
        }
        return size;
    }

    @Override
    public ContactItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by 3, OR the wire type. Strings and
            // growInfo use type 2 (10 = 1 << 3 | 2, 90 = 11 << 3 | 2); sortOrder, type and
            // timestamp use type 0 (24 = 3 << 3, 48 = 6 << 3, 56 = 7 << 3).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.account = input.readString();
                    break;
                case 18:
                    this.nickname = input.readString();
                    break;
                case 24:
                    this.sortOrder = input.readUInt32();
                    break;
                case 34:
                    this.faceUrl = input.readString();
                    break;
                case 42:
                    this.defaultName = input.readString();
                    break;
                case 48:
                    this.type = input.readUInt32();
                    break;
                case 56:
                    this.timestamp = input.readUInt64();
                    break;
                case 66:
                    this.remark = input.readString();
                    break;
                case 74:
                    this.customFace = input.readString();
                    break;
                case 82:
                    this.extraInfo = input.readString();
                    break;
                case 90:
                    // A second field-11 occurrence merges into the existing ExtraInfo instead of
                    // replacing it.
                    if (this.growInfo == null) {
                        this.growInfo = new ExtraInfo();
                    }
                    input.readMessage(this.growInfo);
                    break;
                case 98:
                    this.pinyinName = input.readString();
                    break;
                default:
                    // Unknown fields are skipped without being kept; a false return (an end-group
                    // tag) ends parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; ContactConverter catches it
     * there to skip a single sync item rather than the whole batch.
     */
    public static ContactItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContactItem(), data);
    }
}
