/*
 * Holds a three-field protobuf message and converts it to and from the nano wire format. isAdmin
 * is a uint32 number, not a boolean, so any nonzero value is written and read back as it is. Zero
 * numbers and an empty account are left off the wire, and mergeFrom overwrites only the fields the
 * input carries.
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
 * Message with uid (1), isAdmin (2) and account (3).
 */
public final class GroupAdminMemberPb extends MessageNano {

    /**
     * Lazily created once under the runtime's shared lock. volatile lets emptyArray's unlocked
     * check see the finished array.
     */
    private static volatile GroupAdminMemberPb[] _emptyArray;
    public int uid;
    public int isAdmin;
    public String account;

    public static GroupAdminMemberPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupAdminMemberPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public GroupAdminMemberPb() {
        this.clear();
    }

    /**
     * Setting cachedSize to -1 discards any size computed for the old contents.
     */
    public GroupAdminMemberPb clear() {
        this.uid = 0;
        this.isAdmin = 0;
        this.account = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
        }
        // An isAdmin of 1 writes tag byte 16 and then the byte 1, two bytes in all. An isAdmin of
        // 0 writes nothing.
        if (this.isAdmin != 0) {
            output.writeUInt32(2, this.isAdmin);
        }
        // account must not be null, since equals is called on it here and when sizing.
        if (!this.account.equals("")) {
            output.writeString(3, this.account);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo's tests exactly. For uid 1, isAdmin 1 and an empty account this
        // returns 4.
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
        }
        if (this.isAdmin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.isAdmin);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.account);
        }
        return size;
    }

    @Override
    public GroupAdminMemberPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 16 is field 2 as a varint (2<<3|0). Tag 26 is field 3 as length-delimited
            // (3<<3|2).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uid = input.readUInt32();
                    break;
                case 16:
                    this.isAdmin = input.readUInt32();
                    break;
                case 26:
                    this.account = input.readString();
                    break;
                default:
                    // With no break, control falls to the end of the switch, which has the same
                    // effect and loops to the next tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Only the byte-array form exists here. It parses the whole array into a new instance.
     */
    public static GroupAdminMemberPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupAdminMemberPb(), data);
    }
}
