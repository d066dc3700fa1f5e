/*
 * Serializes and parses a request with an optional baseReq as field 1 and a list of unsigned ids
 * as field 2. writeTo and computeSerializedSize follow the same rules, so the counted size matches
 * the bytes written: baseReq only when set, and one separate unpacked entry per id. mergeFrom
 * accepts ids in both unpacked form (tag 16) and packed form (tag 18), and appends them to any ids
 * already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and ids (2).
 */
public final class UserChannelInfoReq extends MessageNano {
    public BaseRequest baseReq;
    public int[] ids;

    public UserChannelInfoReq() {
        this.clear();
    }

    public UserChannelInfoReq clear() {
        this.baseReq = null;
        // ids starts as the shared empty array rather than null, so the length checks and loops
        // below see zero elements.
        this.ids = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Each id is written with its own tag, and an empty array writes nothing for field 2.
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                output.writeUInt32(2, this.ids[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.ids[i]);
            }
        }
        return size;
    }

    @Override
    public UserChannelInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16: {
                    // getRepeatedFieldArrayLength counts how many tag-16 entries follow in a row,
                    // so a single allocation covers the whole run; for example, two ids already
                    // held plus three incoming gives an array of five.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    // Between values this consumes the next tag, which is already known to be 16.
                    // After the last value the tag is left for the outer loop's readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.ids = newArray;
                    break;
                }
                case 18: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    // A first pass counts the varints up to the length limit, then rewinds so a
                    // second pass can fill an array of exactly that size.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.ids = newArray;
                    // Restoring the outer limit lets parsing continue with the fields after the
                    // packed block.
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped, and a false result signals an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static UserChannelInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserChannelInfoReq(), data);
    }
}
