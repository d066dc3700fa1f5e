/*
 * Carries an optional StatusReport header as field 1 and a repeated list of NamedValue records as
 * field 2 in a protobuf nano message. Serialization writes the header, then the groups, and the
 * size computation mirrors it byte for byte so nested length prefixes stay correct. Parsing merges
 * into any header already present and appends groups to the existing array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GroupBundle extends MessageNano {

    /**
     * The shared empty array is created lazily; volatile plus the library-wide lock makes the
     * one-time creation visible to all threads.
     */
    private static volatile GroupBundle[] cachedEmpty;

    public static GroupBundle[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new GroupBundle[0];
                }
            }
        }
        return cachedEmpty;
    }

    public StatusReport header;

    public NamedValue[] groups;

    public GroupBundle() {
        clear();
    }

    public GroupBundle clear() {
        header = null;
        // Starts from the shared empty array, not null, so the writers and the append logic in
        // mergeFrom need no special first case.
        groups = NamedValue.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Null array slots are not written, so the serialized count can be smaller than
        // groups.length.
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                NamedValue element = this.groups[i];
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
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                NamedValue element = this.groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GroupBundle mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = field 1 << 3 | wire type 2. The header is created only when first seen,
                // and later occurrences merge into it.
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // A run of consecutive tag-18 records is counted up front. With 1 group already
                // held and 2 in the run, the new array has 3 slots and one copied element.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.groups == null ? 0 : this.groups.length;
                    NamedValue[] newArray = new NamedValue[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groups, 0, newArray, 0, i);
                    }
                    // Reading the next tag inside the loop consumes the known duplicate 18 between
                    // records. The final record is read outside the loop, so the top of the outer
                    // loop sees whatever tag follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NamedValue();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NamedValue();
                    input.readMessage(newArray[i]);
                    this.groups = newArray;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static GroupBundle parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupBundle(), data);
    }

    public static GroupBundle parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new GroupBundle().mergeFrom(input);
    }
}
