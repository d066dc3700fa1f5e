/*
 * Encodes a request carrying a nested BaseRequest and a list of unsigned circle ids. writeTo
 * always emits the ids unpacked, one tag-16 varint each. mergeFrom accepts both that form and the
 * packed form under tag 18, appending to any ids already held. The two parseFrom overloads start
 * from a fresh instance, one from a byte array and one from an already open input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Join-circles request (command 144).
 */
public final class JoinCircleReq extends MessageNano {
    public BaseRequest baseReq;
    public int[] circleIds;

    public JoinCircleReq() {
        clear();
    }

    public JoinCircleReq clear() {
        baseReq = null;
        // The shared empty int array keeps the length checks in mergeFrom simple and makes an
        // unset list write nothing.
        circleIds = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // An empty array writes nothing. Each id costs a one-byte tag plus its varint, so id 300
        // takes 1 + 2 = 3 bytes.
        if (circleIds != null) {
            for (int element : circleIds) {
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
        if (circleIds != null) {
            for (int element : circleIds) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, element);
            }
        }
        return size;
    }

    @Override
    public JoinCircleReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field-1 entry merges into the existing BaseRequest rather than
                    // replacing it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16: {
                    // Unpacked form: the consecutive tag-16 values are counted first. For example,
                    // 2 existing ids and 3 incoming give an array of 5. Indices 2 and 3 are each
                    // followed by readTag to swallow the repeated tag, and index 4 is read last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = circleIds == null ? 0 : circleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(circleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    circleIds = newArray;
                    break;
                }
                case 18: {
                    // Packed form: a varint byte length bounds the values. They are counted by
                    // reading up to that limit, the position is rewound, and they are read again
                    // into the grown array. For example, ids 3 and 300 occupy 1 + 2 = 3 bytes,
                    // giving a count of 2. popLimit then restores the outer bound.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = circleIds == null ? 0 : circleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(circleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    circleIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. A false result, as for an end-group
                    // tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static JoinCircleReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoinCircleReq(), data);
    }

    /**
     * Reads from wherever the input currently stands until tag 0 or an end-group tag.
     */
    public static JoinCircleReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoinCircleReq().mergeFrom(input);
    }
}
