/*
 * Encodes and decodes a protobuf nano message that holds a common request header in field 1 and a
 * signature string in field 2. writeTo and computeSerializedSize use the same skip rules, leaving
 * out a null header and an empty signature, so the size they report matches the bytes written.
 * mergeFrom reverses the encoding, and parseFrom runs it on a fresh, cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and signature (2).
 */
public final class ModifySignatureRequest extends MessageNano {
    public BaseRequest baseReq;
    public String signature;

    public ModifySignatureRequest() {
        this.clear();
    }

    public ModifySignatureRequest clear() {
        this.baseReq = null;
        this.signature = "";
        // A cachedSize of -1 marks the size as not yet computed, so the next size query recomputes
        // it after the fields changed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty signature is the default and is not written; a reader that finds no field 2
        // keeps its own empty string.
        if (!this.signature.equals("")) {
            output.writeString(2, this.signature);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.signature);
        }
        return size;
    }

    @Override
    public ModifySignatureRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 as a length-delimited field; an existing header is merged into
                // rather than replaced.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.signature = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ModifySignatureRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifySignatureRequest(), data);
    }
}
