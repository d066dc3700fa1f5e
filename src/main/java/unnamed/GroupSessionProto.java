/*
 * Represents a group session as its member list plus a group id, encoded as a protobuf nano
 * message. writeTo and computeSerializedSize walk members in the same order with the same null
 * skips, so the computed size matches the output. mergeFrom appends each run of incoming members
 * to the existing array and keeps the last groupId read; unknown fields are skipped.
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
 * Message with members (1) and groupId (2).
 */
public final class GroupSessionProto extends MessageNano {

    /**
     * Lazily created shared empty array, built once under the library lock and returned from then
     * on.
     */
    private static volatile GroupSessionProto[] _emptyArray;
    public SessionMemberProto[] members;
    public int groupId;

    public static GroupSessionProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupSessionProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GroupSessionProto() {
        this.clear();
    }

    public GroupSessionProto clear() {
        // Starts as SessionMemberProto's shared empty array, so members is non-null after clear().
        this.members = SessionMemberProto.emptyArray();
        this.groupId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Members are written in array order, each as its own tag-10 record; null entries are
        // dropped.
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                SessionMemberProto element = this.members[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.groupId != 0) {
            output.writeUInt32(2, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                SessionMemberProto element = this.members[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.groupId);
        }
        return size;
    }

    @Override
    public GroupSessionProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1, length-delimited; the library counts the run of
                    // consecutive member entries and rewinds, so the array is grown once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.members == null ? 0 : this.members.length;
                    SessionMemberProto[] newArray = new SessionMemberProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Example: with no existing members and three entries in a row, newArray has 3
                    // slots; this loop fills slots 0 and 1, reading the tag between entries, and
                    // slot 2 is filled after the loop so the next different tag reaches the outer
                    // readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SessionMemberProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new SessionMemberProto();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
                case 16:
                    // A repeated groupId field overwrites the earlier value.
                    this.groupId = input.readUInt32();
                    break;
                default:
                    // A false return, given for an end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GroupSessionProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupSessionProto(), data);
    }
}
