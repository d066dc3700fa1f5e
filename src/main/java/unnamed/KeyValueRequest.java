/*
 * Protobuf-nano message holding a base request (field 1) plus key and value strings (fields 2 and
 * 3). Fields at their defaults, null or empty, are left out by both writeTo and the size count,
 * keeping the two equal. mergeFrom sets fields by tag until input ends, merging into an existing
 * base request and replacing strings.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), key (2) and value (3).
 */
public final class KeyValueRequest extends MessageNano {
    /**
     * Null until set or read; left out of the output while null.
     */
    public BaseRequest baseReq;
    public String key;
    public String value;

    public KeyValueRequest() {
        this.clear();
    }

    public KeyValueRequest clear() {
        this.baseReq = null;
        this.key = "";
        this.value = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty key is the default and is not written, so an empty key and an unset one look
        // the same on the wire.
        if (!this.key.equals("")) {
            output.writeString(2, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(3, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
        }
        return size;
    }

    @Override
    public KeyValueRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Tag 10 is field 1, length-delimited; a present base request is merged into,
                    // not replaced.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2 as a string (2<<3 | 2); a repeated tag keeps the last value.
                case 18:
                    this.key = input.readString();
                    break;
                // Tag 26 is field 3 (3<<3 | 2).
                case 26:
                    this.value = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; an end-group tag stops parsing and returns what
                    // was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static KeyValueRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyValueRequest(), data);
    }
}
