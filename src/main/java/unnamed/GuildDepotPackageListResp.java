package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift packages in the guild depot (command 129).
 */
public final class GuildDepotPackageListResp extends MessageNano {
    /**
     * Field 1 as a nested message; null means absent, and then it is neither written nor counted.
     */
    public StatusReport header;
    public GuildDepotGiftPackageProto[] items;

    public GuildDepotPackageListResp() {
        clear();
    }

    /**
     * The header becomes null rather than an empty message, so a cleared response writes no field
     * 1; items gets the shared empty array.
     */
    public GuildDepotPackageListResp clear() {
        header = null;
        items = GuildDepotGiftPackageProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // Each non-null package is written as its own length-delimited field 2 entry.
        if (items != null) {
            for (GuildDepotGiftPackageProto element : items) {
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
        if (items != null) {
            for (GuildDepotGiftPackageProto element : items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildDepotPackageListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A header already present is reused, so readMessage merges the new bytes into
                    // it instead of replacing it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 18: {
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). The count covers this
                    // entry and the identical tags right after it, and the new entries are
                    // appended after those already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    GuildDepotGiftPackageProto[] newArray = new GuildDepotGiftPackageProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Every entry but the last also consumes the next repeated tag; the last
                    // leaves the following tag for the outer readTag. Example: 1 held and 2
                    // incoming give 3 slots, with slot 1 read here and slot 2 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildDepotGiftPackageProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildDepotGiftPackageProto();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                default:
                    // parseUnknownField skips a field this class does not know; a false result
                    // ends the parse with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildDepotPackageListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildDepotPackageListResp(), data);
    }

    public static GuildDepotPackageListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildDepotPackageListResp().mergeFrom(input);
    }
}
