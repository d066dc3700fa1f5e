/*
 * Request message with one optional BaseRequest in field 1, serialized and parsed with the
 * protobuf nano runtime; writeTo and computeSerializedSize must agree, and mergeFrom fills an
 * existing instance in place.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Check-in list request (command 82); it carries only the common header.
 */
public final class CheckinListRequest extends MessageNano {
    /**
     * Null leaves field 1 out of the output entirely, so a request with no header encodes to zero
     * bytes.
     */
    public BaseRequest baseReq;

    public CheckinListRequest() {
        clear();
    }

    public CheckinListRequest clear() {
        baseReq = null;
        // Resets the cached size so it is recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        return size;
    }

    @Override
    public CheckinListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a second occurrence merges into the same
                // BaseRequest.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                default:
                    // The library skips unrecognized fields; false signals an end-group tag and
                    // stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CheckinListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckinListRequest(), data);
    }

    /**
     * Reads from an already positioned stream until its end or an end-group tag, unlike the
     * byte-array overload, which takes the whole array.
     */
    public static CheckinListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckinListRequest().mergeFrom(input);
    }
}
