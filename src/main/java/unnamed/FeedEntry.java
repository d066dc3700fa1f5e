package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Wire message with fields 1 to 9. writeTo, computeSerializedSize and mergeFrom must keep the same
 * numbers and wire types.
 */
public final class FeedEntry extends MessageNano
{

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

    /**
     * Double-checked lazy creation of one shared zero-length array, visible to all threads through
     * the volatile field.
     */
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

    /**
     * Strings reset to "", never null, because writeTo calls equals on them. cachedSize -1 forces
     * a recompute.
     */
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
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
        throws IOException
    {
        if (baseReq != null)
            codedoutputbytebuffernano.writeMessage(1, baseReq);
        // sequence and heading are written even at 0 or "". From text on, default values are left
        // out, so 0 and "" read back the same as unset.
        codedoutputbytebuffernano.writeUInt32(2, sequence);
        codedoutputbytebuffernano.writeString(3, heading);
        if (extra != null)
            codedoutputbytebuffernano.writeMessage(4, extra);
        if (!text.equals(""))
            codedoutputbytebuffernano.writeString(5, text);
        if (level != 0)
            codedoutputbytebuffernano.writeUInt32(6, level);
        if (rank != 0)
            codedoutputbytebuffernano.writeUInt32(7, rank);
        if (!href.equals(""))
            codedoutputbytebuffernano.writeString(8, href);
        if (!note.equals(""))
            codedoutputbytebuffernano.writeString(9, note);
        super.writeTo(codedoutputbytebuffernano);
    }

    /**
     * Must mirror writeTo. The enclosing message uses this value as the length prefix.
     */
    protected int computeSerializedSize()
    {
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

    public FeedEntry mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
        throws IOException
    {
        do
        {
            int i = codedinputbytebuffernano.readTag();
            switch (i)
            {
            default:
                // Unknown fields are skipped. An end-group tag returns false and ends parsing.
                if (WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                if (baseReq == null)
                    baseReq = new BaseRequest();
                codedinputbytebuffernano.readMessage(baseReq);
                break;

            case 16: // '\020'
                sequence = codedinputbytebuffernano.readUInt32();
                break;

            case 26: // '\032'
                heading = codedinputbytebuffernano.readString();
                break;

            // Tag 34 is field 4, length-delimited. A repeated occurrence merges into the existing
            // extra.
            case 34: // '"'
                if (extra == null)
                    extra = new BinaryChunk();
                codedinputbytebuffernano.readMessage(extra);
                break;

            case 42: // '*'
                text = codedinputbytebuffernano.readString();
                break;

            case 48: // '0'
                // Read as unsigned 32-bit into an int, so values above 2^31 - 1 appear negative.
                level = codedinputbytebuffernano.readUInt32();
                break;

            case 56: // '8'
                rank = codedinputbytebuffernano.readUInt32();
                break;

            case 66: // 'B'
                href = codedinputbytebuffernano.readString();
                break;

            case 74: // 'J'
                note = codedinputbytebuffernano.readString();
                break;
            }
        } while (true);
    }

    public static FeedEntry parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new FeedEntry(), bytes);
    }

    public static FeedEntry parseFrom(CodedInputByteBufferNano codedinputbytebuffernano)
        throws IOException
    {
        return (new FeedEntry()).mergeFrom(codedinputbytebuffernano);
    }
}
