/*
 * Holds a request scoped to a guild that names members by numeric uid, by account string, or both,
 * and converts it to and from the protobuf wire format. writeTo emits every uid as its own field-3
 * varint and every non-null account as a field-4 string. mergeFrom accepts uids both unpacked (tag
 * 24) and packed (tag 26). Repeated values read from input are appended to the arrays already
 * held, so merging twice concatenates the lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild member info request (command 352), by uids or by accounts.
 */
public final class RequestMemberInfoRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int[] uids;
    public String[] accounts;

    public RequestMemberInfoRequest() {
        clear();
    }

    public RequestMemberInfoRequest clear() {
        baseReq = null;
        guildId = 0;
        // The defaults are empty arrays, so a fresh message writes no uids or accounts.
        uids = WireFormatNano.EMPTY_INT_ARRAY;
        accounts = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        // Unlike guildId, each uid is written even when it is zero, so zeros inside the list
        // survive a round trip.
        if (uids != null) {
            for (int element : uids) {
                output.writeUInt32(3, element);
            }
        }
        if (accounts != null) {
            for (String element : accounts) {
                // Null account entries are dropped on write, while empty strings are still sent.
                if (element != null) {
                    output.writeString(4, element);
                }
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
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        // Kept in step with writeTo: same fields, same checks, same null skip. This keeps the
        // computed size equal to the bytes written.
        if (uids != null) {
            for (int element : uids) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, element);
            }
        }
        if (accounts != null) {
            for (String element : accounts) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public RequestMemberInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16:
                    guildId = input.readUInt32();
                    break;
                // Tag 24 is field 3 unpacked. The run of consecutive tag-24 varints is counted,
                // then read into an array grown by that count. The last element is read without
                // consuming a tag, leaving the next tag for the outer loop.
                case 24: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    uids = newArray;
                    break;
                }
                // Tag 26 is field 3 packed: a length prefix, then varints back to back. The pushed
                // limit confines reading to that block. A first pass counts the values, the
                // position is rewound, and a second pass reads them. Example: a block holding 1, 2
                // and 3 with two uids already held gives an array of five.
                case 26: {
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
                    // Restores the enclosing limit so later fields are read from the rest of the
                    // message.
                    input.popLimit(limit);
                    break;
                }
                case 34: {
                    // Tag 34 is field 4, length-delimited strings. A run is counted and appended
                    // the same way as the unpacked uids.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = accounts == null ? 0 : accounts.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(accounts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    accounts = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; an end-group tag stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input gives empty arrays
     * and guildId 0.
     */
    public static RequestMemberInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestMemberInfoRequest(), data);
    }

    /**
     * Parses from an already open stream, reading fields until it ends, and advances the stream
     * past what was read.
     */
    public static RequestMemberInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RequestMemberInfoRequest().mergeFrom(input);
    }
}
