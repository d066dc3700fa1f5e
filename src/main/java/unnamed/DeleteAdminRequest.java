/*
 * Serializes a request carrying an optional BaseRequest (field 1) and a list of unsigned int uids
 * (field 2). writeTo emits each uid as its own tagged varint, and computeSerializedSize sums the
 * same per-element sizes. mergeFrom accepts both the unpacked form (tag 16) and the packed form
 * (tag 18). In either form it appends the decoded values to any uids already held, so parsing into
 * a non-empty message grows the array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Remove-guild-admins request (command 85).
 */
public final class DeleteAdminRequest extends MessageNano {
    public BaseRequest baseReq;
    public int[] uids;

    public DeleteAdminRequest() {
        clear();
    }

    public DeleteAdminRequest clear() {
        baseReq = null;
        // Using the library's empty array keeps uids non-null after clear, and no array is
        // allocated until values arrive.
        uids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (uids != null) {
            for (int element : uids) {
                output.writeUInt32(2, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (uids != null) {
            for (int element : uids) {
                // Each element costs a tag byte plus its varint. For example, uids {5, 300} add (1
                // + 1) + (1 + 2) = 5 bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, element);
            }
        }
        return size;
    }

    @Override
    public DeleteAdminRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16: {
                    // getRepeatedFieldArrayLength counts this entry and the directly following
                    // tag-16 entries, then rewinds. The whole run is then copied into one new
                    // array instead of growing it per value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    // After each value except the last, the next tag is read, which is the next
                    // entry's tag 16. The tag after the last value is left for the outer loop to
                    // read.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    uids = newArray;
                    break;
                }
                case 18: {
                    // Tag 18 is the packed form: a length prefix, then bare varints. pushLimit
                    // confines reads to that length. A first pass counts the values, and after
                    // rewinding a second pass stores them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    uids = newArray;
                    // The outer limit must be restored here, or the rest of the message would be
                    // cut off at the end of the packed field.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static DeleteAdminRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteAdminRequest(), data);
    }

    public static DeleteAdminRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeleteAdminRequest().mergeFrom(input);
    }
}
