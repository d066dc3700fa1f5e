/*
 * Wraps a single optional nested message at field 1 and converts it to and from the nano wire
 * format. With no item set, writeTo writes nothing of its own and computeSerializedSize adds
 * nothing beyond the base class total. mergeFrom merges every field-1 occurrence into the same
 * nested object and stops when input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemHolder extends MessageNano
{

    /**
     * Lazily built shared empty array, created once under the library's common lock.
     */
    private static volatile ItemHolder[] _emptyArray;
    public StatusReport item;

    public static ItemHolder[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new ItemHolder[0];
            }
        return _emptyArray;
    }

    public ItemHolder()
    {
        clear();
    }

    public ItemHolder clear()
    {
        item = null;
        // Marks the cached size stale so it is recomputed for the cleared state.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (item != null)
            output.writeMessage(1, item);
        super.writeTo(output);
    }

    protected int computeSerializedSize()
    {
        int i = super.computeSerializedSize();
        // Kept in step with writeTo: the field counts only when item is non-null.
        if (item != null)
            i += CodedOutputByteBufferNano.computeMessageSize(1, item);
        return i;
    }

    public ItemHolder mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // A tag of 0 signals end of input and ends parsing.
            int i = input.readTag();
            switch (i)
            {
            default:
                // A tag the library cannot skip falls through and ends parsing with what was read.
                if (WireFormatNano.parseUnknownField(input, i))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                // The nested item is created only when absent, so later occurrences merge into it.
                if (item == null)
                    item = new StatusReport();
                input.readMessage(item);
                break;
            }
        } while (true);
    }

    public static ItemHolder parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        // Parses a complete byte array into a new holder.
        return MessageNano.mergeFrom(new ItemHolder(), bytes);
    }

    public static ItemHolder parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new ItemHolder()).mergeFrom(input);
    }
}
