/*
 * Serializes and parses a protobuf-nano message made of a nested status header, two repeated
 * string lists and a single string between them. writeTo emits fields 1 to 4 in number order, each
 * only when non-null, non-empty or present, and computeSerializedSize adds up the same fields
 * under the same checks. mergeFrom reads tags until the input ends, appending each run of repeated
 * strings after the strings already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), tags (2), name (3) and labels (4).
 */
public final class AddMemberResponse extends MessageNano {
    public StatusReport header;
    public String[] tags;
    public String name;
    /**
     * Filled from field 4 entries in the order they arrive.
     */
    public String[] labels;

    public AddMemberResponse() {
        this.clear();
    }

    public AddMemberResponse clear() {
        this.header = null;
        // Shared empty arrays rather than null, so nothing is written for them until real entries
        // are set.
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        this.name = "";
        this.labels = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        // -1 means no size is cached yet, so the next size request recomputes it.
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Each string is written with its own field-2 tag; strings have no packed form.
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                output.writeString(2, this.tags[i]);
            }
        }
        // The single name is omitted when empty.
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.labels != null && this.labels.length > 0) {
            for (int i = 0; i < this.labels.length; i++) {
                output.writeString(4, this.labels[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each term here matches one writeTo branch; a string "ab" in tags adds 1 tag byte, 1
        // length byte and 2 data bytes, 4 in all.
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tags[i]);
            }
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.labels != null && this.labels.length > 0) {
            for (int i = 0; i < this.labels.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.labels[i]);
            }
        }
        return size;
    }

    @Override
    public AddMemberResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing header is merged into rather than replaced.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18: {
                    // Counts the run of consecutive tag-18 entries; appending after the current
                    // length means two runs split by other fields end up in one array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.tags == null ? 0 : this.tags.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, i);
                    }
                    // Reads a string and then the next tag-18 marker per pass; the last string is
                    // read below so the tag after the run stays for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.tags = newArray;
                    break;
                }
                // 26 is field 3 length-delimited; a later occurrence overwrites an earlier one.
                case 26:
                    this.name = input.readString();
                    break;
                case 34: {
                    // The same append scheme for field 4 (34 = (4 << 3) | 2).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.labels == null ? 0 : this.labels.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.labels = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false return, at an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AddMemberResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddMemberResponse(), data);
    }
}
