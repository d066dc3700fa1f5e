/*
 * Holds one photo record as a protobuf nano message and converts it to and from the wire format.
 * clear sets every field to its zero value, and writeTo, computeSerializedSize and mergeFrom each
 * walk the same seven fields. Writing skips any field still at zero or empty, so a default field
 * costs no bytes. writeTo and computeSerializedSize must stay in step, since the byte count from
 * one has to match the bytes the other writes. parseFrom builds a fresh instance and fills it
 * through mergeFrom.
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
 * Message with albumId (1), photoId (2), guildId (3), thumbUrl (4), photoUrl (5), creatorAccount
 * (6) and createTime (7).
 */
public final class Badge extends MessageNano {

    /**
     * Lazily created shared zero-length array. It is volatile so that the double-checked lock in
     * emptyArray publishes it fully built to other threads.
     */
    private static volatile Badge[] _emptyArray;
    public int albumId;
    public int photoId;
    public int guildId;
    public String thumbUrl;
    public String photoUrl;
    public String creatorAccount;
    public int createTime;

    public static Badge[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Badge[0];
                }
            }
        }
        return _emptyArray;
    }

    public Badge() {
        this.clear();
    }

    public Badge clear() {
        this.albumId = 0;
        this.photoId = 0;
        this.guildId = 0;
        this.thumbUrl = "";
        this.photoUrl = "";
        this.creatorAccount = "";
        this.createTime = 0;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero and empty values are left out, so an absent field reads back as the same default
        // that clear set.
        if (this.albumId != 0) {
            output.writeUInt32(1, this.albumId);
        }
        if (this.photoId != 0) {
            output.writeUInt32(2, this.photoId);
        }
        if (this.guildId != 0) {
            output.writeUInt32(3, this.guildId);
        }
        if (!this.thumbUrl.equals("")) {
            output.writeString(4, this.thumbUrl);
        }
        if (!this.photoUrl.equals("")) {
            output.writeString(5, this.photoUrl);
        }
        if (!this.creatorAccount.equals("")) {
            output.writeString(6, this.creatorAccount);
        }
        if (this.createTime != 0) {
            output.writeUInt32(7, this.createTime);
        }
        super.writeTo(output);
    }

    /**
     * Counts the same fields as writeTo under the same tests. Each field costs its tag byte plus
     * its value, so albumId 300 costs 1 + 2 = 3 bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.albumId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.albumId);
        }
        if (this.photoId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.photoId);
        }
        if (this.guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.guildId);
        }
        if (!this.thumbUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.thumbUrl);
        }
        if (!this.photoUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.photoUrl);
        }
        if (!this.creatorAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.creatorAccount);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.createTime);
        }
        return size;
    }

    @Override
    public Badge mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type: 8 is field 1 as a
            // varint (1*8+0), and 34 is field 4 as a length-delimited string (4*8+2).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A field that appears twice in the input keeps the later value.
                    this.albumId = input.readUInt32();
                    break;
                case 16:
                    this.photoId = input.readUInt32();
                    break;
                case 24:
                    this.guildId = input.readUInt32();
                    break;
                case 34:
                    this.thumbUrl = input.readString();
                    break;
                case 42:
                    this.photoUrl = input.readString();
                    break;
                case 50:
                    this.creatorAccount = input.readString();
                    break;
                case 56:
                    this.createTime = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false means an end-group tag was read, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message. A
     * zero-length array yields a Badge with every field at its default.
     */
    public static Badge parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Badge(), data);
    }
}
