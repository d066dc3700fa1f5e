/*
 * Holds an optional nested StatusReport (field 1) and an unsigned code (field 2), and converts
 * them to and from protobuf wire format through the nano runtime. clear() sets the defaults and
 * marks the size as not computed, which is why the constructor calls it. writeTo and
 * computeSerializedSize must cover the same fields under the same conditions, because the runtime
 * sizes the output from one and then writes with the other.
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

public final class ItemEntry extends MessageNano {

    /**
     * Shared zero-length array built on first use; volatile so that a thread passing the unlocked
     * null check in emptyArray sees the finished array.
     */
    private static volatile ItemEntry[] _emptyArray;

    public static ItemEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public ItemEntry() {
        clear();
    }

    public ItemEntry clear() {
        detail = null;

        code = 0;

        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of reusing an old value.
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
            // code is written even when it is 0, so a default instance encodes as two bytes: tag
            // 0x10, then value 0x00.
            output.writeUInt32(2, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.detail != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.detail);
        }

        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, this.code);
        return size;
    }

    @Override
    public ItemEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false return means an end-group tag closed this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 is field 1 with the length-delimited wire type (1<<3|2); an existing
                // detail is reused, so a second field-1 entry merges into it rather than replacing
                // it.
                case 10: {
                    if (this.detail == null) {
                        this.detail = new StatusReport();
                    }
                    input.readMessage(this.detail);
                    break;

                }
                // Tag 16 is field 2 as a varint (2<<3|0); a later occurrence overwrites the
                // earlier value.
                case 16: {
                    this.code = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static ItemEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemEntry()
                .mergeFrom(input);
    }

    public static ItemEntry parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new ItemEntry(), bytes);
    }
}
