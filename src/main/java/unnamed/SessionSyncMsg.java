/*
 * Bundles a list of GroupSessionProto messages and one MySessionProto for session sync, using nano
 * protobuf encoding. Each group session is written as its own field-1 entry, and writeTo and
 * computeSerializedSize both skip null slots in the array. mergeFrom appends new entries to any
 * already held and merges a repeated field 2 into one MySessionProto.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with groupSessions (1) and mySession (2).
 */
public final class SessionSyncMsg extends MessageNano {
    public GroupSessionProto[] groupSessions;
    public MySessionProto mySession;

    public SessionSyncMsg() {
        this.clear();
    }

    public SessionSyncMsg clear() {
        // Uses the shared empty array from GroupSessionProto instead of allocating a new one per
        // message.
        this.groupSessions = GroupSessionProto.emptyArray();
        this.mySession = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.groupSessions != null && this.groupSessions.length > 0) {
            for (int i = 0; i < this.groupSessions.length; i++) {
                GroupSessionProto element = this.groupSessions[i];
                // A null slot is skipped here and in computeSerializedSize alike, so the cached
                // size still matches the bytes.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.mySession != null) {
            output.writeMessage(2, this.mySession);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.groupSessions != null && this.groupSessions.length > 0) {
            for (int i = 0; i < this.groupSessions.length; i++) {
                GroupSessionProto element = this.groupSessions[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.mySession != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.mySession);
        }
        return size;
    }

    @Override
    public SessionSyncMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the run of consecutive field-1 tags starting at this one; with two
                    // group sessions in a row, the array grows by 2 in one step.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.groupSessions == null ? 0 : this.groupSessions.length;
                    GroupSessionProto[] newArray = new GroupSessionProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groupSessions, 0, newArray, 0, i);
                    }
                    // Each element but the last is parsed into a fresh instance and followed by
                    // readTag to consume the next field-1 tag. The last one leaves the following
                    // tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GroupSessionProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GroupSessionProto();
                    input.readMessage(newArray[i]);
                    this.groupSessions = newArray;
                    break;
                }
                case 18:
                    // Merges into an existing mySession instead of replacing it.
                    if (this.mySession == null) {
                        this.mySession = new MySessionProto();
                    }
                    input.readMessage(this.mySession);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static SessionSyncMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SessionSyncMsg(), data);
    }
}
