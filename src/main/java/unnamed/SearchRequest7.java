package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Wire message with fields 1 to 17. writeTo, computeSerializedSize and mergeFrom must agree on
 * each field's number and wire type, or data written by one will not read back through the other.
 */
public final class SearchRequest7 extends MessageNano
{

    /**
     * Volatile so that a thread that sees it non-null also sees the fully built array.
     */
    private static volatile SearchRequest7[] _emptyArray;
    public BaseRequest baseReq;
    public int mode;
    public String userId;
    public String deviceId;
    public String appVersion;
    public int platform;
    public int pageSize;
    public String query;
    public int offset;
    public String sortOrder;
    public String filter;
    public int limit;
    public String region;
    public String language;
    public String token;
    public String signature;
    public byte payload[];

    /**
     * Returns one shared zero-length array. The unlocked check avoids taking the lock once the
     * array is set, and the check inside the lock stops two threads from each creating one.
     */
    public static SearchRequest7[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new SearchRequest7[0];
            }
        return _emptyArray;
    }

    public SearchRequest7()
    {
        clear();
    }

    /**
     * Resets every field to its default so the instance can be reused. Strings become "" rather
     * than null because writeTo calls equals on them and would throw on null.
     */
    public SearchRequest7 clear()
    {
        baseReq = null;
        mode = 0;
        userId = "";
        deviceId = "";
        appVersion = "";
        platform = 0;
        pageSize = 0;
        query = "";
        offset = 0;
        sortOrder = "";
        filter = "";
        limit = 0;
        region = "";
        language = "";
        token = "";
        signature = "";
        payload = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (baseReq != null)
            output.writeMessage(1, baseReq);
        // Fields 2 to 6 are written even at their defaults. A zero uint32 or an empty string still
        // costs two bytes: the tag plus a zero value or zero length.
        output.writeUInt32(2, mode);
        output.writeString(3, userId);
        output.writeString(4, deviceId);
        output.writeString(5, appVersion);
        output.writeUInt32(6, platform);
        // From field 7 on, default values are left out, so a reader cannot tell an unset field
        // from one set to 0 or "".
        if (pageSize != 0)
            output.writeUInt32(7, pageSize);
        if (!query.equals(""))
            output.writeString(8, query);
        if (offset != 0)
            output.writeUInt32(9, offset);
        if (!sortOrder.equals(""))
            output.writeString(10, sortOrder);
        if (!filter.equals(""))
            output.writeString(11, filter);
        if (limit != 0)
            output.writeUInt32(12, limit);
        if (!region.equals(""))
            output.writeString(13, region);
        if (!language.equals(""))
            output.writeString(14, language);
        if (!token.equals(""))
            output.writeString(15, token);
        if (!signature.equals(""))
            output.writeString(16, signature);
        // Arrays.equals compares contents, so any zero-length payload is skipped, not just the
        // shared EMPTY_BYTES instance.
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES))
            output.writeBytes(17, payload);
        super.writeTo(output);
    }

    /**
     * Must mirror writeTo field for field. A nested message is prefixed with this size, so any
     * mismatch corrupts the enclosing output.
     */
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if (baseReq != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, mode) + CodedOutputByteBufferNano.computeStringSize(3, userId) + CodedOutputByteBufferNano.computeStringSize(4, deviceId) + CodedOutputByteBufferNano.computeStringSize(5, appVersion) + CodedOutputByteBufferNano.computeUInt32Size(6, platform);
        if (pageSize != 0)
            size += CodedOutputByteBufferNano.computeUInt32Size(7, pageSize);
        if (!query.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(8, query);
        if (offset != 0)
            size += CodedOutputByteBufferNano.computeUInt32Size(9, offset);
        if (!sortOrder.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(10, sortOrder);
        if (!filter.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(11, filter);
        if (limit != 0)
            size += CodedOutputByteBufferNano.computeUInt32Size(12, limit);
        if (!region.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(13, region);
        if (!language.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(14, language);
        if (!token.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(15, token);
        if (!signature.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(16, signature);
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES))
            size += CodedOutputByteBufferNano.computeBytesSize(17, payload);
        return size;
    }

    /**
     * Reads until end of input or an end-group tag. Scalars and strings keep the last value seen,
     * while baseReq merges into any instance it already holds.
     */
    public SearchRequest7 mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        do
        {
            // A tag is (field number << 3) | wire type. 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag)
            {
            default:
                // Unknown fields are skipped. parseUnknownField returns false only for an
                // end-group tag, which ends this message.
                if (WireFormatNano.parseUnknownField(input, tag))
                    break;
                // fall through

            case 0:
                return this;

            case 10:
                if (baseReq == null)
                    baseReq = new BaseRequest();
                input.readMessage(baseReq);
                break;

            case 16:
                // Read as unsigned 32-bit into an int, so values above 2^31 - 1 appear negative.
                mode = input.readUInt32();
                break;

            case 26:
                userId = input.readString();
                break;

            case 34:
                deviceId = input.readString();
                break;

            case 42:
                appVersion = input.readString();
                break;

            case 48:
                platform = input.readUInt32();
                break;

            case 56:
                pageSize = input.readUInt32();
                break;

            case 66:
                query = input.readString();
                break;

            case 72:
                offset = input.readUInt32();
                break;

            case 82:
                sortOrder = input.readString();
                break;

            case 90:
                filter = input.readString();
                break;

            case 96:
                limit = input.readUInt32();
                break;

            case 106:
                region = input.readString();
                break;

            case 114:
                language = input.readString();
                break;

            case 122:
                token = input.readString();
                break;

            // Field numbers above 15 need a two-byte tag: (16 << 3) | 2 = 130.
            case 130: 
                signature = input.readString();
                break;

            // (17 << 3) | 2 = 138, a length-delimited field.
            case 138: 
                payload = input.readBytes();
                break;
            }
        } while (true);
    }

    /**
     * Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
     */
    public static SearchRequest7 parseFrom(byte bytes[])
        throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new SearchRequest7(), bytes);
    }

    public static SearchRequest7 parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        return (new SearchRequest7()).mergeFrom(input);
    }
}
