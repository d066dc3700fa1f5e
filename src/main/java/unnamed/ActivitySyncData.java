/*
 * Protobuf nano message pairing one RecordInfo2 activity (field 1) with a repeated list of
 * SessionMetrics stages (field 2). clear resets both fields, and the constructor relies on it for
 * defaults. Serialization writes the activity only when it is set, plus each non-null stage, and
 * computeSerializedSize follows the same rules so that sizes match the bytes written. mergeFrom
 * merges a repeated activity into the existing object and appends stages to the existing array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with activity (1) and stages (2).
 */
public final class ActivitySyncData extends MessageNano {
    public RecordInfo2 activity;
    public SessionMetrics[] stages;

    public ActivitySyncData() {
        this.clear();
    }

    public ActivitySyncData clear() {
        this.activity = null;
        this.stages = SessionMetrics.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.activity != null) {
            output.writeMessage(1, this.activity);
        }
        if (this.stages != null && this.stages.length > 0) {
            for (int i = 0; i < this.stages.length; i++) {
                SessionMetrics element = this.stages[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.activity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.activity);
        }
        if (this.stages != null && this.stages.length > 0) {
            for (int i = 0; i < this.stages.length; i++) {
                SessionMetrics element = this.stages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ActivitySyncData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is used up, which finishes the message.
                case 0:
                    return this;
                // 10 is field 1 with wire type 2, length-delimited.
                case 10:
                    if (this.activity == null) {
                        this.activity = new RecordInfo2();
                    }
                    input.readMessage(this.activity);
                    break;
                // 18 is field 2, length-delimited. The run of consecutive tag-18 entries is
                // counted without being consumed, the array grows by that count, and each new slot
                // gets a fresh SessionMetrics. For example, with no stages yet and a run of 1, the
                // new array has length 1, the loop body is skipped, and index 0 is read after the
                // loop.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.stages == null ? 0 : this.stages.length;
                    SessionMetrics[] newArray = new SessionMetrics[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.stages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SessionMetrics();
                        input.readMessage(newArray[i]);
                        // Reads the tag of the next entry in the run. The final entry skips this
                        // step so that the outer loop sees the tag after the run.
                        input.readTag();
                    }
                    newArray[i] = new SessionMetrics();
                    input.readMessage(newArray[i]);
                    this.stages = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ActivitySyncData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActivitySyncData(), data);
    }
}
