/*
 * Protobuf-nano message with a string name (field 1) and repeated embedded NameValuePair entries
 * (field 2). writeTo and computeSerializedSize share the same skip rules (empty name, null or
 * absent entries), so the size matches the bytes. mergeFrom replaces the name on each tag 10 and
 * appends entries to the existing array, reading until input ends or an end-group tag appears.
 * emptyArray gives one shared zero-length array for holders of repeated fields of this type.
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
 * Message with name (1) and entries (2).
 */
public final class KeyValueConfigMessage extends MessageNano {

    /**
     * Volatile, so the array built under the lock is seen fully by other threads.
     */
    private static volatile KeyValueConfigMessage[] _emptyArray;
    public String name;
    /**
     * Starts as the shared empty NameValuePair array, so clearing allocates nothing.
     */
    public NameValuePair[] entries;

    public static KeyValueConfigMessage[] emptyArray() {
        // Double-checked: the unlocked test skips locking once set, and the locked re-test keeps
        // two threads from each creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KeyValueConfigMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public KeyValueConfigMessage() {
        this.clear();
    }

    public KeyValueConfigMessage clear() {
        this.name = "";
        this.entries = NameValuePair.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty name is the default and is not written; a reader then keeps its own empty
        // default.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                NameValuePair element = this.entries[i];
                // Null slots are skipped both here and in the size count, so the two stay equal.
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
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                NameValuePair element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public KeyValueConfigMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 18: {
                    // Tag 18 is field 2, length-delimited (2<<3 | 2); each entry is one embedded
                    // message, and consecutive ones are counted first so the array grows once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.entries == null ? 0 : this.entries.length;
                    NameValuePair[] newArray = new NameValuePair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    // Each entry except the last is followed by consuming its already-counted tag
                    // 18; the last leaves the next tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NameValuePair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Entries are new objects, so earlier entries in the array stay untouched.
                    newArray[i] = new NameValuePair();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static KeyValueConfigMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyValueConfigMessage(), data);
    }
}
