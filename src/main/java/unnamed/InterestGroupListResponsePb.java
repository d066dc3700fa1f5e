/*
 * Serialises and parses a response holding a string and a list of nested InterestGroupInfoPb
 * messages, using the protobuf nano runtime. clear sets the defaults that the constructor and both
 * writers rely on. writeTo and computeSerializedSize walk the fields under the same conditions.
 * mergeFrom reads tags until the input ends, appending to any groups already held, and parseFrom
 * is the entry point for a whole byte array.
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
 * Message with reason (1) and groups (2).
 */
public final class InterestGroupListResponsePb extends MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray. Being volatile, together with the second
     * null check under the runtime's lock, keeps a racing thread from storing a second instance
     * after another thread has already stored one.
     */
    private static volatile InterestGroupListResponsePb[] _emptyArray;
    public String reason;
    public InterestGroupInfoPb[] groups;

    public static InterestGroupListResponsePb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new InterestGroupListResponsePb[0];
                }
            }
        }
        return _emptyArray;
    }

    public InterestGroupListResponsePb() {
        this.clear();
    }

    /**
     * Resets to exactly the defaults that writeTo skips, so a freshly cleared message serialises
     * to no bytes. A cachedSize of -1 marks the stored size as not yet computed.
     */
    public InterestGroupListResponsePb clear() {
        this.reason = "";
        this.groups = InterestGroupInfoPb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.reason.equals("")) {
            output.writeString(1, this.reason);
        }
        // Null elements are skipped, so an array of three groups with one null writes only two
        // field-2 entries.
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                InterestGroupInfoPb element = this.groups[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // This must test the same conditions as writeTo, because this size is what a parent writes
        // as the length prefix when this message is nested inside another.
        int size = super.computeSerializedSize();
        if (!this.reason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.reason);
        }
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                InterestGroupInfoPb element = this.groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public InterestGroupListResponsePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A later occurrence overwrites
                // an earlier reason.
                case 10:
                    this.reason = input.readString();
                    break;
                case 18: {
                    // Counts how many field-2 entries follow back to back, without consuming them.
                    // For example, 2 existing groups and 3 consecutive entries give a new array of
                    // 5. The loop reads indices 2 and 3, swallowing the repeated tag after each,
                    // and index 4 is read last so that the outer loop reads the following tag
                    // itself.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.groups == null ? 0 : this.groups.length;
                    InterestGroupInfoPb[] newArray = new InterestGroupInfoPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groups, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new InterestGroupInfoPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new InterestGroupInfoPb();
                    input.readMessage(newArray[i]);
                    this.groups = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. A false result, as for an end-group
                    // tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static InterestGroupListResponsePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new InterestGroupListResponsePb(), data);
    }
}
