/*
 * Protobuf nano message holding a repeated list of AppInfo messages as field 1. writeTo and
 * computeSerializedSize walk the same array and skip the same null entries, so the size they
 * compute matches the bytes written. mergeFrom appends parsed entries to whatever infos already
 * holds instead of replacing it, so merging twice concatenates both lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with infos (1).
 */
public final class ActivityListPb extends MessageNano {
    public AppInfo[] infos;

    public ActivityListPb() {
        this.clear();
    }

    public ActivityListPb clear() {
        this.infos = AppInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null array and null elements are both skipped rather than written as empty messages,
        // and computeSerializedSize repeats the same checks.
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                AppInfo element = this.infos[i];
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
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                AppInfo element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public ActivityListPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the consecutive tag-10 entries starting with the current one and
                    // leaves the input at the current entry, so the whole run is read in one pass.
                    // For example, 2 existing infos and a run of 3 give an array of 5, with
                    // indices 0 and 1 copied and indices 2 to 4 parsed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.infos == null ? 0 : this.infos.length;
                    AppInfo[] newArray = new AppInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.infos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AppInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run. The last entry is read
                        // after the loop without this step, so the outer loop reads the tag that
                        // follows the run.
                        input.readTag();
                    }
                    newArray[i] = new AppInfo();
                    input.readMessage(newArray[i]);
                    this.infos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ActivityListPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActivityListPb(), data);
    }
}
