/*
 * Wraps one optional nested message at field 1 and converts it to and from the nano wire format.
 * writeTo and computeSerializedSize both count the field only when item is non-null, so an empty
 * wrapper adds no bytes of its own. mergeFrom reads tags until the input ends and merges each
 * field-1 occurrence into the same nested object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemWrapper extends MessageNano
{

    /**
     * Single shared empty array, created on first request under the library's lock.
     */
    private static volatile ItemWrapper[] _emptyArray;
    public ClientInfo item;

    public static ItemWrapper[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new ItemWrapper[0];
            }
        return _emptyArray;
    }

    public ItemWrapper()
    {
        clear();
    }

    public ItemWrapper clear()
    {
        item = null;
        // -1 invalidates any previously cached size so it is recomputed.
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
        // Same null check as writeTo, keeping the computed size equal to the bytes written.
        if (item != null)
            i += CodedOutputByteBufferNano.computeMessageSize(1, item);
        return i;
    }

    public ItemWrapper mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // readTag returns 0 at the end of input, which returns the wrapper.
            int i = input.readTag();
            switch (i)
            {
            default:
                // When the library cannot skip an unknown tag, control falls through and parsing
                // stops.
                if (WireFormatNano.parseUnknownField(input, i))
                    break;
                // fall through

            case 0: // '\0'
                return this;

            case 10: // '\n'
                // Allocates item only on first sight, so repeated field-1 data merges into it.
                if (item == null)
                    item = new ClientInfo();
                input.readMessage(item);
                break;
            }
        } while (true);
    }

    public static ItemWrapper parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        // Parses a whole byte array into a new wrapper; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ItemWrapper(), bytes);
    }

    public static ItemWrapper parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new ItemWrapper()).mergeFrom(input);
    }
}
