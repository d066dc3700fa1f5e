/*
 * Nano protobuf message whose only field, number 1, is the optional common request header. writeTo
 * and computeSerializedSize both skip a null header, so that field writes nothing when unset.
 * mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request for the guild's gift packages (command 116) or the user's gift serials (command 117); it carries only the common header.
 */
public final class MyPackageListReq extends MessageNano {
    public BaseRequest baseReq;

    public MyPackageListReq() {
        clear();
    }

    public MyPackageListReq clear() {
        baseReq = null;
        // -1 marks the cached size as stale, so the next size query recomputes it.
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
    public MyPackageListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                case 10:
                    // A header that is already present is merged into, so a repeated field 1
                    // combines with the earlier data.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                default:
                    // Unknown fields are skipped; a false result, as for an end-group tag, stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MyPackageListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MyPackageListReq(), data);
    }

    public static MyPackageListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MyPackageListReq().mergeFrom(input);
    }
}
