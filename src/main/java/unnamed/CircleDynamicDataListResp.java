/*
 * Response message carrying a StatusReport (field 1), a request type (field 2) and a repeated list
 * of CircleDynamicDataProto entries (field 3), encoded and decoded with protobuf nano. writeTo
 * emits each non-null list element as a separate field-3 entry, and computeSerializedSize sums the
 * same entries. mergeFrom appends parsed elements to whatever list the instance already holds, so
 * the list grows across repeated merges until clear() resets it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle dynamic data answer (command 300).
 */
public final class CircleDynamicDataListResp extends MessageNano {
    public StatusReport baseResp;
    public int reqType;
    /**
     * After clear() this is the shared zero-length array from CircleDynamicDataProto.emptyArray(),
     * not null.
     */
    public CircleDynamicDataProto[] dynamicDataList;

    public CircleDynamicDataListResp() {
        clear();
    }

    public CircleDynamicDataListResp clear() {
        baseResp = null;
        reqType = 0;
        dynamicDataList = CircleDynamicDataProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (reqType != 0) {
            output.writeUInt32(2, reqType);
        }
        // Null elements are skipped, so the number of entries written can be smaller than the
        // array length.
        if (dynamicDataList != null) {
            for (CircleDynamicDataProto element : dynamicDataList) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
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
        if (reqType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, reqType);
        }
        if (dynamicDataList != null) {
            for (CircleDynamicDataProto element : dynamicDataList) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public CircleDynamicDataListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16:
                    reqType = input.readUInt32();
                    break;
                // Tag 26 is field 3, length-delimited. getRepeatedFieldArrayLength looks ahead to
                // count the run of consecutive tag-26 entries so the array is reallocated once per
                // run. Example: an empty list and 4 entries in a row give newArray of length 4;
                // the loop reads indices 0 to 2, each followed by readTag to step over the next
                // entry's tag, and index 3 is read after the loop.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = dynamicDataList == null ? 0 : dynamicDataList.length;
                    CircleDynamicDataProto[] newArray = new CircleDynamicDataProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(dynamicDataList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CircleDynamicDataProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // No readTag after the last element, because the outer loop's readTag must
                    // read the tag that follows the run.
                    newArray[i] = new CircleDynamicDataProto();
                    input.readMessage(newArray[i]);
                    dynamicDataList = newArray;
                    break;
                }
                default:
                    // Unrecognized fields are skipped; false means an end-group tag and ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance.
     */
    public static CircleDynamicDataListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleDynamicDataListResp(), data);
    }

    public static CircleDynamicDataListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleDynamicDataListResp().mergeFrom(input);
    }
}
