/*
 * Carries a nested StatusReport, three unsigned numbers, a title and a note, and converts them to
 * and from the protocol buffer wire format through the nano runtime. clear sets the defaults and
 * is run by the constructor. writeTo and computeSerializedSize apply identical rules to each
 * field, and mergeFrom fills fields by tag until the input ends. Strings default to empty rather
 * than null, and the write and size methods call equals on title and write note directly, so both
 * must stay non-null.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DetailedRecord extends MessageNano {
    /**
     * Zero-length array shared by all callers, built once under the runtime's lock.
     */
    private static volatile DetailedRecord[] _emptyArray;
    public StatusReport info;
    public int width;
    public int height;
    public String title;
    public int order;
    public String note;

    public static DetailedRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DetailedRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public DetailedRecord() {
        clear();
    }

    public DetailedRecord clear() {
        info = null;
        width = 0;
        height = 0;
        title = "";
        order = 0;
        note = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // width, order and note are written even at their defaults, while height and title are
        // skipped when zero or empty. An all-default record with no info still costs six bytes:
        // two for width, two for order and two for an empty note.
        output.writeUInt32(2, width);
        if (height != 0) {
            output.writeUInt32(3, height);
        }
        if (!title.equals("")) {
            output.writeString(4, title);
        }
        output.writeUInt32(5, order);
        output.writeString(6, note);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        // Each term mirrors a branch of writeTo; keep the two in step, or the length prefixes of
        // enclosing messages will be wrong.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, width);
        if (height != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, height);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, title);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(5, order);
        size += CodedOutputByteBufferNano.computeStringSize(6, note);
        return size;
    }

    @Override
    public DetailedRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (info == null) {
                        info = new StatusReport();
                    }
                    // Merges into an existing StatusReport rather than replacing it.
                    input.readMessage(info);
                    break;
                case 16:
                    width = input.readUInt32();
                    break;
                case 24:
                    height = input.readUInt32();
                    break;
                // 34 is field 4 length-delimited (4 times eight plus 2), and 50 below is field 6
                // encoded the same way.
                case 34:
                    title = input.readString();
                    break;
                case 40:
                    order = input.readUInt32();
                    break;
                case 50:
                    note = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static DetailedRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DetailedRecord(), data);
    }

    public static DetailedRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DetailedRecord().mergeFrom(input);
    }
}
