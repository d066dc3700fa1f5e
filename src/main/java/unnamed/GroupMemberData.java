/*
 * Holds one group member's profile as a protobuf nano message and converts it to and from the
 * protobuf wire format. clear() puts every field at its proto3 default. writeTo and
 * computeSerializedSize skip exactly those defaults, so the computed size always matches the bytes
 * written. mergeFrom reads fields back by tag until the input ends, so a field left at "" or 0
 * looks the same on the wire as one never set.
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
 * Message with userAccount (1), sex (2), userNick (3), nickPinyin (4), role (5) and faceMd5 (6).
 */
public final class GroupMemberData extends MessageNano {

    /**
     * Shared zero-length array, created lazily with double-checked locking on the library-wide
     * lock; volatile lets threads that skip the lock see the finished array.
     */
    private static volatile GroupMemberData[] _emptyArray;
    public String userAccount;
    public int sex;
    public String userNick;
    public String nickPinyin;
    public int role;
    public String faceMd5;

    public static GroupMemberData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupMemberData[0];
                }
            }
        }
        return _emptyArray;
    }

    public GroupMemberData() {
        // Going through clear() means every String field starts non-null, which writeTo and
        // computeSerializedSize need because they call equals on those fields.
        this.clear();
    }

    public GroupMemberData clear() {
        this.userAccount = "";
        this.sex = 0;
        this.userNick = "";
        this.nickPinyin = "";
        this.role = 0;
        this.faceMd5 = "";
        // -1 tells MessageNano the cached serialized size is stale, so the next size request
        // recomputes it instead of reusing an old value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Precondition: the String fields must not be null here, since equals is called on each
        // one; empty strings and zero ints are left out of the output.
        if (!this.userAccount.equals("")) {
            output.writeString(1, this.userAccount);
        }
        if (this.sex != 0) {
            output.writeUInt32(2, this.sex);
        }
        if (!this.userNick.equals("")) {
            output.writeString(3, this.userNick);
        }
        if (!this.nickPinyin.equals("")) {
            output.writeString(4, this.nickPinyin);
        }
        if (this.role != 0) {
            output.writeUInt32(5, this.role);
        }
        if (!this.faceMd5.equals("")) {
            output.writeString(6, this.faceMd5);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every condition below mirrors one in writeTo; if one changes without the other, the
        // length prefix written for this message when nested no longer matches its bytes.
        int size = super.computeSerializedSize();
        if (!this.userAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userAccount);
        }
        if (this.sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sex);
        }
        if (!this.userNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userNick);
        }
        if (!this.nickPinyin.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.nickPinyin);
        }
        if (this.role != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.role);
        }
        if (!this.faceMd5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.faceMd5);
        }
        return size;
    }

    @Override
    public GroupMemberData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input. Each tag is (field number << 3) | wire type, so
            // 10 is field 1 as length-delimited (1<<3|2) and 16 is field 2 as varint (2<<3|0).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.userAccount = input.readString();
                    break;
                case 16:
                    this.sex = input.readUInt32();
                    break;
                case 26:
                    this.userNick = input.readString();
                    break;
                case 34:
                    this.nickPinyin = input.readString();
                    break;
                case 40:
                    this.role = input.readUInt32();
                    break;
                case 50:
                    this.faceMd5 = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and parsing continues; a false return, which the
                    // library gives for an end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GroupMemberData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GroupMemberData(), data);
    }
}
