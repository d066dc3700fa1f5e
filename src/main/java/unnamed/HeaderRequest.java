/*
 * Defines a protobuf nano message whose only field is an optional nested StatusReport. It is
 * written as field 1 only when set, and mergeFrom reads it back.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeaderRequest extends MessageNano {
    private static volatile HeaderRequest[] _emptyArray;
    public StatusReport header;

    /**
     * Returns one shared zero-length array. The second null check inside the lock stops two racing
     * threads from each building their own.
     */
    public static HeaderRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeaderRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public HeaderRequest() {
        this.clear();
    }

    /**
     * Drops the header and sets cachedSize to -1, so the next getSerializedSize call recomputes
     * the length.
     */
    public HeaderRequest clear() {
        this.header = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // With no header this message adds nothing of its own, so the size is just what the base
        // class reports.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        return size;
    }

    @Override
    public HeaderRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tag 10 means field 1, length-delimited. The StatusReport is created only on
                // first sight, and later occurrences merge into the same instance.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                // Unknown fields are skipped. An end-group tag makes parseUnknownField return
                // false, which ends parsing here.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static HeaderRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeaderRequest(), data);
    }

    /**
     * Parses until the stream ends or an end-group tag arrives, leaving the stream just past the
     * consumed bytes.
     */
    public static HeaderRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new HeaderRequest()).mergeFrom(input);
    }
}
