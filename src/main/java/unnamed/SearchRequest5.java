/*
 * Encodes and decodes a protobuf nano message with an optional nested BaseRequest in field 1 and
 * unsigned 32-bit start and count in fields 2 and 3. Sizing and writing follow the same order and
 * null check, so the size matches the bytes written, and mergeFrom maps tags back to fields.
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

public final class SearchRequest5 extends MessageNano {
    /**
     * Shared zero-length array built once with double-checked locking on the library lock.
     */
    private static volatile SearchRequest5[] emptyCache;
    public int start;
    public int count;
    public BaseRequest baseReq;

    public static SearchRequest5[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new SearchRequest5[0];
                }
            }
        }
        return emptyCache;
    }

    public SearchRequest5() {
        clear();
    }

    /**
     * Resets the fields and sets cachedSize to -1 so an earlier size is not reused.
     */
    public SearchRequest5 clear() {
        baseReq = null;
        start = 0;
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // start and count are always written, so even zeros add 2 bytes each.
        output.writeUInt32(2, start);
        output.writeUInt32(3, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // Worked size: start 0 and count 50 add 2 + 2 = 4 bytes; count 128 needs a two-byte
        // varint, making that field 3 bytes.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, start);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, count);
        return size;
    }

    @Override
    public SearchRequest5 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; an existing baseReq is reused, so repeated
                // field 1 data merges into it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tags 16 and 24 are fields 2 and 3 as varints; values over 2147483647 arrive as
                // negative ints.
                case 16: {
                    start = input.readUInt32();
                    break;
                }
                case 24: {
                    count = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result ends parsing early with the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static SearchRequest5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchRequest5(), data);
    }

    public static SearchRequest5 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new SearchRequest5().mergeFrom(input);
    }
}
