/*
 * Serializes the answer to removing guild admins: an optional StatusReport (field 1) and the uids
 * as a repeated unsigned int (field 2). Output uses one tagged varint per uid. Input may be
 * unpacked or packed, and either way the values are appended after the uids already present.
 * computeSerializedSize mirrors writeTo element by element, so the two agree.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Remove-guild-admins answer (command 85) with the uids removed.
 */
public final class DeleteAdminResponse extends MessageNano {
    public StatusReport baseResp;
    public int[] uids;

    public DeleteAdminResponse() {
        clear();
    }

    public DeleteAdminResponse clear() {
        baseResp = null;
        // Starting from the empty array lets merging treat an unset list and a cleared list alike,
        // both with length 0.
        uids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        // An empty array writes nothing, so a response with no uids carries only the StatusReport.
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
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (uids != null) {
            for (int element : uids) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, element);
            }
        }
        return size;
    }

    @Override
    public DeleteAdminResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16: {
                    // Counts the run of consecutive tag-16 entries starting here without consuming
                    // them. For three in a row with two uids already held, the new array has 5
                    // slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    // The loop stops one short so the final value is read without taking the tag
                    // after it, which belongs to the outer switch. For 3 values it reads value,
                    // tag, value, tag, value.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    uids = newArray;
                    break;
                }
                case 18: {
                    // In the packed form, the varint length bounds a sub-range of the input. The
                    // values are counted in one pass, the position is rewound, and they are read
                    // again into the sized array.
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
                    // Popping the limit restores the bound of the enclosing message, so reading
                    // continues past the packed block.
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

    public static DeleteAdminResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteAdminResponse(), data);
    }

    public static DeleteAdminResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeleteAdminResponse().mergeFrom(input);
    }
}
