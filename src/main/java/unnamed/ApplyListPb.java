/*
 * Nano protocol buffer message whose only field is a repeated list of guild application messages
 * under field 1. writeTo and computeSerializedSize skip a null array and null elements alike.
 * mergeFrom appends each run of field 1 entries to any items already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 7): the user's guild applications.
 */
public final class ApplyListPb extends MessageNano {
    public GuildApplyProto[] items;

    public ApplyListPb() {
        clear();
    }

    public ApplyListPb clear() {
        items = GuildApplyProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null element is written as a separate field 1 entry, in array order.
        if (items != null) {
            for (GuildApplyProto element : items) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (items != null) {
            for (GuildApplyProto element : items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public ApplyListPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1 length-delimited. The call counts the consecutive entries
                    // starting with the one just read and rewinds, so the array is sized once for
                    // the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = items == null ? 0 : items.length;
                    GuildApplyProto[] newArray = new GuildApplyProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Each iteration reads one element and then consumes the next tag, which the
                    // count guarantees is 10. Example: 0 items held and a run of 2 gives length 2,
                    // with slot 0 read here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildApplyProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element in the run is read without reading the following tag, which
                    // the outer loop then handles.
                    newArray[i] = new GuildApplyProto();
                    input.readMessage(newArray[i]);
                    items = newArray;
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

    public static ApplyListPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ApplyListPb(), data);
    }

    public static ApplyListPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ApplyListPb().mergeFrom(input);
    }
}
