/*
 * Holds a record of three unsigned numbers, a label, an optional Detail, a start and end pair, an
 * optional parent Node, a note and a list of StringPairMessage items, and converts it to and from
 * the protocol buffer wire format. The parent field nests another Node, so writing, sizing and
 * merging recurse up the parent chain until they reach a Node with no parent. writeTo and
 * computeSerializedSize must keep the same order and null checks so the size matches the bytes
 * written. mergeFrom overwrites scalars and strings, merges nested messages into any instance
 * already present, and appends items.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class Node extends MessageNano {
    private static volatile Node[] _emptyArray;
    /**
     * Returns one shared zero-length Node array, created on first use; the volatile field and the
     * check repeated under the lock keep it from being built twice and make the built array
     * visible to all threads.
     */
    public static Node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Node[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional uint32 kind = 1;
    public int kind;

    // optional uint32 mode = 2;
    public int mode;

    // optional uint32 level = 3;
    public int level;

    // optional string label = 4;
    public String label;

    // optional Detail detail = 5;
    public Detail detail;

    // optional uint32 start = 6;
    public int start;

    // optional uint32 end = 7;
    public int end;

    // optional Node parent = 8;
    public Node parent;

    // optional string note = 9;
    public String note;

    // repeated StringPairMessage items = 10;
    public StringPairMessage[] items;

    public Node() {
        super();
        clear();
    }

    public Node clear() {
        kind = 0;
        mode = 0;
        level = 0;
        label = "";
        detail = null;
        start = 0;
        end = 0;
        parent = null;
        note = "";
        // Starting items from StringPairMessage's shared empty array means a cleared Node
        // allocates no list of its own.
        items = StringPairMessage.emptyArray();
        // -1 marks the cached size as unknown, so it is recomputed on demand.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Scalars and strings are written even when zero or empty, so a cleared Node still encodes
        // to 14 bytes: seven fields, each a one-byte tag plus one byte of value or length.
        output.writeUInt32(1, this.kind);
        output.writeUInt32(2, this.mode);
        output.writeUInt32(3, this.level);
        output.writeString(4, this.label);
        // Detail and parent are written only when set, so a null nested message adds nothing.
        if (this.detail != null) {
            output.writeMessage(5, this.detail);
        }
        output.writeUInt32(6, this.start);
        output.writeUInt32(7, this.end);
        if (this.parent != null) {
            output.writeMessage(8, this.parent);
        }
        output.writeString(9, this.note);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                StringPairMessage element = this.items[i];
                // Null slots in items are skipped both here and in the size count, so they
                // disappear on a round trip and the two totals stay equal.
                if (element != null) {
                    output.writeMessage(10, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These unconditional sizes mirror the unconditional writes above; making one of them
        // conditional without the other would break the size match.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.mode);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.level);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.detail);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.start);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.end);
        if (this.parent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.parent);
        }
        size += CodedOutputByteBufferNano.computeStringSize(9, this.note);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                StringPairMessage element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                }
            }
        }
        return size;
    }

    @Override
    public Node mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type: 8, 16 and 24 are fields
            // 1 to 3 as varints, 34 is the label, 42 the detail, 48 and 56 the start and end, 66
            // the parent, 74 the note and 82 one item; 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped without being stored, and parsing returns
                    // early if the skip reports false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.kind = input.readUInt32();
                    break;
                }
                case 16: {
                    this.mode = input.readUInt32();
                    break;
                }
                case 24: {
                    this.level = input.readUInt32();
                    break;
                }
                case 34: {
                    this.label = input.readString();
                    break;
                }
                case 42: {
                    // Creating the Detail only when absent lets a repeated field 5 merge into the
                    // existing one.
                    if (this.detail == null) {
                        this.detail = new Detail();
                    }
                    input.readMessage(this.detail);
                    break;
                }
                case 48: {
                    this.start = input.readUInt32();
                    break;
                }
                case 56: {
                    this.end = input.readUInt32();
                    break;
                }
                case 66: {
                    // The parent is created only when absent, so a second field-8 entry merges
                    // into it; each nested level is parsed by its own recursive readMessage.
                    if (this.parent == null) {
                        this.parent = new Node();
                    }
                    input.readMessage(this.parent);
                    break;
                }
                case 74: {
                    this.note = input.readString();
                    break;
                }
                case 82: {
                    // Counts the consecutive tag-82 entries starting at the current one, so at
                    // least one item is read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.items == null ? 0 : this.items.length;
                    StringPairMessage[] newArray = new StringPairMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        // Each element is a fresh StringPairMessage read from its own
                        // length-delimited block, and the tag read after it consumes the next 82
                        // in the run.
                        newArray[i] = new StringPairMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The final item is read without a trailing tag read, so the outer loop picks
                    // up the tag that follows the run.
                    newArray[i] = new StringPairMessage();
                    input.readMessage(newArray[i]);
                    // Existing items stay at the front: with 2 items held and a run of 3, the
                    // array grows to 5 and indices 2 to 4 hold the new items.
                    this.items = newArray;
                    break;
                }
            }
        }
    }

    public static Node parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Node(), data);
    }

    public static Node parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Node().mergeFrom(input);
    }
}
