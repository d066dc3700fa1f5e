/*
 * Carries a user's profile as a protobuf nano message: uint32 uid, sex, guildId and guildRole;
 * string account, name and guildName; and a nested ExtraInfo growInfo. writeTo and
 * computeSerializedSize walk the eight fields in field order under the same skip rules (0, "" or
 * null), so the cached size matches the written bytes. mergeFrom fills fields as their tags
 * appear, builds growInfo the first time it is seen and merges into it afterwards, and returns at
 * the end of the input. emptyArray yields one shared zero-length array for use as an empty
 * default.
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
 * Message with uid (1), account (2), name (3), sex (4), guildId (5), guildName (6), guildRole (7)
 * and growInfo (8).
 */
public final class ExtraDetail extends MessageNano {

    /**
     * volatile ensures the first, unlocked check in emptyArray sees a complete array.
     */
    private static volatile ExtraDetail[] _emptyArray;
    public int uid;
    public String account;
    public String name;
    public int sex;
    public int guildId;
    public String guildName;
    public int guildRole;
    public ExtraInfo growInfo;

    public static ExtraDetail[] emptyArray() {
        if (_emptyArray == null) {
            // The lock plus a second null test keeps threads that raced past the first check from
            // each making their own array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtraDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtraDetail() {
        this.clear();
    }

    public ExtraDetail clear() {
        this.uid = 0;
        this.account = "";
        this.name = "";
        this.sex = 0;
        this.guildId = 0;
        this.guildName = "";
        this.guildRole = 0;
        // growInfo starts null, unlike the strings, so readers must check it before use.
        this.growInfo = null;
        // -1 forces the next size query to recompute rather than reuse a stale size.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
        }
        if (!this.account.equals("")) {
            output.writeString(2, this.account);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        // A sex, guildId or guildRole of 0 is never written and reads back as 0, so 0 is the one
        // value that cannot be told apart from absence.
        if (this.sex != 0) {
            output.writeUInt32(4, this.sex);
        }
        if (this.guildId != 0) {
            output.writeUInt32(5, this.guildId);
        }
        if (!this.guildName.equals("")) {
            output.writeString(6, this.guildName);
        }
        if (this.guildRole != 0) {
            output.writeUInt32(7, this.guildRole);
        }
        // The nested message is written with a length prefix, so its own size is needed before its
        // bytes are written.
        if (this.growInfo != null) {
            output.writeMessage(8, this.growInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sex);
        }
        if (this.guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.guildId);
        }
        if (!this.guildName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.guildName);
        }
        if (this.guildRole != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.guildRole);
        }
        if (this.growInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.growInfo);
        }
        return size;
    }

    @Override
    public ExtraDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8, 32, 40 and 56 are varint fields 1, 4, 5 and 7; tags 18, 26 and 50 are
            // strings in fields 2, 3 and 6; tag 66 is field 8, length-delimited. For example,
            // guildName is (6 << 3) | 2 = 50.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uid = input.readUInt32();
                    break;
                case 18:
                    this.account = input.readString();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 32:
                    this.sex = input.readUInt32();
                    break;
                case 40:
                    this.guildId = input.readUInt32();
                    break;
                case 50:
                    this.guildName = input.readString();
                    break;
                case 56:
                    this.guildRole = input.readUInt32();
                    break;
                case 66:
                    // Reusing an existing growInfo means two field 8 records merge: the later
                    // record's scalars win and its arrays are appended.
                    if (this.growInfo == null) {
                        this.growInfo = new ExtraInfo();
                    }
                    input.readMessage(this.growInfo);
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ExtraDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtraDetail(), data);
    }
}
