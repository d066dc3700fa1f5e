package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message carrying an optional nested StatusReport payload as field 1 and a uint32 status as field
 * 2.
 */
public final class PageNotifyResp extends MessageNano
{
    private static volatile PageNotifyResp[] emptyArrayCache;

    /**
     * Returns one shared zero-length array. The volatile field plus the locked second check create
     * it once and publish it safely.
     */
    public static PageNotifyResp[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new PageNotifyResp[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public StatusReport payload;
    public int status;

    public PageNotifyResp()
    {
        clear();
    }

    public PageNotifyResp clear()
    {
        payload = null;
        status = 0;
        // -1 marks the cached size as stale, forcing a recompute before the next write.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
    {
        if ( payload != null )
        {
            output.writeMessage(1, payload);
        }
        // Written even when zero, so computeSerializedSize counts it unconditionally too.
        output.writeUInt32(2, status);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if ( payload != null )
        {
            size += CodedOutputByteBufferNano.computeMessageSize(1, payload);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, status);
        return size;
    }

    @Override
    public PageNotifyResp mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
                // Tag 0 signals end of input.
                case 0:
                    return this;
                default:
                {
                    // False means an end-group tag was read, which ends this message.
                    if ( !WireFormatNano.parseUnknownField(input, tag) )
                    {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited. Repeated occurrences merge into the same
                // payload.
                case 10:
                {
                    if ( payload == null )
                    {
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
                // Tag 16 is field 2 as a varint. Values above 2^31-1 read back negative.
                case 16:
                {
                    status = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static PageNotifyResp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new PageNotifyResp(), data);
    }

    public static PageNotifyResp parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new PageNotifyResp().mergeFrom(input);
    }
}
