/*
 * Serializes and parses a protocol-buffer nano response with an optional nested StatusReport as
 * field 1 and two unsigned 32-bit numbers, status and code, as fields 2 and 3. writeTo and
 * computeSerializedSize walk the fields in the same order under the same null check, so the
 * precomputed size matches the bytes actually written. mergeFrom reads the fields back by tag, and
 * parseFrom starts from a cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatusResponse extends MessageNano
{
    /**
     * A shared empty array, created once under the library-wide lock; volatile ensures the second
     * check sees a fully constructed value.
     */
    private static volatile StatusResponse[] emptyArrayCache;

    public static StatusResponse[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new StatusResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public StatusReport payload;
    public int status;
    public int code;

    public StatusResponse()
    {
        clear();
    }

    public StatusResponse clear()
    {
        payload = null;
        status = 0;
        code = 0;
        // -1 invalidates the cached size so it is recomputed for the cleared fields.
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
        // Both numbers are always written, zeros included; a negative int goes out in its unsigned
        // 32-bit form and takes five varint bytes.
        output.writeUInt32(2, status);
        output.writeUInt32(3, code);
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
        // For example, status 0 and code 200 add (1 + 1) + (1 + 2) = 5 bytes, because 200 needs a
        // two-byte varint.
        size += CodedOutputByteBufferNano.computeUInt32Size(3, code);
        return size;
    }

    @Override
    public StatusResponse mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            // Tags 10, 16 and 24 are fields 1, 2 and 3 combined with their wire types:
            // length-delimited, varint and varint.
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
                    if ( payload == null )
                    {
                        // The report is created only on first sight, so a repeated field 1 merges
                        // into it instead of replacing it.
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
                case 16:
                {
                    // If field 2 appears more than once, the later value overwrites the earlier
                    // one.
                    status = input.readUInt32();
                    break;
                }
                case 24:
                {
                    code = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static StatusResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        // Throws InvalidProtocolBufferNanoException on bytes that are not a well-formed message.
        return MessageNano.mergeFrom(new StatusResponse(), data);
    }

    public static StatusResponse parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new StatusResponse().mergeFrom(input);
    }
}
