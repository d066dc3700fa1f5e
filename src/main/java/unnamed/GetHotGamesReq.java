/*
 * Holds a request whose only field is a nested baseReq message, and moves it to and from the
 * protobuf nano wire format. writeTo and computeSerializedSize include the field only when it is
 * non-null. mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1).
 */
public final class GetHotGamesReq extends MessageNano {
    public BaseRequest baseReq;

    public GetHotGamesReq() {
        this.clear();
    }

    public GetHotGamesReq clear() {
        this.baseReq = null;
        // -1 forces MessageNano to recompute the size after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // With baseReq null nothing is written, so a cleared request serializes to zero bytes.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        return size;
    }

    @Override
    public GetHotGamesReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is reused, so repeated field-1 records merge into one
                    // object.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                default:
                    // Any other field is skipped, and parsing stops if the library reports an
                    // end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetHotGamesReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetHotGamesReq(), data);
    }
}
