package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response with an optional StatusReport payload (field 1), uint32 status (field 2) and repeated
 * uint32 ids (field 3). Ids are written unpacked but accepted packed or unpacked.
 */
public final class BatchPageNotifyRespPB extends MessageNano
{
    private static volatile BatchPageNotifyRespPB[] emptyArrayCache;

    /**
     * Returns one shared zero-length array, created once under the library lock. The volatile
     * field publishes it safely.
     */
    public static BatchPageNotifyRespPB[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new BatchPageNotifyRespPB[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public StatusReport payload;
    public int status;
    public int[] ids;

    public BatchPageNotifyRespPB()
    {
        clear();
    }

    public BatchPageNotifyRespPB clear()
    {
        payload = null;
        status = 0;
        // Starts as the shared empty array rather than null. The writers still check for null.
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the cached size as stale.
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
        output.writeUInt32(2, status);
        // One tag 24 per id. An empty or null list writes nothing for field 3.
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
        if ( payload != null )
        {
            size += CodedOutputByteBufferNano.computeMessageSize(1, payload);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, status);
        if ( ids != null && ids.length > 0 )
        {
            int dataSize = 0;
            for ( int i = 0; i < ids.length; i++ )
            {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(ids[i]);
            }
            size += dataSize;
            // Tag 24 is a single byte, so each element adds one byte on top of its varint. For
            // example, ids {1, 200} cost 1 + 2 data bytes plus 2 tag bytes, which is 5.
            size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public BatchPageNotifyRespPB mergeFrom(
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
                // Tag 10 merges into any existing payload.
                case 10:
                {
                    if ( payload == null )
                    {
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
                case 16:
                {
                    status = input.readUInt32();
                    break;
                }
                // Tag 24 is an unpacked run. Its length is counted first and the new values are
                // appended to the current ids, so 4 held plus a run of 2 gives 6.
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
                    // Reads every value but the last together with the tag that follows it. The
                    // final value is read alone so the outer loop sees the tag after the run.
                    for (; i < newArray.length - 1; i++)
                    {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    ids = newArray;
                    break;
                }
                // Tag 26 is the packed form of field 3, one length followed by varints.
                case 26:
                {
                    // packed repeated values
                    int length = input.readRawVarint32();
                    // Confines reads to the packed block. popLimit below must pair with this call.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counting pass only, used to size the array exactly. rewindToPosition returns
                    // to the first varint for the filling pass.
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

    public static BatchPageNotifyRespPB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new BatchPageNotifyRespPB(), data);
    }

    public static BatchPageNotifyRespPB parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new BatchPageNotifyRespPB().mergeFrom(input);
    }
}
