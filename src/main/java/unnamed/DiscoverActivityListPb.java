/*
 * Holds a list of activity messages as one protobuf nano message and converts it to and from the
 * wire format. parseFrom builds a cleared instance and merges the bytes into it, and mergeFrom
 * appends each embedded activity to the array. computeSerializedSize and writeTo walk the same
 * array and skip the same null slots, so the counted size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with activities (1).
 */
public final class DiscoverActivityListPb extends MessageNano {
    public DiscoverActivityPb[] activities;

    public DiscoverActivityListPb() {
        this.clear();
    }

    public DiscoverActivityListPb clear() {
        // Resets to the shared zero-length array rather than null, so the length checks and merges
        // below start from an empty list; -1 marks the cached size as not yet computed.
        this.activities = DiscoverActivityPb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are skipped, so an array with empty slots writes only its filled ones.
        if (this.activities != null && this.activities.length > 0) {
            for (int i = 0; i < this.activities.length; i++) {
                DiscoverActivityPb element = this.activities[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.activities != null && this.activities.length > 0) {
            for (int i = 0; i < this.activities.length; i++) {
                DiscoverActivityPb element = this.activities[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public DiscoverActivityListPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type. All consecutive copies
                // are read in one pass and appended after any activities already held.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.activities == null ? 0 : this.activities.length;
                    DiscoverActivityPb[] newArray = new DiscoverActivityPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.activities, 0, newArray, 0, i);
                    }
                    // Every element but the last reads the following tag, which is already known
                    // to be 10. The last one leaves the next tag for the outer loop. For example,
                    // 2 held plus 3 new gives length 5: indices 2 and 3 are filled here and index
                    // 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DiscoverActivityPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DiscoverActivityPb();
                    input.readMessage(newArray[i]);
                    this.activities = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DiscoverActivityListPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DiscoverActivityListPb(), data);
    }
}
