/*
 * Pairs an optional nested BaseRequest (field 1) with an unsigned sequence number (field 2) and
 * moves them to and from protobuf bytes through the nano runtime. clear() is the single place
 * where defaults are set, and the constructor calls it. The sizing and writing paths apply the
 * same rule to each field: the base request only when it is set, and the sequence every time.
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

public final class SeqRequest extends MessageNano {

    /**
     * Empty array shared by callers, created once under InternalNano.LAZY_INIT_LOCK and read
     * without locking afterwards.
     */
    private static volatile SeqRequest[] _emptyArray;

    public static SeqRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SeqRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public SeqRequest() {
        clear();
    }

    public SeqRequest clear() {
        baseReq = null;

        sequence = 0;

        // A negative cached size tells the runtime that the size must be computed again.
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
            // The sequence is written even when it is 0; 300 is encoded as tag 0x10 followed by
            // the two varint bytes 0xAC 0x02.
            output.writeUInt32(2, this.sequence);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These checks must stay in step with writeTo, or the precomputed size will not match the
        // bytes written.
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, this.sequence);
        return size;
    }

    @Override
    public SeqRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                // Field 1, length-delimited: the data merges into the current baseReq, which is
                // created only when it is null.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;

                }
                // Field 2 varint; if the tag repeats, the last value read is kept.
                case 16: {
                    this.sequence = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static SeqRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SeqRequest()
                .mergeFrom(input);
    }

    public static SeqRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new SeqRequest(), bytes);
    }
}
