/*
 * Nano protobuf message that wraps an InterestGroupInfoPb with the group's creation time, number,
 * name pinyin, game id, own group card and city. Each field is written only when it differs from
 * its default, and computeSerializedSize adds up exactly the fields that writeTo emits. mergeFrom
 * decodes tags back into fields and skips unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with info (1), createTime (2), groupNumber (3), groupNamePinyin (4), groupGameId (5),
 * myGroupCard (6) and groupCity (7).
 */
public final class InterestGroupExtendedPb extends MessageNano {
    public InterestGroupInfoPb info;
    public int createTime;
    public int groupNumber;
    public String groupNamePinyin;
    public int groupGameId;
    public String myGroupCard;
    public String groupCity;

    public InterestGroupExtendedPb() {
        this.clear();
    }

    public InterestGroupExtendedPb clear() {
        this.info = null;
        this.createTime = 0;
        this.groupNumber = 0;
        // Strings start as "" rather than null. writeTo and computeSerializedSize call equals on
        // them, so setting one to null makes both throw NullPointerException.
        this.groupNamePinyin = "";
        this.groupGameId = 0;
        this.myGroupCard = "";
        this.groupCity = "";
        // -1 tells MessageNano that the size must be computed again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.info != null) {
            output.writeMessage(1, this.info);
        }
        if (this.createTime != 0) {
            output.writeUInt32(2, this.createTime);
        }
        if (this.groupNumber != 0) {
            output.writeUInt32(3, this.groupNumber);
        }
        // An empty string is not written, so after parsing it cannot be told from an unset field.
        if (!this.groupNamePinyin.equals("")) {
            output.writeString(4, this.groupNamePinyin);
        }
        if (this.groupGameId != 0) {
            output.writeUInt32(5, this.groupGameId);
        }
        if (!this.myGroupCard.equals("")) {
            output.writeString(6, this.myGroupCard);
        }
        if (!this.groupCity.equals("")) {
            output.writeString(7, this.groupCity);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test the same conditions as writeTo, field by field. Otherwise the length prefix
        // that an enclosing message writes for this one will not match its bytes.
        int size = super.computeSerializedSize();
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createTime);
        }
        if (this.groupNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.groupNumber);
        }
        if (!this.groupNamePinyin.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.groupNamePinyin);
        }
        if (this.groupGameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.groupGameId);
        }
        if (!this.myGroupCard.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.myGroupCard);
        }
        if (!this.groupCity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.groupCity);
        }
        return size;
    }

    @Override
    public InterestGroupExtendedPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. Strings and the nested message
            // use type 2, so field 4 gives 4*8+2 = 34. The unsigned ints use type 0, so field 5
            // gives 40.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second info field merges into the first rather than replacing it.
                    if (this.info == null) {
                        this.info = new InterestGroupInfoPb();
                    }
                    input.readMessage(this.info);
                    break;
                case 16:
                    // readUInt32 keeps the raw 32 bits, so a value above 2147483647 lands here as
                    // a negative int.
                    this.createTime = input.readUInt32();
                    break;
                case 24:
                    this.groupNumber = input.readUInt32();
                    break;
                case 34:
                    this.groupNamePinyin = input.readString();
                    break;
                case 40:
                    this.groupGameId = input.readUInt32();
                    break;
                case 50:
                    this.myGroupCard = input.readString();
                    break;
                case 58:
                    this.groupCity = input.readString();
                    break;
                default:
                    // Unknown fields are skipped. A false result ends the parse and returns what
                    // was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static InterestGroupExtendedPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new InterestGroupExtendedPb(), data);
    }
}
