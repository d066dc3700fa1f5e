/*
 * Encodes an item as a protobuf nano message: an optional nested StatusReport in field 1, an
 * unsigned count, a string label and an active flag. Fields 2 to 4 are written and sized every
 * time, even at their defaults, while field 1 appears only when set. mergeFrom reads tags in any
 * order and creates the nested report the first time it appears. clear, run by the constructor,
 * returns every field to its default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ListItem extends MessageNano {

    private static volatile ListItem[] _emptyArray;
    public static ListItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Rechecked under the shared lock so that only one array is ever stored; the
                // volatile field makes it visible to other threads.
                if (_emptyArray == null) {
                    _emptyArray = new ListItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport info;

    public int count;

    public boolean active;

    public String label;

    public ListItem() {
        clear();
    }

    public ListItem clear() {
        info = null;
        count = 0;
        label = "";
        active = false;
        // Resets the cached size so a later size query recomputes it from the current fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.info != null) {
            output.writeMessage(1, this.info);
        }
        output.writeUInt32(2, this.count);
        output.writeString(3, this.label);
        output.writeBool(4, this.active);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A null info adds nothing, matching writeTo, which skips it.
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.active);
        return size;
    }

    @Override
    public ListItem mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped; parsing ends early when the helper reports
                    // it cannot continue.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second field-1 entry merges into the existing report rather than replacing
                    // it.
                    if (this.info == null) {
                        this.info = new StatusReport();
                    }
                    input.readMessage(this.info);
                    break;
                }
                case 16: {
                    this.count = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3 with wire type 2, a length-prefixed UTF-8 string.
                case 26: {
                    this.label = input.readString();
                    break;
                }
                case 32: {
                    this.active = input.readBool();
                    break;
                }
            }
        }
    }

    public static ListItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListItem(), data);
    }

    public static ListItem parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ListItem().mergeFrom(input);
    }

}
