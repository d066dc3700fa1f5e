/*
 * Serialises and parses a protobuf nano message made of one repeated nested-message field, held as
 * an array. Writing emits each non-null element under field 1 and skips nulls, and the size is
 * computed the same way. Parsing appends incoming elements to the existing array in batches, so
 * merging into a filled message keeps the earlier elements in front.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * New-data notify (cmd 4): the notifies it carries. Fields: 1 notifyPackets. Scalars are left out
 * when 0, strings and bytes when empty.
 */
public final class PushDataMessage extends MessageNano {

    /**
     * A shared zero-length array, built lazily; the volatile field and the re-check under the lock
     * mean only one instance is ever published.
     */
    private static volatile PushDataMessage[] _emptyArray;
    public NotifyPacket[] notifyPackets;

    public static PushDataMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushDataMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public PushDataMessage() {
        clear();
    }

    public PushDataMessage clear() {
        notifyPackets = NotifyPacket.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (notifyPackets != null && notifyPackets.length > 0) {
            for (int i = 0; i < notifyPackets.length; i++) {
                if (notifyPackets[i] != null) {
                    output.writeMessage(1, notifyPackets[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notifyPackets != null && notifyPackets.length > 0) {
            for (int i = 0; i < notifyPackets.length; i++) {
                if (notifyPackets[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, notifyPackets[i]);
                }
            }
        }
        return size;
    }

    @Override
    public PushDataMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    // Counts how many consecutive field-1 tags start here, then leaves the input
                    // where it was, so the whole batch needs one array growth. For example, with 2
                    // elements already held and 3 arriving in a row, the new array has 5 slots.
                    // The first 2 are copied, slots 2 and 3 are each read and followed by a
                    // readTag that consumes the next tag, and slot 4 is read last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // A null array counts as empty.
                    int i = notifyPackets == null ? 0 : notifyPackets.length;
                    NotifyPacket[] newArray = new NotifyPacket[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(notifyPackets, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NotifyPacket();
                        input.readMessage(newArray[i]);
                        // Consumes the tag between elements, which the count above guarantees is
                        // another field-1 tag.
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = new NotifyPacket();
                    input.readMessage(newArray[i]);
                    notifyPackets = newArray;
                    break;
                }
            }
        }
    }

    public static PushDataMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushDataMessage(), data);
    }

    public static PushDataMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushDataMessage().mergeFrom(input);
    }
}
