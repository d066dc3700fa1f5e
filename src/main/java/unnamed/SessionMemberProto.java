/*
 * Encodes and decodes a session's id, creation time and member list with the nano protobuf
 * runtime. The two numbers are uint32 varints, left out when zero. Members form a repeated string
 * field, written as one field-3 entry per element. mergeFrom appends incoming members to the
 * current array rather than replacing it, and emptyArray hands out one shared zero-length array
 * for empty lists.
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
 * Message with sessionId (1), createTime (2) and members (3).
 */
public final class SessionMemberProto extends MessageNano {

    /**
     * volatile makes the array written inside the lock visible to threads that read it outside the
     * lock in emptyArray.
     */
    private static volatile SessionMemberProto[] _emptyArray;
    public int sessionId;
    public int createTime;
    public String[] members;

    public static SessionMemberProto[] emptyArray() {
        // Checked once without the lock for the common case and again inside it, so only one array
        // is made even if threads race.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SessionMemberProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public SessionMemberProto() {
        this.clear();
    }

    public SessionMemberProto clear() {
        this.sessionId = 0;
        this.createTime = 0;
        this.members = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.sessionId != 0) {
            output.writeUInt32(1, this.sessionId);
        }
        if (this.createTime != 0) {
            output.writeUInt32(2, this.createTime);
        }
        // An empty list writes nothing; two members write two separate field-3 entries.
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                output.writeString(3, this.members[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.sessionId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.sessionId);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createTime);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.members[i]);
            }
        }
        return size;
    }

    @Override
    public SessionMemberProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.sessionId = input.readUInt32();
                    break;
                case 16:
                    this.createTime = input.readUInt32();
                    break;
                case 26: {
                    // Counts how many field-3 tags follow in a row, the current one included, so
                    // the array grows once per run; for example, three members in a row give 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Starting i at the old length appends after members already read, so two
                    // separate runs of field 3 are concatenated.
                    int i = this.members == null ? 0 : this.members.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag to consume the next
                    // field-3 tag. The last is not, so the outer loop's readTag sees the tag after
                    // the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.members = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SessionMemberProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SessionMemberProto(), data);
    }
}
