/*
 * Encodes and decodes a protobuf message whose only field is a repeated list of medal entries,
 * field 1, each a nested MedalInfoPb message. clear sets the list to the shared empty array.
 * writeTo and computeSerializedSize walk the same non-null entries, so the computed size matches
 * the bytes written. mergeFrom appends decoded entries to whatever the list already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with medalInfos (1).
 */
public final class MedalConfigSyncPb extends MessageNano {
    public MedalInfoPb[] medalInfos;

    public MedalConfigSyncPb() {
        this.clear();
    }

    public MedalConfigSyncPb clear() {
        // The shared zero-length array keeps the field non-null after a reset without allocating a
        // new array each time.
        this.medalInfos = MedalInfoPb.emptyArray();
        // -1 marks the cached size as unknown, so the next size query recomputes it instead of
        // reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.medalInfos != null && this.medalInfos.length > 0) {
            for (int i = 0; i < this.medalInfos.length; i++) {
                MedalInfoPb element = this.medalInfos[i];
                // Null slots are skipped here and in computeSerializedSize alike, so both methods
                // count exactly the same entries.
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
        if (this.medalInfos != null && this.medalInfos.length > 0) {
            for (int i = 0; i < this.medalInfos.length; i++) {
                MedalInfoPb element = this.medalInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public MedalConfigSyncPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1 with the length-delimited wire type. The library counts
                    // how many consecutive field-1 entries start here so the array grows only
                    // once: with 2 entries held and 3 on the wire, newArray has 5 slots, 2 are
                    // copied and 3 are read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.medalInfos == null ? 0 : this.medalInfos.length;
                    MedalInfoPb[] newArray = new MedalInfoPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.medalInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MedalInfoPb();
                        input.readMessage(newArray[i]);
                        // Consumes the field-1 tag between entries; the last entry is read after
                        // the loop without this, because the outer loop reads the tag that follows
                        // it.
                        input.readTag();
                    }
                    newArray[i] = new MedalInfoPb();
                    input.readMessage(newArray[i]);
                    this.medalInfos = newArray;
                    break;
                }
                default:
                    // Skips a field this message does not define; a false result, as for an
                    // end-group tag, ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MedalConfigSyncPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MedalConfigSyncPb(), data);
    }
}
