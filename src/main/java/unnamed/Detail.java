/*
 * Holds one user's uid, account, name, sex and an embedded growInfo, and converts them to and from
 * the protobuf nano wire format. The constructor runs clear. writeTo and computeSerializedSize
 * skip the same defaults in field order, so the size matches the output. mergeFrom overwrites
 * scalars and merges into growInfo until the input ends. No static parseFrom is defined, so
 * callers construct an instance and call mergeFrom on it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A game circle user (topic or comment author): uid (1), account (2), name (3), sex (4) and
 * growInfo (5).
 */
public final class Detail extends MessageNano {

    /**
     * Unsigned 32-bit uid held in a Java int.
     */
    public int uid;
    public String account;
    public String name;
    public int sex;
    /**
     * Embedded message for field 5; null leaves it out.
     */
    public ExtraInfo growInfo;

    public Detail() {
        this.clear();
    }

    public Detail clear() {
        this.uid = 0;
        // Strings start as empty rather than null, which the equals checks in writeTo and
        // computeSerializedSize rely on.
        this.account = "";
        this.name = "";
        this.sex = 0;
        this.growInfo = null;
        // -1 makes the next size query recompute.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
        }
        // Empty account or name and zero uid or sex are not written, so they read back as
        // defaults.
        if (!this.account.equals("")) {
            output.writeString(2, this.account);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.sex != 0) {
            output.writeUInt32(4, this.sex);
        }
        if (this.growInfo != null) {
            output.writeMessage(5, this.growInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds the base class's bytes, then one entry per field that writeTo would emit.
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sex);
        }
        if (this.growInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.growInfo);
        }
        return size;
    }

    @Override
    public Detail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number shifted left three bits plus the wire type: 8 and 32 are
            // varint fields 1 and 4, 18 and 26 are string fields 2 and 3, 42 is the message field
            // 5, and 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uid = input.readUInt32();
                    break;
                case 18:
                    this.account = input.readString();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 32:
                    this.sex = input.readUInt32();
                    break;
                case 42:
                    // A repeated field 5 merges into the existing growInfo instead of replacing
                    // it.
                    if (this.growInfo == null) {
                        this.growInfo = new ExtraInfo();
                    }
                    input.readMessage(this.growInfo);
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag stops the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
