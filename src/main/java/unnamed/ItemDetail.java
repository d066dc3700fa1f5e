/*
 * Holds one eight-field protocol buffer message, with nested messages at fields 1 and 3, and
 * converts it to and from the nano wire format. clear() resets the fields and the cached size.
 * writeTo and computeSerializedSize must check the fields under identical conditions. mergeFrom
 * loops over tags until the input ends, merging nested messages into existing objects and
 * overwriting strings and integers. parseFrom wraps mergeFrom on a new instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemDetail extends MessageNano
{

    /**
     * Shared zero-length array, built once on demand by emptyArray() under the library's lazy-init
     * lock.
     */
    private static volatile ItemDetail[] _emptyArray;
    public StatusReport info;
    public int status;
    public ArticleRecord detail;
    public String title;
    public int count;
    public String url;
    public String iconUrl;
    public String description;

    public static ItemDetail[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new ItemDetail[0];
            }
        return _emptyArray;
    }

    public ItemDetail()
    {
        clear();
    }

    public ItemDetail clear()
    {
        info = null;
        status = 0;
        detail = null;
        title = "";
        count = 0;
        url = "";
        iconUrl = "";
        description = "";
        // -1 forces the next size query to recompute instead of reusing a size from before the
        // reset.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (info != null)
            output.writeMessage(1, info);
        // status and title are emitted unconditionally; count, url, iconUrl and description are
        // skipped when 0 or "", so those defaults never reach the output.
        output.writeUInt32(2, status);
        if (detail != null)
            output.writeMessage(3, detail);
        output.writeString(4, title);
        if (count != 0)
            output.writeUInt32(5, count);
        if (!url.equals(""))
            output.writeString(6, url);
        if (!iconUrl.equals(""))
            output.writeString(7, iconUrl);
        if (!description.equals(""))
            output.writeString(8, description);
        super.writeTo(output);
    }

    protected int computeSerializedSize()
    {
        // Follows writeTo field by field, so a change to one method's conditions must be copied to
        // the other or the buffer size will not match the bytes written.
        int i = super.computeSerializedSize();
        if (info != null)
            i += CodedOutputByteBufferNano.computeMessageSize(1, info);
        i += CodedOutputByteBufferNano.computeUInt32Size(2, status);
        if (detail != null)
            i += CodedOutputByteBufferNano.computeMessageSize(3, detail);
        i += CodedOutputByteBufferNano.computeStringSize(4, title);
        if (count != 0)
            i += CodedOutputByteBufferNano.computeUInt32Size(5, count);
        if (!url.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(6, url);
        if (!iconUrl.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(7, iconUrl);
        if (!description.equals(""))
            i += CodedOutputByteBufferNano.computeStringSize(8, description);
        return i;
    }

    public ItemDetail mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // readTag yields 0 once the input is used up, which returns the message.
            int i = input.readTag();
            switch (i)
            {
            default:
                // Unknown tags are skipped by the library; a tag it refuses falls through to
                // return the message as read so far.
                if (WireFormatNano.parseUnknownField(input, i))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                // info and detail are allocated only when missing, so a second occurrence merges
                // into the first instead of discarding it.
                if (info == null)
                    info = new StatusReport();
                input.readMessage(info);
                break;

            case 16: // '\020'
                status = input.readUInt32();
                break;

            case 26: // '\032'
                if (detail == null)
                    detail = new ArticleRecord();
                input.readMessage(detail);
                break;

            case 34: // '"'
                title = input.readString();
                break;

            // Tag 40 is field 5 as a varint: 5 shifted left by 3 is 40, with wire type 0.
            case 40: // '('
                count = input.readUInt32();
                break;

            case 50: // '2'
                url = input.readString();
                break;

            case 58: // ':'
                iconUrl = input.readString();
                break;

            case 66: // 'B'
                description = input.readString();
                break;
            }
        } while (true);
    }

    public static ItemDetail parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        // Builds a fresh detail from a complete byte array; bad input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ItemDetail(), bytes);
    }

    public static ItemDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new ItemDetail()).mergeFrom(input);
    }
}
