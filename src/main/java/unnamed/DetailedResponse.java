/*
 * Carries an optional StatusReport header plus a numeric code, message text, a raw byte payload
 * and a token string, encoded as fields 1 to 5 of a protocol buffer nano message. The constructor
 * runs clear, which sets every field to its default. writeTo emits the fields in field order and
 * computeSerializedSize sums the same fields, so the two must change together. Only the header is
 * skipped when null; the four scalar fields are written even at their defaults, so an empty
 * instance still produces bytes. mergeFrom overwrites scalars on each occurrence and merges
 * repeated header records into one object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public  final class DetailedResponse
        extends MessageNano {
    private static volatile DetailedResponse[] emptyCache;
    public StatusReport header;
    public int code;
    public String message;
    public byte[] payload;
    public String token;

    public static DetailedResponse[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new DetailedResponse[0];
                }
            }
        }
        return emptyCache;
    }

    public DetailedResponse() {
        clear();
    }

    public DetailedResponse clear() {
        header = null;
        code = 0;
        message = "";
        // Uses the library's shared empty byte array instead of null, so writeBytes and
        // computeBytesSize always have an array to measure; a cleared payload encodes as tag 34
        // with length 0.
        payload = WireFormatNano.EMPTY_BYTES;
        token = "";
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // Written unconditionally: a code of 0 still costs two bytes, one for tag 16 and one for
        // the varint 0.
        output.writeUInt32(2, code);
        output.writeString(3, message);
        output.writeBytes(4, payload);
        output.writeString(5, token);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
        size += CodedOutputByteBufferNano.computeStringSize(3, message);
        size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
        size += CodedOutputByteBufferNano.computeStringSize(5, token);
        return size;
    }

    public DetailedResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                // Tags follow field << 3 | wire type: 16 is field 2 as a varint, and 26, 34 and 42
                // are fields 3 to 5 as length-delimited values.
                case 16:
                    code = input.readUInt32();
                    break;
                case 26:
                    message = input.readString();
                    break;
                case 34:
                    payload = input.readBytes();
                    break;
                case 42:
                    token = input.readString();
                    break;
                // Unknown tags are skipped; parseUnknownField returns false only on an end-group
                // tag, which ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static DetailedResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DetailedResponse(), data);
    }

    public static DetailedResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DetailedResponse().mergeFrom(input);
    }

}
