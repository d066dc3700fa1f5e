/*
 * Response message with a StatusReport header and a repeated list of GroupOrderPb entries, encoded
 * with protobuf nano. writeTo and computeSerializedSize skip a null header and null list slots in
 * the same way, so size and bytes agree. mergeFrom appends incoming entries to gameIds instead of
 * replacing them. Two parseFrom entry points exist: one over a complete byte array and one that
 * keeps reading a coded stream until it yields tag 0.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Game group order answer (command 169): the saved order per game.
 */
public final class ModifyGameGroupOrderResponse extends MessageNano {
    public StatusReport header;
    /**
     * Holds GroupOrderPb messages, not plain ids; defaults to the shared empty array rather than
     * null.
     */
    public GroupOrderPb[] gameIds;

    public ModifyGameGroupOrderResponse() {
        clear();
    }

    public ModifyGameGroupOrderResponse clear() {
        header = null;
        gameIds = GroupOrderPb.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // An empty array writes nothing and decodes back as empty; null elements are dropped.
        if (gameIds != null) {
            for (GroupOrderPb element : gameIds) {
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
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (gameIds != null) {
            for (GroupOrderPb element : gameIds) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ModifyGameGroupOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                // Counts the run of consecutive tag-18 records, grows the array by that count and
                // parses into the new slots. For example, an empty list and 4 records in a row
                // give an array of 4, filled from index 0.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = gameIds == null ? 0 : gameIds.length;
                    GroupOrderPb[] newArray = new GroupOrderPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GroupOrderPb();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next record in the run, known to be 18; the
                        // final record is read after the loop so the following tag stays unread.
                        input.readTag();
                    }
                    newArray[i] = new GroupOrderPb();
                    input.readMessage(newArray[i]);
                    // Replaces the field only after every record in the run has been parsed.
                    gameIds = newArray;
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

    public static ModifyGameGroupOrderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyGameGroupOrderResponse(), data);
    }

    /**
     * Reads until the stream reports tag 0, which happens at the end of input or of a pushed
     * limit.
     */
    public static ModifyGameGroupOrderResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyGameGroupOrderResponse().mergeFrom(input);
    }
}
