/*
 * Encodes and decodes one medal entry as a protobuf message: a numeric id, a repeated description
 * list, several strings such as name, icon and title, and a hidden flag. writeTo writes a field
 * only when it differs from its cleared value (0, empty string, empty array or false).
 * computeSerializedSize applies the same tests, so its total matches writeTo's output. mergeFrom
 * reads tags until the input ends, appending description lines to those already held and
 * overwriting each single-valued field with the last occurrence seen.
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
 * Message with id (1), name (2), description (3), icon (4), borderedIcon (5), title (6), content
 * (7), titleIcon (8) and hidden (9).
 */
public final class MedalInfoPb extends MessageNano {

    /**
     * Volatile so that the double-checked lazy init in emptyArray publishes the finished array to
     * other threads.
     */
    private static volatile MedalInfoPb[] _emptyArray;
    public int id;
    public String name;
    public String[] description;
    public String icon;
    public String borderedIcon;
    public String title;
    public String content;
    public String titleIcon;
    public boolean hidden;

    public static MedalInfoPb[] emptyArray() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing here create at most one array. A zero-length array has no slots to change, so
        // every caller can share it.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MedalInfoPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public MedalInfoPb() {
        this.clear();
    }

    public MedalInfoPb clear() {
        // Resets every field to the value writeTo treats as absent, so a cleared message writes
        // none of these nine fields.
        this.id = 0;
        this.name = "";
        this.description = WireFormatNano.EMPTY_STRING_ARRAY;
        this.icon = "";
        this.borderedIcon = "";
        this.title = "";
        this.content = "";
        this.titleIcon = "";
        this.hidden = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // id is sent as an unsigned varint, so a negative int is written as its 32-bit unsigned
        // value. 0 is omitted and reads back as 0.
        if (this.id != 0) {
            output.writeUInt32(1, this.id);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        // Each description line becomes its own field-3 entry in array order; an empty array
        // writes nothing.
        if (this.description != null && this.description.length > 0) {
            for (int i = 0; i < this.description.length; i++) {
                output.writeString(3, this.description[i]);
            }
        }
        if (!this.icon.equals("")) {
            output.writeString(4, this.icon);
        }
        if (!this.borderedIcon.equals("")) {
            output.writeString(5, this.borderedIcon);
        }
        if (!this.title.equals("")) {
            output.writeString(6, this.title);
        }
        if (!this.content.equals("")) {
            output.writeString(7, this.content);
        }
        if (!this.titleIcon.equals("")) {
            output.writeString(8, this.titleIcon);
        }
        // Only true is written; false is the default and is represented by leaving the field out.
        if (this.hidden) {
            output.writeBool(9, this.hidden);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.description != null && this.description.length > 0) {
            for (int i = 0; i < this.description.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description[i]);
            }
        }
        if (!this.icon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
        }
        if (!this.borderedIcon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.borderedIcon);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.title);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.content);
        }
        if (!this.titleIcon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.titleIcon);
        }
        if (this.hidden) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.hidden);
        }
        return size;
    }

    @Override
    public MedalInfoPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
                // 18 to 66 are fields 2 to 8 length-delimited, and 72 is field 9 as a varint.
                case 8:
                    this.id = input.readUInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26: {
                    // Counts the run of consecutive field-3 entries starting here so the array is
                    // resized once, with lines read earlier kept at the front. With 1 line held
                    // and 2 on the wire, newArray has 3 slots and indices 1 and 2 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.description == null ? 0 : this.description.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.description, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        // Consumes the repeated field-3 tag before the next line; the final line
                        // skips this because the outer loop reads the following tag.
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.description = newArray;
                    break;
                }
                case 34:
                    this.icon = input.readString();
                    break;
                case 42:
                    this.borderedIcon = input.readString();
                    break;
                case 50:
                    this.title = input.readString();
                    break;
                case 58:
                    this.content = input.readString();
                    break;
                case 66:
                    this.titleIcon = input.readString();
                    break;
                case 72:
                    this.hidden = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped; a false result, such as for an end-group tag,
                    // stops the merge and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a new cleared message; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static MedalInfoPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MedalInfoPb(), data);
    }
}
