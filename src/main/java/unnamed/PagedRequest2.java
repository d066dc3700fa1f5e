/*
 * Serializes a request that has an optional nested BaseRequest (field 1), unsigned offset and
 * limit (fields 2 and 3) and a hasMore flag (field 4). The write path and the size path cover the
 * same fields in the same order. Every scalar is emitted even at its default, so a cleared message
 * with a null baseReq still takes 6 bytes: 2 for each uint32 and 2 for the bool. mergeFrom keeps
 * values for fields missing from the input, so call clear first to reuse an instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PagedRequest2 extends MessageNano {
    private static volatile PagedRequest2[] _emptyArray;

    public static PagedRequest2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PagedRequest2[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    public int offset;
    public int limit;
    /**
     * Defaults to false; because writeBool is unconditional, false is still sent on the wire.
     */
    public boolean hasMore;

    public PagedRequest2() {
        clear();
    }

    public PagedRequest2 clear() {
        this.baseReq = null;
        this.offset = 0;
        this.limit = 0;
        this.hasMore = false;
        // Invalidates the cached size so a later length query does not report the old contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.offset);
        output.writeUInt32(3, this.limit);
        // A bool field costs 1 tag byte plus 1 value byte, matching computeBoolSize below.
        output.writeBool(4, this.hasMore);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size so any size the runtime contributes is counted with the
        // fields.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.offset);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMore);
        return size;
    }

    @Override
    public PagedRequest2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        // Skips unknown fields; it stops with what was read so far when the helper
                        // reports that the group or stream has ended.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 10:
                    if (this.baseReq == null) {
                        // The nested message is created only on first sight; later occurrences
                        // merge into the same instance.
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.offset = input.readUInt32();
                    break;
                case 24:
                    this.limit = input.readUInt32();
                    break;
                // Tag 32 is field 4 with varint wire type; readBool treats any nonzero varint as
                // true.
                case 32:
                    this.hasMore = input.readBool();
                    break;
            }
        }
    }

    public static PagedRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PagedRequest2(), data);
    }

    public static PagedRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PagedRequest2().mergeFrom(input);
    }
}
