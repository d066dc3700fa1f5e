/*
 * Carries a name string (field 1), one nested GuildNotice (field 2) and a list of GroupOrderPb
 * messages (field 3) in the protobuf nano wire format. Serialization and size computation check
 * the same conditions field by field. Parsing appends list entries and merges into an existing
 * nested message instead of replacing it.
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
 * Message with a name, an optional nested GuildNotice and repeated GroupOrderPb items. Unlike
 * ProfileRecord, its string field is written only when non-empty.
 */
public final class NamedGroup extends MessageNano {
    private static volatile NamedGroup[] _emptyArray;
    public GuildNotice details;
    public String name;
    public GroupOrderPb[] items;
    public static NamedGroup[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NamedGroup[0];
                }
            }
        }
        return _emptyArray;
    }
    public NamedGroup() {
        clear();
    }
    public NamedGroup clear() {
        // The empty string is the unset value: writeTo and computeSerializedSize both leave the
        // name out when it equals "".
        name = "";
        details = null;
        items = GroupOrderPb.emptyArray();
        cachedSize = -1;
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.details != null) {
            output.writeMessage(2, this.details);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GroupOrderPb element = this.items[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo condition for condition; a name of "ab" adds 4 bytes (tag, length, two
        // characters), an empty name adds 0.
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.details);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GroupOrderPb element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }
    
    @Override
    public NamedGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do {
            final int tag = input.readTag();
            switch (tag) {
            case 0: {
                return this;
            }
            // Tag 10 is field 1, length-delimited; a later occurrence overwrites the earlier name.
            case 10: {
                this.name = input.readString();
                continue;
            }
            case 18: {
                // An existing GuildNotice is reused, so a second field-2 record merges into it
                // field by field rather than replacing it.
                if (this.details == null) {
                    this.details = new GuildNotice();
                }
                input.readMessage(this.details);
                continue;
            }
            case 26: {
                // Tag 26 is field 3. The run of consecutive field-3 records is counted first, then
                // read into a new array sized to the old entries plus the run; with 0 held and 1
                // record, the one-slot array is filled by the read after the loop.
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                final int n = (this.items == null) ? 0 : this.items.length;
                final GroupOrderPb[] items = new GroupOrderPb[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.items, 0, items, 0, n);
                }
                int i = n;
                while (i < items.length - 1) {
                    items[i] = new GroupOrderPb();
                    input.readMessage(items[i]);
                    // Eats the repeated tag already counted, keeping the stream aligned on the
                    // next element.
                    input.readTag();
                    ++i;
                }
                items[i] = new GroupOrderPb();
                input.readMessage(items[i]);
                this.items = items;
                continue;
            }
            default: {
                // Other tags are skipped by the library; a false return ends parsing and returns
                // the message as filled so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                continue;
            }
            }
        } while (true);
    }
    
    public static NamedGroup parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedGroup(), data);
    }
    
    public static NamedGroup parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new NamedGroup().mergeFrom(input);
    }
}
