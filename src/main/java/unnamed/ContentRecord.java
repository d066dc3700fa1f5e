/*
 * Holds one protocol buffer message of eleven fields and converts it to and from the nano wire
 * format. clear() sets every field to its default, and writeTo and computeSerializedSize walk the
 * fields in the same order and must agree byte for byte. mergeFrom reads tags until the input
 * ends: it overwrites scalars and strings, merges into the existing nested request, and appends to
 * the tag list. The parseFrom helpers merge into a freshly cleared instance, so their result never
 * carries values from an earlier parse.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ContentRecord extends MessageNano
{

    /**
     * Shared zero-length array that emptyArray() creates on first use; volatile so a thread that
     * sees it non-null also sees the fully built array.
     */
    private static volatile ContentRecord[] _emptyArray;
    public BaseRequest baseReq;
    public int version;
    public int kind;
    public String tags[];
    public String name;
    public String label;
    public String content;
    public String link;
    public String extra;
    public String summary;
    public byte data[];

    public static ContentRecord[] emptyArray()
    {
        // Checked once without the lock and again inside it, so concurrent first calls still
        // create only one array.
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new ContentRecord[0];
            }
        return _emptyArray;
    }

    public ContentRecord()
    {
        clear();
    }

    public ContentRecord clear()
    {
        baseReq = null;
        version = 0;
        kind = 0;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        name = "";
        label = "";
        content = "";
        link = "";
        extra = "";
        summary = "";
        data = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as unknown, so the next size request recomputes it for the
        // reset values.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (baseReq != null)
            output.writeMessage(1, baseReq);
        // Fields 2, 3 and 5 to 10 are written even when zero or empty, so a cleared record still
        // encodes to a non-empty byte sequence.
        output.writeUInt32(2, version);
        output.writeUInt32(3, kind);
        if (tags != null && tags.length > 0)
        {
            for (int i = 0; i < tags.length; i++)
            {
                String element = tags[i];
                // Null entries are skipped here and in computeSerializedSize alike, so a list with
                // holes writes only its non-null strings.
                if (element != null)
                    output.writeString(4, element);
            }

        }
        output.writeString(5, name);
        output.writeString(6, label);
        output.writeString(7, content);
        output.writeString(8, link);
        output.writeString(9, extra);
        output.writeString(10, summary);
        // Arrays.equals compares contents, so any zero-length array, not only the shared constant,
        // leaves field 11 out.
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES))
            output.writeBytes(11, data);
        super.writeTo(output);
    }

    protected int computeSerializedSize()
    {
        // Every addition below must test the same conditions as writeTo, because the library sizes
        // its output buffer from this value.
        int size = super.computeSerializedSize();
        if (baseReq != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, version) + CodedOutputByteBufferNano.computeUInt32Size(3, kind);
        if (tags != null && tags.length > 0)
        {
            int dataSize = 0;
            int dataCount = 0;
            for (int l = 0; l < tags.length; l++)
            {
                String element = tags[l];
                if (element != null)
                {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }

            // Each field-4 key fits in one byte (4 shifted left by 3, plus wire type 2, is 34),
            // hence one byte per non-null element; for {"ab", null, "xyz"} dataSize is 3+4=7,
            // dataCount is 2, and 9 is added.
            size = size + dataSize + dataCount * 1;
        }
        size += CodedOutputByteBufferNano.computeStringSize(5, name) + CodedOutputByteBufferNano.computeStringSize(6, label) + CodedOutputByteBufferNano.computeStringSize(7, content) + CodedOutputByteBufferNano.computeStringSize(8, link) + CodedOutputByteBufferNano.computeStringSize(9, extra) + CodedOutputByteBufferNano.computeStringSize(10, summary);
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES))
            size += CodedOutputByteBufferNano.computeBytesSize(11, data);
        return size;
    }

    public ContentRecord mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // readTag returns 0 at the end of input, which the case 0 branch turns into a normal
            // return.
            int tag = input.readTag();
            switch (tag)
            {
            default:
                // Unrecognized tags go to the library to be skipped; if it reports the tag cannot
                // be skipped, control falls through and the record is returned as read so far.
                if (WireFormatNano.parseUnknownField(input, tag))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                // Reuses an existing nested request, so repeated field-1 occurrences merge into
                // one object instead of replacing it.
                if (baseReq == null)
                    baseReq = new BaseRequest();
                input.readMessage(baseReq);
                break;

            case 16: // '\020'
                version = input.readUInt32();
                break;

            case 24: // '\030'
                kind = input.readUInt32();
                break;

            case 34: // '"'
                // Counts the run of consecutive tag-34 entries ahead without consuming them, so
                // the array is grown only once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int k;
                String newTags[];
                if (tags == null)
                    k = 0;
                else
                    k = tags.length;
                newTags = new String[arrayLength + k];
                if (k != 0)
                    System.arraycopy(tags, 0, newTags, 0, k);
                // Each string but the last is followed by reading the next tag, which the count
                // guarantees is another 34; the last is read without its following tag, so the
                // outer loop reads that tag. Example: 2 existing and 3 incoming give length 5,
                // slots 0-1 copied, the loop fills 2 and 3, the line below fills 4.
                for (; k < newTags.length - 1; k++)
                {
                    newTags[k] = input.readString();
                    input.readTag();
                }

                newTags[k] = input.readString();
                tags = newTags;
                break;

            case 42: // '*'
                // Strings and integers are overwritten, so the last occurrence of a field in the
                // input wins.
                name = input.readString();
                break;

            case 50: // '2'
                label = input.readString();
                break;

            case 58: // ':'
                content = input.readString();
                break;

            case 66: // 'B'
                link = input.readString();
                break;

            case 74: // 'J'
                extra = input.readString();
                break;

            case 82: // 'R'
                summary = input.readString();
                break;

            case 90: // 'Z'
                data = input.readBytes();
                break;
            }
        } while (true);
    }

    public static ContentRecord parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        // Delegates to the library's byte-array merge, which reports malformed input as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ContentRecord(), bytes);
    }

    public static ContentRecord parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new ContentRecord()).mergeFrom(input);
    }
}
