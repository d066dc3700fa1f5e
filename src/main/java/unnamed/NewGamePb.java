/*
 * Nano protobuf message holding a nested GameInfoProto header, a repeated string list, a repeated
 * list of NewServerPb entries and a name. Every field is written only when it differs from its
 * default, and computeSerializedSize applies the same conditions so precomputed sizes match the
 * written bytes. mergeFrom appends repeated strings and entries to any arrays already held and
 * merges repeated header records into one instance. The constructor runs clear, so name starts
 * empty rather than null, which writeTo needs for its equals check.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NewGamePb extends MessageNano {
    /**
     * Shared zero-length array, lazily created by emptyArray under the library lock.
     */
    private static volatile NewGamePb[] _emptyArray;
    public GameInfoProto header;
    public String[] tags;
    public NewServerPb[] items;
    public String name;

    public static NewGamePb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewGamePb[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewGamePb() {
        clear();
    }

    /**
     * Both repeated fields start on shared empty arrays and header on null, so an untouched
     * instance writes nothing but unknown fields.
     */
    public NewGamePb clear() {
        header = null;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        items = NewServerPb.emptyArray();
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 is written length-prefixed only when a header is present.
        if (header != null) {
            output.writeMessage(1, header);
        }
        // Each non-null tag is its own field-2 record; null slots are skipped.
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        // Each non-null entry becomes a separate length-delimited field-3 record.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                NewServerPb element = items[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // An empty name is omitted; parsing leaves name at its empty default, so it round-trips.
        if (!name.equals("")) {
            output.writeString(4, name);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (tags != null && tags.length > 0) {
            // Adds each string's length prefix and bytes, then one tag byte per counted element,
            // since tag 18 needs one varint byte. Example: three empty strings give dataSize 3 and
            // dataCount 3, so 6 bytes.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += dataCount * 1;
        }
        if (items != null && items.length > 0) {
            // Each nested entry is sized with its tag and length prefix, matching the per-element
            // records writeTo emits.
            for (int i = 0; i < items.length; i++) {
                NewServerPb element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name);
        }
        return size;
    }

    @Override
    public NewGamePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited (wire type 2).
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reusing an existing header merges a second field-1 record into it instead of
                    // replacing it.
                    if (header == null) {
                        header = new GameInfoProto();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    // Counts the consecutive field-2 records without consuming them so the array
                    // grows once; with one tag held and two records ahead, the new array has
                    // length 3.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int len = tags == null ? 0 : tags.length;
                    String[] productArray = new String[len + repeatedFieldArrayLength];
                    if (len != 0) {
                        System.arraycopy(tags, 0, productArray, 0, len);
                    }
                    while (len < productArray.length - 1) {
                        productArray[len] = input.readString();
                        input.readTag();
                        len++;
                    }
                    productArray[len] = input.readString();
                    tags = productArray;
                    break;
                }
                case 26: {
                    // Same growth scheme for entries: existing items are copied to the front and
                    // each new slot gets a fresh NewServerPb filled from the stream.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int len = items == null ? 0 : items.length;
                    NewServerPb[] productArray = new NewServerPb[len + repeatedFieldArrayLength];
                    if (len != 0) {
                        System.arraycopy(items, 0, productArray, 0, len);
                    }
                    // All entries but the last are followed by reading the repeated 26 tag; the
                    // last leaves the following tag to the outer loop.
                    while (len < productArray.length - 1) {
                        productArray[len] = new NewServerPb();
                        input.readMessage(productArray[len]);
                        input.readTag();
                        len++;
                    }
                    productArray[len] = new NewServerPb();
                    input.readMessage(productArray[len]);
                    items = productArray;
                    break;
                }
                case 34: {
                    name = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Merges the bytes into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static NewGamePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewGamePb(), data);
    }

    public static NewGamePb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NewGamePb().mergeFrom(input);
    }
}
