/*
 * Holds a request of two fields, an optional nested BaseRequest as field 1 and an unsigned int
 * type as field 2, and converts it to and from protobuf nano bytes. writeTo and
 * computeSerializedSize skip any field still at its default, so the two agree on the byte count.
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
 * Message with baseReq (1) and type (2).
 */
public final class MyAdminChannelListReq extends MessageNano {
    /**
     * Null means field 1 is not written at all.
     */
    public BaseRequest baseReq;
    public int type;

    public MyAdminChannelListReq() {
        this.clear();
    }

    public MyAdminChannelListReq clear() {
        this.baseReq = null;
        this.type = 0;
        // -1 marks the cached size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Zero is the default, so a type of 0 is never sent and reads back as 0.
        if (this.type != 0) {
            output.writeUInt32(2, this.type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
        }
        return size;
    }

    @Override
    public MyAdminChannelListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the parse.
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). A repeated
                // occurrence merges into the same BaseRequest instead of replacing it.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 16 is field 2 as a varint (2 << 3 | 0), and a later occurrence overwrites an
                // earlier one.
                case 16:
                    this.type = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped. A false result, from an end-group tag, stops the
                    // parse here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MyAdminChannelListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MyAdminChannelListReq(), data);
    }
}
