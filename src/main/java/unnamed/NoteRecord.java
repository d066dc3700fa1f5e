/*
 * Encodes and decodes a protobuf-nano message of three strings and one uint32, numbered 1 to 4.
 * Fields 1 to 3 are always written, even when empty or zero; field 4 is written only when
 * non-empty. computeSerializedSize mirrors those choices so the computed length matches the bytes
 * written. mergeFrom overwrites a field on each occurrence, so the last value read wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NoteRecord extends MessageNano {

    private static volatile NoteRecord[] cachedEmpty = null;
    public static NoteRecord[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new NoteRecord[0];
            }
        }
        return cachedEmpty;
    }

    public String title;
    public int count;
    public String summary;
    public String note;

    
    public NoteRecord() {
        clear();
    }

    
    public NoteRecord clear() {
        // Defaults are empty strings, not null; writeTo and computeSerializedSize call note.equals
        // directly, so note must stay non-null.
        title = "";
        count = 0;
        summary = "";
        note = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, title);
        output.writeUInt32(2, count);
        output.writeString(3, summary);
        // Skipping an empty note keeps it off the wire; parsing then leaves the default empty
        // string, so the value round-trips.
        if (!note.equals("")) output.writeString(4, note);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, title);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        size += CodedOutputByteBufferNano.computeStringSize(3, summary);
        // Same condition as in writeTo, so the size counts exactly the bytes written.
        if (!note.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, note);
        return size;
    }

    @Override
    public NoteRecord mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default: {
                // Skips unknown fields; false marks an end-group tag and ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            // Tags are field number times 8 plus wire type: 10, 26 and 34 are fields 1, 3 and 4 as
            // length-delimited strings, and 16 is field 2 as a varint.
            case 10: {
                title = input.readString();
                break;
            }
            case 16: {
                count = input.readUInt32();
                break;
            }
            case 26: {
                summary = input.readString();
                break;
            }
            case 34: {
                note = input.readString();
                break;
            }
        }
    }
}

public static NoteRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new NoteRecord(), data);
}

public static NoteRecord parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new NoteRecord().mergeFrom(input);
}
}
