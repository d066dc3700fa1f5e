/*
 * Describes a tree node as a protobuf nano message: a label, an optional nested meta message,
 * child nodes of the same type, and two unsigned numbers. writeTo and computeSerializedSize
 * recurse into each non-null child, so their cost grows with the whole subtree, and both must skip
 * the same nulls. computeMessageSize also caches each child's size, which writeMessage later uses
 * for the length prefix. mergeFrom builds a fresh node for each child entry and parses it
 * recursively, appending to existing children. meta merges into the existing object if one is
 * already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MenuNodeDto extends MessageNano {
    private static volatile MenuNodeDto[] cachedEmptyArray;

    /**
     * Shared zero-length array, created once under the library's lazy-init lock; clear() uses it
     * as the empty children value.
     */
    public static MenuNodeDto[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new MenuNodeDto[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public String label;
    public MenuItemDto meta;
    public MenuNodeDto[] children;
    public int depth;
    public int weight;

    public MenuNodeDto() { clear(); }

    /**
     * meta resets to null, meaning absent, and children to the shared empty array. cachedSize -1
     * forces the next size query to recompute.
     */
    public MenuNodeDto clear() {
        label = "";
        meta = null;
        children = emptyArray();
        depth = 0;
        weight = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeString(1, label);
        // A null meta is not written at all, so a fresh reader keeps null.
        if (meta != null) {
            output.writeMessage(2, meta);
        }
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; i++) {
                MenuNodeDto element = children[i];
                // Null slots are skipped, so a parsed tree has no null children and may have fewer
                // entries than were written.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // Depth and weight are omitted at zero; a fresh reader defaults them back to 0.
        if (depth != 0) {
            output.writeUInt32(4, depth);
        }
        if (weight != 0) {
            output.writeUInt32(5, weight);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        computedSize += CodedOutputByteBufferNano.computeStringSize(1, label);
        if (meta != null) {
            computedSize += CodedOutputByteBufferNano.computeMessageSize(2, meta);
        }
        // Each child adds its tag, a length prefix and its own recursively computed size, matching
        // the writes above.
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; i++) {
                MenuNodeDto element = children[i];
                if (element != null) {
                    computedSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (depth != 0) {
            computedSize += CodedOutputByteBufferNano.computeUInt32Size(4, depth);
        }
        if (weight != 0) {
            computedSize += CodedOutputByteBufferNano.computeUInt32Size(5, weight);
        }
        return computedSize;
    }

    @Override
    public MenuNodeDto mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    label = input.readString();
                    break;
                }
                case 18: {
                    // Created on first use. If field 2 appears more than once, later contents
                    // merge into the same object instead of replacing it.
                    if (this.meta == null) {
                        this.meta = new MenuItemDto();
                    }
                    input.readMessage(this.meta);
                    break;
                }
                case 26: {
                    // Counts the consecutive tag-26 child entries starting with the one just read,
                    // then rewinds, so the array grows in one step.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            26);
                    int i = children == null ? 0 : children.length;
                    MenuNodeDto[] newArray = new MenuNodeDto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(children, 0, newArray, 0, i);
                    }
                    // readMessage reads a length prefix, limits input to it and runs the child's
                    // mergeFrom. Example: no existing children and 2 entries gives index 0 parsed
                    // then readTag, and index 1 parsed without a tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MenuNodeDto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new MenuNodeDto();
                    input.readMessage(newArray[i]);
                    children = newArray;
                    break;
                }
                case 32: {
                    depth = input.readUInt32();
                    break;
                }
                case 40: {
                    weight = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped and dropped; an end-group tag makes this return
                    // false and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new node, including its whole subtree.
     */
    public static MenuNodeDto parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MenuNodeDto(), data);
    }

    /**
     * Parses from a positioned stream into a new node until tag 0 or an end-group tag.
     */
    public static MenuNodeDto parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new MenuNodeDto().mergeFrom(input);
    }
}
