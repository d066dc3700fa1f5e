/*
 * Holds an optional nested BaseRequest (field 1) and an unsigned sequence (field 2), with encode,
 * size and decode steps matching the nano runtime's contract. Its wire layout is the same as
 * SeqRequest's, so the bytes of either type decode into the other. mergeFrom stops at tag 0 or an
 * end-group tag, and both parseFrom helpers start from a cleared instance.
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

public final class SeqRequestAlt extends MessageNano {

    /**
     * Shared zero-length array; the volatile write lets the unlocked fast path in emptyArray
     * return it without entering the lock.
     */
    private static volatile SeqRequestAlt[] _emptyArray;

    public static SeqRequestAlt[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SeqRequestAlt[0];
                }
            }
        }
        return _emptyArray;
    }

    public SeqRequestAlt() {
        clear();
    }

    public SeqRequestAlt clear() {
        baseReq = null;

        sequence = 0;

        // Marks the size as stale so that later serialization measures the cleared fields.
        cachedSize = -1;
        return this;
    }

    public BaseRequest baseReq;

    public int sequence;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        {
            // Unconditional write: even sequence 0 adds two bytes (0x10, 0x00) to the output.
            output.writeUInt32(2, this.sequence);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's size and then adds each field under the same condition that
        // writeTo uses.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, this.sequence);
        return size;
    }

    @Override
    public SeqRequestAlt mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // An unrecognised tag is skipped over; a false result ends the message at an
                    // end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 = field 1, length-delimited; a present baseReq absorbs the incoming
                // fields instead of being replaced.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;

                }
                // Tag 16 = field 2, varint; a later occurrence overwrites sequence.
                case 16: {
                    this.sequence = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static SeqRequestAlt parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SeqRequestAlt()
                .mergeFrom(input);
    }

    public static SeqRequestAlt parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new SeqRequestAlt(), bytes);
    }
}
