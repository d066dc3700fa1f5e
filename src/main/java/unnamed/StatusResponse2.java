/*
 * Models a status reply: an optional StatusReport header plus unsigned status and code values and
 * an enabled flag, in fields 1 to 4. writeTo always emits the three scalars and emits the header
 * only when it is set, and computeSerializedSize mirrors that exactly. mergeFrom maps tags 10, 16,
 * 24 and 32 back to those fields, with the last value for a scalar winning. An all-default
 * instance with no header encodes to 6 bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatusResponse2 extends MessageNano {
    private static volatile StatusResponse2[] _emptyArray;

    public static StatusResponse2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StatusResponse2[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Null means absent; writeTo and computeSerializedSize both omit field 1 in that case.
     */
    public StatusReport header;
    public int status;
    /**
     * Stored as a Java int but written as an unsigned varint, so a negative value set here takes
     * the maximum varint length on the wire.
     */
    public int code;
    public boolean enabled;

    public StatusResponse2() {
        clear();
    }

    public StatusResponse2 clear() {
        this.header = null;
        this.status = 0;
        this.code = 0;
        this.enabled = false;
        // Marks the cached size as unknown so the runtime recomputes it the next time it is
        // needed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        output.writeUInt32(2, this.status);
        output.writeUInt32(3, this.code);
        output.writeBool(4, this.enabled);
        // Called after the known fields so that any output from the runtime's base class follows
        // them.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.code);
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
        return size;
    }

    @Override
    public StatusResponse2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Unlisted tags, including field numbers used with an unexpected wire type, fall to
            // the default branch and are skipped.
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 10:
                    // Only allocates when absent, so merging two encoded messages combines their
                    // headers field by field.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.status = input.readUInt32();
                    break;
                case 24:
                    this.code = input.readUInt32();
                    break;
                case 32:
                    this.enabled = input.readBool();
                    break;
            }
        }
    }

    public static StatusResponse2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // The runtime wraps the byte array and reports malformed input as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new StatusResponse2(), data);
    }

    public static StatusResponse2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StatusResponse2().mergeFrom(input);
    }
}
