/*
 * Holds a five-field protobuf message and converts it with the nano runtime. Unlike most classes
 * here, it has no emptyArray helper. A field 6 in the input, as GroupBulletinDetailPb writes, is
 * skipped as unknown and not kept, so that value is lost after a round trip through this class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with title (1), content (2), opTime (3), bulletinId (4) and author (5).
 */
public final class GroupBulletinPb extends MessageNano {
    public String title;
    public String content;
    public int opTime;
    public int bulletinId;
    public String author;

    public GroupBulletinPb() {
        this.clear();
    }

    /**
     * Strings reset to "" rather than null, because writeTo calls equals on them. cachedSize -1
     * forces the size to be recomputed.
     */
    public GroupBulletinPb clear() {
        this.title = "";
        this.content = "";
        this.opTime = 0;
        this.bulletinId = 0;
        this.author = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (!this.content.equals("")) {
            output.writeString(2, this.content);
        }
        // An opTime of 200 writes tag byte 24 and then 0xC8 0x01, three bytes in all.
        if (this.opTime != 0) {
            output.writeUInt32(3, this.opTime);
        }
        if (this.bulletinId != 0) {
            output.writeUInt32(4, this.bulletinId);
        }
        if (!this.author.equals("")) {
            output.writeString(5, this.author);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo field by field, so a nesting message writes the right length prefix for
        // this one.
        int size = super.computeSerializedSize();
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
        }
        if (this.opTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.opTime);
        }
        if (this.bulletinId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.bulletinId);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.author);
        }
        return size;
    }

    @Override
    public GroupBulletinPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The tags are 10 (field 1, length-delimited), 18 (field 2), 24 (field 3, varint), 32
            // (field 4) and 42 (field 5). readTag returns 0 when the input ends.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 18:
                    this.content = input.readString();
                    break;
                case 24:
                    this.opTime = input.readUInt32();
                    break;
                case 32:
                    this.bulletinId = input.readUInt32();
                    break;
                case 42:
                    this.author = input.readString();
                    break;
                default:
                    // Skips unrecognised fields, including 48, which is field 6. A false return
                    // stops parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses the whole array into a new instance, or throws InvalidProtocolBufferNanoException on
     * malformed bytes.
     */
    public static GroupBulletinPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupBulletinPb(), data);
    }
}
