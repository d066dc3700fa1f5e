package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * A page of GuildBaseInfoProto entries. The header is optional, the title is always written, and
 * the page number and size are written only when nonzero.
 */
public final class GameGuildListResponse extends MessageNano {

    private static volatile GameGuildListResponse[] _emptyArray;

    public static GameGuildListResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameGuildListResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameGuildListResponse() {
        clear();
    }

    public GameGuildListResponse clear() {
        header = null;

        title = "";

        // Starts as a shared empty array rather than null, so code reading items after clear()
        // needs no null check.
        items = GuildBaseInfoProto.emptyArray();

        pageNo = 0;

        pageSize = 0;

        cachedSize = -1;
        return this;
    }

    public StatusReport header;

    public String title;

    public GuildBaseInfoProto[] items;

    public int pageNo;

    public int pageSize;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        {
            output.writeString(2, this.title);
        }
        // Null slots are skipped, so an array with holes writes fewer entries than its length. The
        // size loop below must skip the same slots.
        if (this.items != null && this.items.length > 0) {
            for (GuildBaseInfoProto item : this.items) {
                if (item != null) {
                    output.writeMessage(3, item);
                }

            }
        }

        // A pageNo of 0 is left off the wire and reads back as 0 from clear().
        if (this.pageNo != 0) {
            output.writeUInt32(4, this.pageNo);
        }

        if (this.pageSize != 0) {
            output.writeUInt32(5, this.pageSize);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.header);
        }

        size += CodedOutputByteBufferNano
                .computeStringSize(2, this.title);
        if (this.items != null && this.items.length > 0) {
            for (GuildBaseInfoProto item : this.items) {
                if (item != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(3, item);
                }

            }
        }

        if (this.pageNo != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, this.pageNo);
        }

        if (this.pageSize != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, this.pageSize);
        }
        return size;
    }

    @Override
    public GameGuildListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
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
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;

                }
                case 18: {
                    this.title = input.readString();
                    break;

                }
                case 26: {
                    // Counts how many consecutive field-3 entries follow, including this one, so
                    // the array grows once per run rather than once per entry.
                    int length = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    // Appends to items from earlier runs. With 2 already held and a run of 3,
                    // newArray has 5 slots and reading starts at index 2.
                    int i = this.items == null ? 0 : this.items.length;
                    GuildBaseInfoProto[] newArray = new GuildBaseInfoProto[i
                            + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new GuildBaseInfoProto();
                        input.readMessage(newArray[i]);
                        // Consumes the next entry's tag, which the count above already showed to
                        // be 26.
                        input.readTag();
                        i++;
                    }
                    // The last entry is read without taking a tag, so the outer loop reads
                    // whatever comes next.
                    newArray[i] = new GuildBaseInfoProto();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;

                }
                case 32: {
                    this.pageNo = input.readUInt32();
                    break;

                }
                case 40: {
                    this.pageSize = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static GameGuildListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GameGuildListResponse()
                .mergeFrom(input);
    }

    public static GameGuildListResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new GameGuildListResponse(), bytes);
    }
}
