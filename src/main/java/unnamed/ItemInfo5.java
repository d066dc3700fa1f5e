/*
 * Carries an optional nested StatusReport as field 1 and an unsigned code as field 2, with the
 * same encode, size and decode steps the nano runtime expects. clear() gives the defaults (null
 * detail, code 0), and the constructor depends on it. mergeFrom loops over tags until the input
 * ends and only fills fields; both parseFrom helpers begin from a new instance.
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

public final class ItemInfo5 extends MessageNano {

    /**
     * Lazily created empty array; the volatile field and InternalNano.LAZY_INIT_LOCK together
     * ensure that only one array is ever stored.
     */
    private static volatile ItemInfo5[] _emptyArray;

    public static ItemInfo5[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemInfo5[0];
                }
            }
        }
        return _emptyArray;
    }

    public ItemInfo5() {
        clear();
    }

    public ItemInfo5 clear() {
        detail = null;

        code = 0;

        // Invalidates any cached size so that the byte count reflects the cleared fields.
        cachedSize = -1;
        return this;
    }

    public StatusReport detail;

    public int code;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.detail != null) {
            output.writeMessage(1, this.detail);
        }

        {
            // Always emitted: code 5 adds tag 0x10 plus one value byte, and any value of 128 or
            // more needs at least two value bytes.
            output.writeUInt32(2, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A null detail contributes no bytes, which matches the skip in writeTo.
        if (this.detail != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.detail);
        }

        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, this.code);
        return size;
    }

    @Override
    public ItemInfo5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                // Field 1, length-delimited: a StatusReport is created only when none is present;
                // otherwise the incoming bytes merge into the existing one.
                case 10: {
                    if (this.detail == null) {
                        this.detail = new StatusReport();
                    }
                    input.readMessage(this.detail);
                    break;

                }
                // Field 2 varint; when it repeats, the last value wins.
                case 16: {
                    this.code = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static ItemInfo5 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemInfo5()
                .mergeFrom(input);
    }

    public static ItemInfo5 parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new ItemInfo5(), bytes);
    }
}
