/*
 * Carries a count and a list of MessageHeaderProto entries as a protobuf nano message. writeTo
 * emits the count, then one length-delimited field 2 record per non-null entry, and
 * computeSerializedSize adds up the same records so size and bytes stay in step. mergeFrom appends
 * to items rather than replacing it, so parsing into a non-empty instance keeps earlier entries.
 * totalCount is stored as sent; nothing here ties it to items.length.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with totalCount (1) and items (2).
 */
public final class MissionListProto extends MessageNano {
    public int totalCount;
    public MessageHeaderProto[] items;

    public MissionListProto() {
        this.clear();
    }

    public MissionListProto clear() {
        this.totalCount = 0;
        // Starts as the shared empty array, not null, so the append path in mergeFrom can copy
        // from it.
        this.items = MessageHeaderProto.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.totalCount != 0) {
            output.writeUInt32(1, this.totalCount);
        }
        // Null slots are skipped, so they vanish on a round trip and the parsed array can be
        // shorter than the written one.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                MessageHeaderProto element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.totalCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalCount);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                MessageHeaderProto element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public MissionListProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.totalCount = input.readUInt32();
                    break;
                // getRepeatedFieldArrayLength counts how many tag-18 records follow in a row,
                // starting with the one just read, and rewinds. With 2 items already held and 3
                // records in a row, newArray has 5 slots: 0–1 are copied and 2–4 are parsed.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    MessageHeaderProto[] newArray = new MessageHeaderProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Between records the next tag is read and dropped, because it was already
                    // counted as another 18; the last record is read after the loop so the tag
                    // following it is left for the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MessageHeaderProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new MessageHeaderProto();
                    input.readMessage(newArray[i]);
                    // Assigned only after every record has parsed, so an exception leaves the old
                    // array in place.
                    this.items = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MissionListProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MissionListProto(), data);
    }
}
