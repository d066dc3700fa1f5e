/*
 * Encodes two unsigned integers, three strings and two optional nested messages as a protobuf nano
 * message. kind, url, flags and host are written even at their defaults, so a default instance
 * encodes to eight bytes. meta and options are written only when non-null, and token only when
 * non-empty. Parsing creates a nested message on the first occurrence of its field and merges
 * later occurrences into it.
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

public final class TaskDetails extends MessageNano {

    private static volatile TaskDetails[] _emptyArray;
    public int kind;
    public String url;
    public int flags;
    public String host;
    /**
     * Null means absent; after parsing, this is non-null only if field 5 was present.
     */
    public CircleGamePb meta;
    /**
     * Unlike url and host, an empty token is left off the wire; it must be non-null, because
     * writeTo calls equals on it.
     */
    public String token;
    public ErrorProto options;

    public static TaskDetails[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TaskDetails[0];
                }
            }
        }
        return _emptyArray;
    }

    public TaskDetails() {
        this.clear();
    }

    public TaskDetails clear() {
        this.kind = 0;
        this.url = "";
        this.flags = 0;
        this.host = "";
        this.meta = null;
        this.token = "";
        this.options = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeUInt32(1, this.kind);
        output.writeString(2, this.url);
        // flags is written as a uint32, so a negative value costs five varint bytes plus the tag.
        output.writeUInt32(3, this.flags);
        output.writeString(4, this.host);
        if (this.meta != null) {
            output.writeMessage(5, this.meta);
        }

        if (!this.token.equals("")) {
            output.writeString(6, this.token);
        }

        if (this.options != null) {
            output.writeMessage(7, this.options);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: kind 1 and flags 0 each cost two bytes, and an empty url or host each cost a
        // tag and a zero length.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.flags);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.host);
        if (this.meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.meta);
        }

        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.token);
        }

        // Nested sizes are cached by computeMessageSize and reused by writeMessage, so meta and
        // options must not change between sizing and writing.
        if (this.options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.options);
        }

        return size;
    }

    @Override
    public TaskDetails mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.kind = input.readUInt32();
                    break;
                case 18:
                    this.url = input.readString();
                    break;
                case 24:
                    this.flags = input.readUInt32();
                    break;
                case 34:
                    this.host = input.readString();
                    break;
                // Tag 42 is field 5, length-delimited; the nested message is created on first use
                // and later entries merge into it.
                case 42:
                    if (this.meta == null) {
                        this.meta = new CircleGamePb();
                    }

                    input.readMessage(this.meta);
                    break;
                case 50:
                    this.token = input.readString();
                    break;
                // Tag 58 is field 7, handled the same way as meta.
                case 58:
                    if (this.options == null) {
                        this.options = new ErrorProto();
                    }

                    input.readMessage(this.options);
                    break;
                default:
                    // Stops with the fields read so far when the library cannot skip the unknown
                    // tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static TaskDetails parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TaskDetails(), data);
    }

    public static TaskDetails parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new TaskDetails()).mergeFrom(input);
    }

}
