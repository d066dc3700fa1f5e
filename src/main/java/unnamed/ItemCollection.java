/*
 * Wraps a list of GameInfoProto messages in the protobuf nano wire format, stored as field 1.
 * writeTo and computeSerializedSize walk the same array in the same order, so the size reported
 * when this message is nested matches the bytes written. mergeFrom appends parsed entries to
 * whatever the array already holds, and both parseFrom helpers start from a freshly cleared
 * instance.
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
 * Holds only repeated GameInfoProto under field 1. An empty collection serializes to nothing but its
 * unknown fields.
 */
public final class ItemCollection extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray; the volatile field and the second
     * null check under the library lock let only one instance be created and published.
     */
    private static volatile ItemCollection[] _emptyArray;
    public GameInfoProto[] elements;
    public static ItemCollection[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemCollection[0];
                }
            }
        }
        return _emptyArray;
    }
    public ItemCollection() {
        clear();
    }
    public ItemCollection clear() {
        elements = GameInfoProto.emptyArray();
        cachedSize = -1;
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null or empty array writes nothing, and null slots inside it are skipped rather than
        // failing.
        if (this.elements != null && this.elements.length > 0) {
            for (int i = 0; i < this.elements.length; i++) {
                GameInfoProto element = this.elements[i];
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
        // Must count exactly the elements writeTo emits, null slots skipped included, or an
        // enclosing message would write a wrong length prefix.
        if (this.elements != null && this.elements.length > 0) {
            for (int i = 0; i < this.elements.length; i++) {
                GameInfoProto element = this.elements[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }
    
    @Override
    public ItemCollection mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do {
            final int tag = input.readTag();
            switch (tag) {
            case 0: {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type. Back-to-back occurrences are
            // read in one pass: with 2 elements already held and 3 consecutive records,
            // arrayLength is 3, the new array has 5 slots, the loop fills slots 2 and 3, and the
            // read after it fills slot 4.
            case 10: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                final int n = (this.elements == null) ? 0 : this.elements.length;
                final GameInfoProto[] elements = new GameInfoProto[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.elements, 0, elements, 0, n);
                }
                int i = n;
                while (i < elements.length - 1) {
                    elements[i] = new GameInfoProto();
                    input.readMessage(elements[i]);
                    // Consumes the next field-1 tag already counted by
                    // getRepeatedFieldArrayLength; the last element gets no such read, so the
                    // outer loop sees the following tag itself.
                    input.readTag();
                    ++i;
                }
                elements[i] = new GameInfoProto();
                input.readMessage(elements[i]);
                this.elements = elements;
                continue;
            }
            default: {
                // Other tags go to the library to be skipped; a false return ends parsing and
                // returns the message as filled so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                continue;
            }
            }
        } while (true);
    }
    
    public static ItemCollection parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemCollection(), data);
    }
    
    public static ItemCollection parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new ItemCollection().mergeFrom(input);
    }
}
