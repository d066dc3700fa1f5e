/*
 * Holds a response message in the protobuf nano wire format: an optional nested BaseRequest, a
 * numeric code, a text message and a success flag. The constructor runs clear, which resets every
 * field to its default. writeTo and computeSerializedSize walk fields 1 to 4 in the same order and
 * must stay in step with each other. mergeFrom dispatches on wire tags to fill the fields, and
 * both parseFrom methods merge input into a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ApiResponse extends MessageNano {

    private static volatile ApiResponse[] _emptyArray;
    public static ApiResponse[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the shared lock so that threads which both saw null still
                // create only one array; the volatile field publishes that array to other threads.
                if (_emptyArray == null) {
                    _emptyArray = new ApiResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int code;

    public String message;

    public boolean success;

    public ApiResponse() {
        clear();
    }

    public ApiResponse clear() {
        baseReq = null;
        code = 0;
        message = "";
        success = false;
        // Marks the cached encoded size as stale, so the next size request recomputes it from the
        // current fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Fields 2 to 4 are written every time, even when zero, empty or false, unlike the nested
        // field 1, which appears only when set.
        output.writeUInt32(2, this.code);
        output.writeString(3, this.message);
        output.writeBool(4, this.success);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.success);
        return size;
    }

    @Override
    public ApiResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 means the end of the input, or of the current length limit, was
                    // reached.
                    return this;
                default: {
                    // Unknown fields are skipped; a false result, as for an end-group tag, stops
                    // parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). An existing baseReq is reused,
                // so a repeated field 1 merges into it rather than replacing it.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.code = input.readUInt32();
                    break;
                }
                case 26: {
                    this.message = input.readString();
                    break;
                }
                case 32: {
                    this.success = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static ApiResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ApiResponse(), data);
    }

    public static ApiResponse parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ApiResponse().mergeFrom(input);
    }

}
