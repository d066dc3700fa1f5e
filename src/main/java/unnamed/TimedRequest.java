/*
 * Serializes and parses a protocol-buffer nano request that holds an optional nested BaseRequest
 * as field 1 and the unsigned 32-bit values pageNumber and timeoutMillis as fields 2 and 3.
 * computeSerializedSize mirrors writeTo field for field, because a nested write relies on the
 * precomputed size as its length prefix. mergeFrom decodes the same tags back into the fields, and
 * the static parseFrom methods wrap it around a freshly cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimedRequest extends MessageNano
{
    /**
     * Volatile so that the unlocked first check in emptyArray never sees a partly published array.
     */
    private static volatile TimedRequest[] emptyArrayCache;

    public static TimedRequest[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new TimedRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public BaseRequest baseReq;
    public int pageNumber;
    public int timeoutMillis;

    public TimedRequest()
    {
        clear();
    }

    public TimedRequest clear()
    {
        baseReq = null;
        pageNumber = 0;
        timeoutMillis = 0;
        // Clearing cachedSize to -1 keeps a size computed before the reset from being reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
    {
        if ( baseReq != null )
        {
            output.writeMessage(1, baseReq);
        }
        // Both numeric fields are written unconditionally, so zeros still cost two bytes each on
        // the wire.
        output.writeUInt32(2, pageNumber);
        output.writeUInt32(3, timeoutMillis);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if ( baseReq != null )
        {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Example: pageNumber 3 and timeoutMillis 5000 add (1 + 1) + (1 + 2) = 5 bytes, since 5000
        // needs a two-byte varint.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, pageNumber);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, timeoutMillis);
        return size;
    }

    @Override
    public TimedRequest mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            // A tag of 0 marks the end of input; 10, 16 and 24 are fields 1, 2 and 3 with their
            // wire types.
            int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                default:
                {
                    if ( !WireFormatNano.parseUnknownField(input, tag) )
                    {
                        return this;
                    }
                    break;
                }
                case 10:
                {
                    // The existing baseReq is reused, so a repeated field 1 merges into it rather
                    // than replacing it.
                    if ( baseReq == null )
                    {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16:
                {
                    pageNumber = input.readUInt32();
                    break;
                }
                case 24:
                {
                    // Like pageNumber, a repeated field 3 keeps only its last value.
                    timeoutMillis = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static TimedRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new TimedRequest(), data);
    }

    public static TimedRequest parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        // Reads until the end of the input, or until an end-group tag.
        return new TimedRequest().mergeFrom(input);
    }
}
