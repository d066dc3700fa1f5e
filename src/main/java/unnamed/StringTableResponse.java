/*
 * Holds a repeated list of KeyValueConfigMessage entries in protobuf field 1 and converts it to
 * and from the nano wire format. clear resets the list to an empty array. writeTo and
 * computeSerializedSize walk the same non-null elements, so the length written for a nested copy
 * matches the bytes that follow. mergeFrom appends decoded entries to whatever list is already
 * present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with tables (1).
 */
public final class StringTableResponse extends MessageNano {
    public KeyValueConfigMessage[] tables;

    public StringTableResponse() {
        this.clear();
    }

    public StringTableResponse clear() {
        this.tables = KeyValueConfigMessage.emptyArray();
        // -1 marks the cached size as stale, so the next getSerializedSize call recomputes it
        // instead of reusing an old total.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.tables != null && this.tables.length > 0) {
            for (int i = 0; i < this.tables.length; i++) {
                KeyValueConfigMessage element = this.tables[i];
                // Null slots are skipped here and in computeSerializedSize alike, so they are left
                // off the wire instead of failing.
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
        if (this.tables != null && this.tables.length > 0) {
            for (int i = 0; i < this.tables.length; i++) {
                KeyValueConfigMessage element = this.tables[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public StringTableResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1 with wire type 2. The library counts this tag plus the
                    // identical tags directly after it, then rewinds, so the whole run can be read
                    // into one array of the right size.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.tables == null ? 0 : this.tables.length;
                    KeyValueConfigMessage[] newArray = new KeyValueConfigMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.tables, 0, newArray, 0, i);
                    }
                    // Example: 2 kept entries and 3 incoming give length 5. Slots 2 and 3 are
                    // filled here, each followed by readTag to consume the next copy of tag 10.
                    // Slot 4 is read after the loop, so the tag behind it reaches the outer
                    // switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KeyValueConfigMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KeyValueConfigMessage();
                    input.readMessage(newArray[i]);
                    this.tables = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static StringTableResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StringTableResponse(), data);
    }
}
