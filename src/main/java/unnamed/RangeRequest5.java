/*
 * Models a request that carries an optional nested BaseRequest (field 1) plus unsigned offset and
 * limit values (fields 2 and 3). It serializes these to the nano protobuf wire format and reads
 * them back. The base request is emitted only when it is set, while offset and limit are always
 * emitted. clear() resets every field and the size cache, and mergeFrom overwrites the scalars but
 * merges the nested message in place.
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

public final class RangeRequest5 extends MessageNano {

    /**
     * Lazily built shared empty array, published through a volatile field after a double-checked
     * null test.
     */
    private static volatile RangeRequest5[] _emptyArray;

    public static RangeRequest5[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RangeRequest5[0];
                }
            }
        }
        return _emptyArray;
    }

    public RangeRequest5() {
        clear();
    }

    public RangeRequest5 clear() {
        baseReq = null;

        offset = 0;

        limit = 0;

        // Resets the size cache so computeSerializedSize runs again after the fields change.
        cachedSize = -1;
        return this;
    }

    public BaseRequest baseReq;

    public int offset;

    public int limit;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        {
            // offset and limit go out even when they are 0, so a reader always finds both fields.
            output.writeUInt32(2, this.offset);
        }

        {
            output.writeUInt32(3, this.limit);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Example: with no baseReq, offset 20 and limit 10, each field takes 1 tag byte plus 1
        // value byte, for a total of 4 bytes.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, this.offset);

        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, this.limit);
        return size;
    }

    @Override
    public RangeRequest5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 (field 1, length-delimited): the existing baseReq, if any, is merged
                // into, and a new one is made only when it is null.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;

                }
                // Tag 16 is field 2 and tag 24 is field 3, both varints; a repeated tag replaces
                // the earlier value.
                case 16: {
                    this.offset = input.readUInt32();
                    break;

                }
                case 24: {
                    this.limit = input.readUInt32();
                    break;

                }
            }
        }
    }

    /**
     * Builds a new instance and reads the stream up to tag 0 or an end-group tag.
     */
    public static RangeRequest5 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RangeRequest5()
                .mergeFrom(input);
    }

    public static RangeRequest5 parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new RangeRequest5(), bytes);
    }
}
