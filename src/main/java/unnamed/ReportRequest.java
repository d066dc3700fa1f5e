/*
 * Defines a protobuf nano message for a report, with an optional BaseRequest, a content string,
 * three unsigned numeric fields and channel and tag strings. Every field except the nested message
 * is written unconditionally, so defaults still occupy bytes. computeSerializedSize must match
 * writeTo exactly, and mergeFrom fills fields from the tags it reads, keeping current values for
 * any field that does not appear.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportRequest extends MessageNano {
    private static volatile ReportRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String content;
    public int type;
    public int priority;
    public int status;
    public String channel;
    public String tag;

    /**
     * Returns a single lazily created zero-length array. The lock is taken only until it exists.
     */
    public static ReportRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReportRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public ReportRequest() {
        this.clear();
    }

    /**
     * Resets every field, including the nested request, and marks the cached size unknown with -1
     * so it is recomputed.
     */
    public ReportRequest clear() {
        this.baseReq = null;
        this.content = "";
        this.type = 0;
        this.priority = 0;
        this.status = 0;
        this.channel = "";
        this.tag = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        output.writeString(2, this.content);
        // The numeric fields are written even at 0, two bytes each. The receiver therefore always
        // sees an explicit value.
        output.writeUInt32(3, this.type);
        output.writeUInt32(4, this.priority);
        output.writeUInt32(5, this.status);
        output.writeString(6, this.channel);
        output.writeString(7, this.tag);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }

        // Example: with content "hi", no baseReq and everything else default, this adds 4 for
        // content, 2 for each of the three numbers and 2 for each empty string, 14 in all.
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content) + CodedOutputByteBufferNano.computeUInt32Size(3, this.type) + CodedOutputByteBufferNano.computeUInt32Size(4, this.priority) + CodedOutputByteBufferNano.computeUInt32Size(5, this.status) + CodedOutputByteBufferNano.computeStringSize(6, this.channel) + CodedOutputByteBufferNano.computeStringSize(7, this.tag);
        return size;
    }

    @Override
    public ReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            // This local tag shadows the tag field, so field 7 below must be assigned through
            // this.tag.
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.content = input.readString();
                    break;
                case 24:
                    this.type = input.readUInt32();
                    break;
                case 32:
                    this.priority = input.readUInt32();
                    break;
                // Tag 40 is field 5 with wire type 0 (5 << 3), a varint read as an unsigned 32-bit
                // value.
                case 40:
                    this.status = input.readUInt32();
                    break;
                case 50:
                    this.channel = input.readString();
                    break;
                case 58:
                    // Assigning the field through this keeps the read string from landing in the
                    // local loop variable of the same name.
                    this.tag = input.readString();
                    break;
                // Unknown tags are skipped together with their payload. An end-group tag ends
                // parsing and returns what has been read.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReportRequest(), data);
    }

    /**
     * Parses a fresh instance from the stream's current position until the input ends or an
     * end-group tag.
     */
    public static ReportRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ReportRequest()).mergeFrom(input);
    }
}
