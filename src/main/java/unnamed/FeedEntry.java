/*
 * Holds one nine-field protocol buffer message, with nested messages at fields 1 and 4, and
 * converts it to and from the nano wire format. writeTo and computeSerializedSize test the fields
 * in the same order: they always emit fields 2 and 3, and emit 4 through 9 only when set.
 * mergeFrom reads tags until the input ends, merging nested messages into existing objects and
 * overwriting the rest. The parseFrom helpers start from a cleared entry, so only calling
 * mergeFrom on an existing instance combines inputs.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FeedEntry extends MessageNano
{

    /**
     * Lazily created shared empty array, built under the library's common lock by emptyArray().
     */
    private static volatile FeedEntry[] _emptyArray;
    public BaseRequest baseReq;
    public int sequence;
    public String heading;
    public BinaryChunk extra;
    public String text;
    public int level;
    public int rank;
    public String href;
    public String note;

    public static FeedEntry[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new FeedEntry[0];
            }
        return _emptyArray;
    }

    public FeedEntry()
    {
        clear();
    }

    public FeedEntry clear()
    {
        baseReq = null;
        sequence = 0;
        heading = "";
        extra = null;
        text = "";
        level = 0;
        rank = 0;
        href = "";
        note = "";
        // -1 marks the cached size as stale, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (baseReq != null)
            output.writeMessage(1, baseReq);
        // sequence and heading are always written, so a cleared entry still encodes them as 0 and
        // ""; the later fields are dropped at their defaults, so a reader cannot tell an explicit
        // 0 or "" from an absent field.
        output.writeUInt32(2, sequence);
        output.writeString(3, heading);
        if (extra != null)
            output.writeMessage(4, extra);
        if (!text.equals(""))
            output.writeString(5, text);
        if (level != 0)
            output.writeUInt32(6, level);
        if (rank != 0)
            output.writeUInt32(7, rank);
        if (!href.equals(""))
            output.writeString(8, href);
        if (!note.equals(""))
            output.writeString(9, note);
        super.writeTo(output);
    }

    protected int computeSerializedSize()
    {
        // Must mirror writeTo's conditions exactly, since the library allocates the output buffer
        // from this total.
        int i = super.computeSerializedSize();
        if (baseReq != null)
            i += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        i += CodedOutputByteBufferNano.computeUInt32Size(2, sequence) + CodedOutputByteBufferNano.computeStringSize(3, heading);
        if (extra != null)
            i += CodedOutputByteBufferNano.computeMessageSize(4, extra);
        if (!text.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(5, text);
        if (level != 0)
            i += CodedOutputByteBufferNano.computeUInt32Size(6, level);
        if (rank != 0)
            i += CodedOutputByteBufferNano.computeUInt32Size(7, rank);
        if (!href.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(8, href);
        if (!note.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(9, note);
        return i;
    }

    public FeedEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // A tag of 0 means the input is exhausted and ends the loop through the case 0 branch.
            int i = input.readTag();
            switch (i)
            {
            default:
                // If the library cannot skip the unknown tag, control falls through and returns
                // what has been read.
                if (WireFormatNano.parseUnknownField(input, i))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                // Nested messages at fields 1 and 4 are created only when absent, so repeated
                // occurrences merge into the same object.
                if (baseReq == null)
                    baseReq = new BaseRequest();
                input.readMessage(baseReq);
                break;

            case 16: // '\020'
                sequence = input.readUInt32();
                break;

            // Tag 26 is field 3 with wire type 2 (3 shifted left by 3 is 24, plus 2); the integer
            // cases use wire type 0, e.g. 48 is field 6.
            case 26: // '\032'
                heading = input.readString();
                break;

            case 34: // '"'
                if (extra == null)
                    extra = new BinaryChunk();
                input.readMessage(extra);
                break;

            case 42: // '*'
                text = input.readString();
                break;

            case 48: // '0'
                level = input.readUInt32();
                break;

            case 56: // '8'
                rank = input.readUInt32();
                break;

            case 66: // 'B'
                href = input.readString();
                break;

            case 74: // 'J'
                note = input.readString();
                break;
            }
        } while (true);
    }

    public static FeedEntry parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        // Parses a whole byte array into a fresh entry; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new FeedEntry(), bytes);
    }

    public static FeedEntry parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new FeedEntry()).mergeFrom(input);
    }
}
