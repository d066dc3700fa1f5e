package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message carrying an optional nested baseReq as field 1 and a uint32 pageNumber as field 2.
 */
public final class PageReqPB extends MessageNano
{
    private static volatile PageReqPB[] emptyArrayCache;

    /**
     * Returns one shared zero-length array. The volatile field plus the second check under the
     * library lock mean it is created once and seen fully by every thread.
     */
    public static PageReqPB[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new PageReqPB[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public BaseRequest baseReq;
    public int pageNumber;

    public PageReqPB()
    {
        clear();
    }

    public PageReqPB clear()
    {
        baseReq = null;
        pageNumber = 0;
        // -1 marks the cached serialized size as stale, so it is recomputed before the next write.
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
        // Written even when zero. computeSerializedSize must count it the same way or the two
        // disagree.
        output.writeUInt32(2, pageNumber);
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, pageNumber);
        return size;
    }

    @Override
    public PageReqPB mergeFrom(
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
                // Tag 10 is field 1, length-delimited. A second occurrence merges into the
                // existing baseReq instead of replacing it.
                case 10:
                {
                    if ( baseReq == null )
                    {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is field 2 as a varint. Values above 2^31-1 come back as negative ints.
                case 16:
                {
                    pageNumber = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static PageReqPB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new PageReqPB(), data);
    }

    public static PageReqPB parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new PageReqPB().mergeFrom(input);
    }
}
