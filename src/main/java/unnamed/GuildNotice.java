/*
 * Holds one guild notice, with its type, id, title, body, two time values and the creator's id and
 * nickname, as protobuf fields 1 to 8. writeTo skips every field at its default (0 or empty
 * string) and computeSerializedSize applies the same tests, so both agree on the byte count.
 * mergeFrom fills the fields by tag in any order, keeping the last copy of each. emptyArray hands
 * out one shared zero-length array, created lazily under the library's lock.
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
 * One guild notice.
 */
public final class GuildNotice extends MessageNano {
    /**
     * Volatile so a thread that sees the array non-null also sees it fully built, which the
     * double-checked locking in emptyArray depends on.
     */
    private static volatile GuildNotice[] _emptyArray;
    /**
     * Field 1, an unsigned varint; 0 counts as unset and is not sent.
     */
    public int noticeType;
    public int noticeId;
    public String title;
    public String content;
    /**
     * createTime and lastUpdateTime are unsigned 32-bit values held in Java ints; a value above
     * 2147483647 reads as negative here but writes back to the same bytes.
     */
    public int createTime;
    public int lastUpdateTime;
    /**
     * Creator's id, field 7; 0 is treated as unset and not sent.
     */
    public int creatorUid;
    public String creatorNick;

    /**
     * The first null check avoids taking the lock once the array exists; the second, under
     * InternalNano.LAZY_INIT_LOCK, keeps two racing threads from each creating one. A zero-length
     * array cannot be changed, so one instance can be shared by every caller.
     */
    public static GuildNotice[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildNotice[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildNotice() {
        clear();
    }

    public GuildNotice clear() {
        noticeType = 0;
        noticeId = 0;
        // Strings start empty, not null, because writing calls equals on each of them.
        title = "";
        content = "";
        createTime = 0;
        lastUpdateTime = 0;
        creatorUid = 0;
        creatorNick = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (noticeType != 0) {
            output.writeUInt32(1, noticeType);
        }
        if (noticeId != 0) {
            output.writeUInt32(2, noticeId);
        }
        if (!title.equals("")) {
            output.writeString(3, title);
        }
        if (!content.equals("")) {
            output.writeString(4, content);
        }
        if (createTime != 0) {
            output.writeUInt32(5, createTime);
        }
        if (lastUpdateTime != 0) {
            output.writeUInt32(6, lastUpdateTime);
        }
        if (creatorUid != 0) {
            output.writeUInt32(7, creatorUid);
        }
        if (!creatorNick.equals("")) {
            output.writeString(8, creatorNick);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (noticeType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, noticeType);
        }
        if (noticeId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, noticeId);
        }
        if (!title.equals("")) {
            // The size counts the tag, the length prefix and the UTF-8 bytes of the title.
            size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, content);
        }
        if (createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
        }
        if (lastUpdateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, lastUpdateTime);
        }
        if (creatorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, creatorUid);
        }
        if (!creatorNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, creatorNick);
        }
        return size;
    }

    @Override
    public GuildNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Varint fields 1, 2, 5, 6 and 7 arrive as tags 8, 16, 40, 48 and 56 (field << 3 |
                // 0); string fields 3, 4 and 8 arrive as 26, 34 and 66 (field << 3 | 2).
                case 8:
                    noticeType = input.readUInt32();
                    break;
                case 16:
                    noticeId = input.readUInt32();
                    break;
                case 26:
                    title = input.readString();
                    break;
                case 34:
                    content = input.readString();
                    break;
                case 40:
                    createTime = input.readUInt32();
                    break;
                case 48:
                    lastUpdateTime = input.readUInt32();
                    break;
                case 56:
                    creatorUid = input.readUInt32();
                    break;
                case 66:
                    creatorNick = input.readString();
                    break;
                default:
                    // parseUnknownField skips a field it does not know and returns false only on
                    // an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildNotice(), data);
    }

    /**
     * Reads until the input's end or current limit, then returns the filled object.
     */
    public static GuildNotice parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildNotice().mergeFrom(input);
    }
}
