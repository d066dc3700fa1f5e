/*
 * Wraps one optional StatusReport as field 1 of a protocol-buffer nano message, and writes, sizes
 * and reads it symmetrically. When payload is null the holder writes nothing of its own, so an
 * empty holder adds no bytes beyond what the base class writes. mergeFrom fills payload from tag
 * 10 and skips any other field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ResultHolder extends MessageNano
{
    /**
     * Built once under the library-wide lazy-init lock; the volatile read lets later callers skip
     * the lock.
     */
    private static volatile ResultHolder[] emptyArrayCache;

    public static ResultHolder[] emptyArray()
    {
        if ( emptyArrayCache == null )
        {
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( emptyArrayCache == null )
                {
                    emptyArrayCache = new ResultHolder[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public StatusReport payload;

    public ResultHolder()
    {
        clear();
    }

    public ResultHolder clear()
    {
        payload = null;
        // Resetting the cached size to -1 forces a recount, so a stale length is not reused after
        // the payload is dropped.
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
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if ( payload != null )
        {
            // This must follow the same null check as writeTo. A nested message costs a tag byte
            // plus a length varint plus its own size, so a 3-byte report adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeMessageSize(1, payload);
        }
        return size;
    }

    @Override
    public ResultHolder mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                default:
                {
                    // Skips fields this message does not define. It returns false on an end-group
                    // tag, which ends this message.
                    if ( !WireFormatNano.parseUnknownField(input, tag) )
                    {
                        return this;
                    }
                    break;
                }
                case 10:
                {
                    // An existing payload is kept, so several field-1 entries, or merging into a
                    // filled holder, combine into one report.
                    if ( payload == null )
                    {
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
            }
        }
    }

    public static ResultHolder parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        // Malformed or truncated input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ResultHolder(), data);
    }

    public static ResultHolder parseFrom(
            CodedInputByteBufferNano input)
            throws IOException
    {
        return new ResultHolder().mergeFrom(input);
    }
}
