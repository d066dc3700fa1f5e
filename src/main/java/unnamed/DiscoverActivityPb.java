/*
 * Encodes one discover activity as a protobuf nano message with eight scalar fields. Each field is
 * written only when it differs from its default of 0 or the empty string, so a freshly cleared
 * instance adds nothing beyond what the base class writes. computeSerializedSize mirrors writeTo
 * field for field. mergeFrom accepts fields in any order, and a later repeat of a field overwrites
 * the earlier value. emptyArray supplies the shared zero-length array that the list message uses
 * as its cleared state.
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
 * Message with id (1), url (2), iconUrl (3), title (4), subTitle (5), description (6), beginTime
 * (7) and endTime (8).
 */
public final class DiscoverActivityPb extends MessageNano {

    /**
     * Volatile, so a thread that passes the unlocked null check in emptyArray sees the fully built
     * array.
     */
    private static volatile DiscoverActivityPb[] _emptyArray;
    public int id;
    public String url;
    public String iconUrl;
    public String title;
    public String subTitle;
    public String description;
    public int beginTime;
    public int endTime;

    /**
     * Checks once without the lock and again inside it, so the array is built at most once and is
     * afterwards returned without locking.
     */
    public static DiscoverActivityPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DiscoverActivityPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public DiscoverActivityPb() {
        this.clear();
    }

    /**
     * The string fields must stay non-null, because writeTo and computeSerializedSize call equals
     * on them; clear sets them to empty strings.
     */
    public DiscoverActivityPb clear() {
        this.id = 0;
        this.url = "";
        this.iconUrl = "";
        this.title = "";
        this.subTitle = "";
        this.description = "";
        this.beginTime = 0;
        this.endTime = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A zero id is not written, so it cannot be told apart from an unset id and reads back as
        // 0.
        if (this.id != 0) {
            output.writeUInt32(1, this.id);
        }
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (!this.iconUrl.equals("")) {
            output.writeString(3, this.iconUrl);
        }
        if (!this.title.equals("")) {
            output.writeString(4, this.title);
        }
        if (!this.subTitle.equals("")) {
            output.writeString(5, this.subTitle);
        }
        if (!this.description.equals("")) {
            output.writeString(6, this.description);
        }
        if (this.beginTime != 0) {
            output.writeUInt32(7, this.beginTime);
        }
        if (this.endTime != 0) {
            output.writeUInt32(8, this.endTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each size term must match the matching write in writeTo, or a buffer sized from this
        // count will not fit the output.
        if (this.id != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
        }
        if (!this.subTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.subTitle);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
        }
        if (this.beginTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.beginTime);
        }
        if (this.endTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.endTime);
        }
        return size;
    }

    @Override
    public DiscoverActivityPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by three plus the wire type. So 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, and 64 is field 8 as a
                // varint.
                case 8:
                    this.id = input.readUInt32();
                    break;
                case 18:
                    this.url = input.readString();
                    break;
                case 26:
                    this.iconUrl = input.readString();
                    break;
                case 34:
                    this.title = input.readString();
                    break;
                case 42:
                    this.subTitle = input.readString();
                    break;
                case 50:
                    this.description = input.readString();
                    break;
                case 56:
                    this.beginTime = input.readUInt32();
                    break;
                case 64:
                    this.endTime = input.readUInt32();
                    break;
                // Unknown fields are skipped. parseUnknownField returns false on an end-group tag,
                // which ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; absent fields keep the
     * defaults set by clear.
     */
    public static DiscoverActivityPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DiscoverActivityPb(), data);
    }
}
