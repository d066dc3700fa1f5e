/*
 * Carries a third-party login request as a protobuf nano message and turns it into wire bytes and
 * back. A caller fills the public fields and then writes. writeTo sends fields 1 to 6 in number
 * order, skipping a null baseReq, a zero thirdPartyType and any empty string.
 * computeSerializedSize applies the same skip rules, so the length it reports matches the bytes
 * writeTo produces. mergeFrom reads tagged fields until the input ends, and parseFrom runs it on a
 * fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), thirdPartyId (2), thirdPartyType (3), accessToken (4), channel (5) and
 * distChannel (6).
 */
public final class ThirdPartyLoginRequest extends MessageNano {
    /**
     * Null means no base request is sent; a non-null one is written as a nested, length-prefixed
     * message.
     */
    public BaseRequest baseReq;
    public String thirdPartyId;
    public int thirdPartyType;
    public String accessToken;
    public String channel;
    public String distChannel;

    public ThirdPartyLoginRequest() {
        this.clear();
    }

    public ThirdPartyLoginRequest clear() {
        this.baseReq = null;
        this.thirdPartyId = "";
        this.thirdPartyType = 0;
        this.accessToken = "";
        this.channel = "";
        this.distChannel = "";
        // -1 makes the next getSerializedSize recompute rather than return a size from before
        // clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // The string fields must be non-null, as equals is called on them; clear sets them to ""
        // to keep that true.
        if (!this.thirdPartyId.equals("")) {
            output.writeString(2, this.thirdPartyId);
        }
        // The int is sent as an unsigned 32-bit varint, and 0 is treated as unset, so a real type
        // of 0 never reaches the wire.
        if (this.thirdPartyType != 0) {
            output.writeUInt32(3, this.thirdPartyType);
        }
        if (!this.accessToken.equals("")) {
            output.writeString(4, this.accessToken);
        }
        if (!this.channel.equals("")) {
            output.writeString(5, this.channel);
        }
        if (!this.distChannel.equals("")) {
            output.writeString(6, this.distChannel);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Every condition here matches one in writeTo, because when this message is nested, the
        // length written in front of it comes from this sum.
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.thirdPartyId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.thirdPartyId);
        }
        if (this.thirdPartyType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.thirdPartyType);
        }
        if (!this.accessToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.accessToken);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.channel);
        }
        if (!this.distChannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.distChannel);
        }
        return size;
    }

    @Override
    public ThirdPartyLoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags combine field number and wire type as number*8+type: 24 is field 3 as a varint
        // (3*8+0), 50 is field 6 length-delimited (6*8+2).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A baseReq that already exists is merged into, so repeated field-1 entries
                    // combine; for the string and int fields, the last value read wins.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.thirdPartyId = input.readString();
                    break;
                case 24:
                    this.thirdPartyType = input.readUInt32();
                    break;
                case 34:
                    this.accessToken = input.readString();
                    break;
                case 42:
                    this.channel = input.readString();
                    break;
                case 50:
                    this.distChannel = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not stored; a false return, as for an
                    // end-group tag, stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
     * filled message.
     */
    public static ThirdPartyLoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ThirdPartyLoginRequest(), data);
    }
}
