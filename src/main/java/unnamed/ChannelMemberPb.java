/*
 * Holds a protobuf nano message of a member's uid, account and nickname, written and read in field
 * order 1 to 3. Fields at their cleared defaults, 0 and the empty string, are left out by both
 * writeTo and computeSerializedSize, and mergeFrom leaves a field that is absent from the input at
 * that default.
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
 * Message with uid (1), account (2) and nickName (3).
 */
public final class ChannelMemberPb extends MessageNano {

    /**
     * One shared zero-length array, created under the library's lazy-init lock; volatile lets the
     * unlocked first check see an array that was fully published.
     */
    private static volatile ChannelMemberPb[] _emptyArray;
    public int uid;
    public String account;
    public String nickName;

    public static ChannelMemberPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelMemberPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChannelMemberPb() {
        this.clear();
    }

    public ChannelMemberPb clear() {
        this.uid = 0;
        this.account = "";
        this.nickName = "";
        // -1 forces the serialized size to be recomputed on the next size query.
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
        if (!this.nickName.equals("")) {
            output.writeString(3, this.nickName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            // Example: uid 150 costs one tag byte plus two varint bytes, 3 in all, and an account
            // "abc" adds a tag byte, a length byte and three bytes, 5 more.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        if (!this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
        }
        return size;
    }

    @Override
    public ChannelMemberPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 8 is field 1 as a varint, and 18 and 26 are fields 2 and 3, length-delimited; a
            // field seen again overwrites the earlier value.
            int tag = input.readTag();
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
                    this.nickName = input.readString();
                    break;
                default:
                    // Unknown fields are skipped, and a false result, such as an end-group tag,
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ChannelMemberPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelMemberPb(), data);
    }
}
