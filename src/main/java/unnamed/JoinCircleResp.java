/*
 * Protobuf-nano message carrying a status report (field 1) and two repeated uint32 lists: joined
 * circle ids (field 2) and quit circle ids (field 3). writeTo and computeSerializedSize visit the
 * fields in the same order with the same skip rules, so the computed size matches the bytes
 * written. clear resets everything and drops the cached size. mergeFrom reads tags until input
 * ends, appending list values to the arrays already held and accepting both one-tag-per-value and
 * packed forms. The parseFrom entries build a fresh message and merge into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Join-circles answer (command 144).
 */
public final class JoinCircleResp extends MessageNano {
    /**
     * Null until field 1 is set or read; writeTo and the size count skip it while null.
     */
    public StatusReport baseResp;
    /**
     * Empty after clear, never null then, though writeTo and the size count also tolerate null.
     */
    public int[] joinCircleIds;
    public int[] quitCircleIds;

    public JoinCircleResp() {
        clear();
    }

    public JoinCircleResp clear() {
        baseResp = null;
        joinCircleIds = WireFormatNano.EMPTY_INT_ARRAY;
        quitCircleIds = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the size as not yet computed, so the next size request recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (joinCircleIds != null) {
            // Each id goes out under its own tag 2, one tag per value (unpacked); an empty array
            // writes nothing.
            for (int element : joinCircleIds) {
                output.writeUInt32(2, element);
            }
        }
        if (quitCircleIds != null) {
            for (int element : quitCircleIds) {
                output.writeUInt32(3, element);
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
        if (joinCircleIds != null) {
            for (int element : joinCircleIds) {
                // Counts one tag byte plus the varint bytes for each id; for example, id 300 needs
                // 1 + 2 = 3 bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, element);
            }
        }
        if (quitCircleIds != null) {
            for (int element : quitCircleIds) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, element);
            }
        }
        return size;
    }

    @Override
    public JoinCircleResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1<<3 | 2); a report already present is
                // merged into rather than replaced.
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16: {
                    // Counts how many tag-16 values follow in a row, starting with the one just
                    // read, then rewinds, so the array grows only once; for example, two stored
                    // ids plus three new ones give 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = joinCircleIds == null ? 0 : joinCircleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(joinCircleIds, 0, newArray, 0, i);
                    }
                    // Every value but the last is followed by its already-counted tag 16, which is
                    // consumed here; the last value leaves the next tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    joinCircleIds = newArray;
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 in packed form: the limit confines reading to the run's
                    // byte length, and a first pass counts the varints before rewinding to store
                    // them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = joinCircleIds == null ? 0 : joinCircleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(joinCircleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    joinCircleIds = newArray;
                    // Restores the outer limit so parsing continues after the packed run.
                    input.popLimit(limit);
                    break;
                }
                case 24: {
                    // Same unpacked handling as tag 16, for field 3 (3<<3 | 0 = 24).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = quitCircleIds == null ? 0 : quitCircleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(quitCircleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    quitCircleIds = newArray;
                    break;
                }
                case 26: {
                    // Packed form of field 3 (3<<3 | 2 = 26), read with the same count-then-rewind
                    // steps as tag 18.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = quitCircleIds == null ? 0 : quitCircleIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(quitCircleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    quitCircleIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped; false comes back for an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static JoinCircleResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoinCircleResp(), data);
    }

    public static JoinCircleResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoinCircleResp().mergeFrom(input);
    }
}
