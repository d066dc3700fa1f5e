/*
 * Response message with a StatusReport header and an ordered list of unsigned 32-bit game ids, in
 * protobuf nano form. Ids go out unpacked, one tagged varint each, while mergeFrom reads either
 * unpacked records (tag 16) or a packed block (tag 18). Both reading paths grow the array by the
 * number of ids found and copy the old ids first, so parsed ids land after any already present.
 * Size computation walks the array exactly like writeTo, so the two stay consistent.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and gameIds (2).
 */
public final class ModifyGameOrderResponse extends MessageNano {
    public StatusReport header;
    /**
     * Not null after clear; emptiness is shown by a zero-length array.
     */
    public int[] gameIds;

    public ModifyGameOrderResponse() {
        this.clear();
    }

    public ModifyGameOrderResponse clear() {
        this.header = null;
        this.gameIds = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // There is no zero check per element, so every id is sent, including 0.
        if (this.gameIds != null && this.gameIds.length > 0) {
            for (int i = 0; i < this.gameIds.length; i++) {
                output.writeUInt32(2, this.gameIds[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.gameIds != null && this.gameIds.length > 0) {
            for (int i = 0; i < this.gameIds.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.gameIds[i]);
            }
        }
        return size;
    }

    @Override
    public ModifyGameOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                // A run of consecutive tag-16 records is counted up front; with an empty array and
                // 2 records the new array has length 2, the loop reads the first id and the line
                // after it the second.
                case 16: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.gameIds == null ? 0 : this.gameIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Skips the already-counted tag 16 that introduces the next id in the run.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.gameIds = newArray;
                    break;
                }
                case 18: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Decoding every varint is how the ids are counted, since varints have no
                    // fixed width.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinds so the same bytes can be decoded again into the sized array.
                    input.rewindToPosition(startPos);
                    int i = this.gameIds == null ? 0 : this.gameIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gameIds, 0, newArray, 0, i);
                    }
                    // Fills to the end of the array, as a packed block has no tags between values.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.gameIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ModifyGameOrderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyGameOrderResponse(), data);
    }
}
