package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request with an optional baseReq (field 1), uint32 flags (field 2) and repeated uint32 ids
 * (field 3). Ids are written unpacked but can be read packed or unpacked.
 */
public final class BatchPageReqPB extends MessageNano
{
    private static volatile BatchPageReqPB[] emptyArrayCache;

    /**
     * Returns one shared zero-length array, created once under the library lock. The volatile
     * field publishes it safely.
     */
    public static BatchPageReqPB[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new BatchPageReqPB[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public BaseRequest baseReq;
    public int flags;
    public int[] ids;

    public BatchPageReqPB()
    {
        clear();
    }

    public BatchPageReqPB clear()
    {
        baseReq = null;
        flags = 0;
        // Starts as the shared empty array, not null. The null checks below still cope if a caller
        // sets null.
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the cached size as stale.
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
        output.writeUInt32(2, flags);
        // Each id is written with its own tag 24. An empty or null list writes nothing for field
        // 3.
        if ( ids != null && ids.length > 0 )
        {
            for ( int i = 0; i < ids.length; i++ )
            {
                output.writeUInt32(3, ids[i]);
            }
        }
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, flags);
        if ( ids != null && ids.length > 0 )
        {
            int dataSize = 0;
            for ( int i = 0; i < ids.length; i++ )
            {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(ids[i]);
            }
            size += dataSize;
            // Tag 24 fits in one byte, so each element adds exactly one tag byte. For example, ids
            // {5, 300} cost 1 + 2 data bytes plus 2 tag bytes, which is 5.
            size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public BatchPageReqPB mergeFrom(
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
                // Tag 10 merges into any existing baseReq rather than replacing it.
                case 10:
                {
                    if ( baseReq == null )
                    {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16:
                {
                    flags = input.readUInt32();
                    break;
                }
                // Tag 24 starts a run of unpacked ids. The run is counted and then appended after
                // the ids already held. For example, 2 held plus a run of 3 gives 5.
                case 24:
                {
                    // unpacked repeated values
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = ids == null ? 0 : ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if ( i != 0 )
                    {
                        java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                    }
                    // Each pass reads a value and then consumes the next tag, which the count
                    // ensures is 24. The last value is read outside the loop so the tag after the
                    // run is left for the outer readTag.
                    for (; i < newArray.length - 1; i++)
                    {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }

                    newArray[i] = input.readUInt32();
                    ids = newArray;
                    break;
                }
                // Tag 26 is field 3 in packed form: one length prefix, then back-to-back varints.
                case 26:
                {
                    // packed repeated values
                    int length = input.readRawVarint32();
                    // Bounds reads to the packed bytes. popLimit below restores the outer limit.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts the varints so the array can be sized exactly.
                    // rewindToPosition then returns to the first one for the real read.
                    while (input.getBytesUntilLimit() > 0)
                    {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = ids == null ? 0 : ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if ( i != 0 )
                    {
                        java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++)
                    {
                        newArray[i] = input.readUInt32();
                    }
                    ids = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static BatchPageReqPB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new BatchPageReqPB(), data);
    }

    public static BatchPageReqPB parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new BatchPageReqPB().mergeFrom(input);
    }
}
