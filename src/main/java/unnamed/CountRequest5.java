/*
 * Serializes and parses a protocol-buffer nano message that holds an optional nested BaseRequest
 * as field 1 and an unsigned 32-bit count as field 2. writeTo and computeSerializedSize must cover
 * the same fields under the same conditions, because the computed size becomes the length prefix
 * when this message is nested in another. mergeFrom reads the same field numbers back, and both
 * parseFrom helpers start from a freshly cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CountRequest5 extends MessageNano
{
    /**
     * Volatile so that the double-checked lazy initialization in emptyArray hands other threads a
     * fully built array.
     */
    private static volatile CountRequest5[] emptyArrayCache;

    public static CountRequest5[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new CountRequest5[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public BaseRequest baseReq;
    public int count;

    public CountRequest5()
    {
        clear();
    }

    public CountRequest5 clear()
    {
        baseReq = null;
        count = 0;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it from
        // the reset fields.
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
        // Written even when zero, unlike baseReq; a count of 0 still costs two bytes, one for the
        // tag and one for the varint.
        output.writeUInt32(2, count);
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        return size;
    }

    @Override
    public CountRequest5 mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            // A tag is the field number shifted left three bits plus the wire type, so 10 is field
            // 1 length-delimited and 16 is field 2 varint; 0 means the input has ended.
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
                    // Reusing an existing baseReq means a repeated field 1 merges into the same
                    // object instead of replacing it.
                    if ( baseReq == null )
                    {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16:
                {
                    count = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static CountRequest5 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        // Throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
        return MessageNano.mergeFrom(new CountRequest5(), data);
    }

    public static CountRequest5 parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new CountRequest5().mergeFrom(input);
    }
}
