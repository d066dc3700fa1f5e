/*
 * Holds a record of unsigned 32-bit numbers, five strings, a flag, two optional nested messages
 * and five repeated message lists, encoded with protobuf nano under field numbers 1 to 30, with 10
 * and 17 unused. writeTo emits fields in ascending number order and computeSerializedSize adds up
 * the same fields under the same conditions, which keeps length prefixes right when a
 * ProfileRecord is nested. Unlike NamedGroup, most scalars and strings here are written even when
 * zero or empty; among the scalars only endTime, retries, timeout and maxSize are dropped at zero.
 * mergeFrom reads tags until input ends, overwriting scalars, merging nested messages and
 * appending to lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProfileRecord extends MessageNano {
    private static volatile ProfileRecord[] _emptyArray;
    /**
     * Declaration order differs from field-number order; each field's wire number is fixed by
     * writeTo and mergeFrom, not by where it is declared.
     */
    public int duration;
    public int endTime;
    public boolean enabled;
    public int timeout;
    public int retries;
    public int startTime;
    public int priority;
    public int rank;
    public int flags;
    public int maxSize;
    public int requestType;
    public int width;
    public int depth;
    public int height;
    public int yOffset;
    public int xOffset;
    public String token;
    public String url;
    public String label;
    public String title;
    public String description;
    public Group[] groups;
    public Owner owner;
    public GameInfoProto[] entries;
    public Badge[] attachments;
    public GuildNotice location;
    public GroupOrderPb[] links;
    public Range2[] tags;
    /**
     * Returns one shared zero-length array, created on first call under the library lock.
     */
    public static ProfileRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProfileRecord[0];
                }
            }
        }
        return _emptyArray;
    }
    public ProfileRecord() {
        clear();
    }
    /**
     * Resets every field to its default: 0, false, empty strings, null for both nested messages
     * and each list's shared empty array, so a fresh record still encodes zeros and empty strings
     * but no nested or repeated data.
     */
    public ProfileRecord clear() {
        requestType = 0;
        flags = 0;
        title = "";
        description = "";
        owner = null;
        priority = 0;
        label = "";
        rank = 0;
        entries = GameInfoProto.emptyArray();
        attachments = Badge.emptyArray();
        width = 0;
        height = 0;
        depth = 0;
        xOffset = 0;
        yOffset = 0;
        groups = Group.emptyArray();
        startTime = 0;
        endTime = 0;
        duration = 0;
        url = "";
        location = null;
        token = "";
        enabled = false;
        tags = Range2.emptyArray();
        links = GroupOrderPb.emptyArray();
        retries = 0;
        timeout = 0;
        maxSize = 0;
        // Invalidates the cached size, since every field that feeds it was just reset.
        cachedSize = -1;
        return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 and 2 are always written, even at 0, each costing 2 bytes (one-byte tag,
        // one-byte varint) in a default record.
        output.writeUInt32(1, this.requestType);
        output.writeUInt32(2, this.flags);
        // Strings 3 and 4 are written even when empty, as a tag plus a zero length byte.
        output.writeString(3, this.title);
        output.writeString(4, this.description);
        // A null owner omits field 5; a set one is written with a length prefix taken from its own
        // computed size.
        if (this.owner != null) {
            output.writeMessage(5, this.owner);
        }
        output.writeUInt32(6, this.priority);
        output.writeString(7, this.label);
        output.writeUInt32(8, this.rank);
        // Field 9 repeats once per non-null entry; a null or empty array writes nothing.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                GameInfoProto element = this.entries[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        // Field numbers jump from 9 to 11 here; nothing in this message is written under 10.
        if (this.attachments != null && this.attachments.length > 0) {
            for (int i = 0; i < this.attachments.length; i++) {
                Badge element = this.attachments[i];
                if (element != null) {
                    output.writeMessage(11, element);
                }
            }
        }
        output.writeUInt32(12, this.width);
        output.writeUInt32(13, this.height);
        output.writeUInt32(14, this.depth);
        output.writeUInt32(15, this.xOffset);
        output.writeUInt32(16, this.yOffset);
        // No field 17 is written; the numbering goes straight from 16 to the groups list at 18.
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                Group element = this.groups[i];
                if (element != null) {
                    output.writeMessage(18, element);
                }
            }
        }
        output.writeUInt32(19, this.startTime);
        // Unlike startTime and duration around it, endTime is only written when nonzero, so 0 and
        // absent read back the same.
        if (this.endTime != 0) {
            output.writeUInt32(20, this.endTime);
        }
        output.writeUInt32(21, this.duration);
        output.writeString(22, this.url);
        if (this.location != null) {
            output.writeMessage(23, this.location);
        }
        output.writeString(24, this.token);
        // The boolean is always written; field 25 needs a two-byte tag, so false still costs 3
        // bytes.
        output.writeBool(25, this.enabled);
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                Range2 element = this.tags[i];
                if (element != null) {
                    output.writeMessage(26, element);
                }
            }
        }
        if (this.links != null && this.links.length > 0) {
            for (int i = 0; i < this.links.length; i++) {
                GroupOrderPb element = this.links[i];
                if (element != null) {
                    output.writeMessage(27, element);
                }
            }
        }
        // Fields 28 to 30 share the skip-at-zero rule of endTime.
        if (this.retries != 0) {
            output.writeUInt32(28, this.retries);
        }
        if (this.timeout != 0) {
            output.writeUInt32(29, this.timeout);
        }
        if (this.maxSize != 0) {
            output.writeUInt32(30, this.maxSize);
        }
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        // Each step below pairs with the same step in writeTo; changing a field in one without the
        // other breaks the length prefix a parent writes for this record.
        int size = super.computeSerializedSize();
        // computeUInt32Size is tag size plus varint size: requestType 0 gives 2, 300 gives 3.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.requestType);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.flags);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
        if (this.owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.owner);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.priority);
        size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.rank);
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                GameInfoProto element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        if (this.attachments != null && this.attachments.length > 0) {
            for (int i = 0; i < this.attachments.length; i++) {
                Badge element = this.attachments[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                }
            }
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(12, this.width);
        size += CodedOutputByteBufferNano.computeUInt32Size(13, this.height);
        size += CodedOutputByteBufferNano.computeUInt32Size(14, this.depth);
        size += CodedOutputByteBufferNano.computeUInt32Size(15, this.xOffset);
        // Field 16 is the first with a two-byte tag (16 << 3 = 128), so yOffset 0 still counts 3
        // bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(16, this.yOffset);
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                Group element = this.groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                }
            }
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(19, this.startTime);
        // Zero adds nothing here, matching the conditional write of field 20.
        if (this.endTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.endTime);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(21, this.duration);
        size += CodedOutputByteBufferNano.computeStringSize(22, this.url);
        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.location);
        }
        size += CodedOutputByteBufferNano.computeStringSize(24, this.token);
        // Field 25 takes a two-byte tag, so the boolean always adds 3 bytes.
        size += CodedOutputByteBufferNano.computeBoolSize(25, this.enabled);
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                Range2 element = this.tags[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(26, element);
                }
            }
        }
        if (this.links != null && this.links.length > 0) {
            for (int i = 0; i < this.links.length; i++) {
                GroupOrderPb element = this.links[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(27, element);
                }
            }
        }
        if (this.retries != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(28, this.retries);
        }
        if (this.timeout != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(29, this.timeout);
        }
        if (this.maxSize != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(30, this.maxSize);
        }
        return size;
    }
    
    @Override
    public ProfileRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do {
            // Each tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as a
            // varint, 26 is field 3 length-delimited.
            final int tag = input.readTag();
            switch (tag) {
            // readTag yields 0 at the end of input, which ends the merge.
            case 0: {
                return this;
            }
            case 8: {
                // Scalars overwrite whatever an earlier occurrence set; readUInt32 fills a Java
                // int, so values above 2^31-1 come back negative.
                this.requestType = input.readUInt32();
                continue;
            }
            case 16: {
                this.flags = input.readUInt32();
                continue;
            }
            case 26: {
                this.title = input.readString();
                continue;
            }
            case 34: {
                this.description = input.readString();
                continue;
            }
            // 42 is field 5; an existing Owner is kept and merged into, so repeated field-5
            // records combine.
            case 42: {
                if (this.owner == null) {
                    this.owner = new Owner();
                }
                input.readMessage(this.owner);
                continue;
            }
            case 48: {
                this.priority = input.readUInt32();
                continue;
            }
            case 58: {
                this.label = input.readString();
                continue;
            }
            case 64: {
                this.rank = input.readUInt32();
                continue;
            }
            // 74 is field 9. Consecutive field-9 records are counted and read together onto the
            // end of a copy of the current list; with 1 held and 2 incoming, the array has 3
            // slots, slot 1 is read in the loop and slot 2 after it.
            case 74: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                final int n = (this.entries == null) ? 0 : this.entries.length;
                final GameInfoProto[] entries = new GameInfoProto[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.entries, 0, entries, 0, n);
                }
                int i = n;
                while (i < entries.length - 1) {
                    entries[i] = new GameInfoProto();
                    input.readMessage(entries[i]);
                    // Consumes the already-counted tag of the next element; skipped for the last
                    // one so the outer loop reads the following tag.
                    input.readTag();
                    ++i;
                }
                entries[i] = new GameInfoProto();
                input.readMessage(entries[i]);
                this.entries = entries;
                continue;
            }
            // 90 is field 11, read into attachments the same way; records split by other fields
            // are appended in separate passes.
            case 90: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                final int n = (this.attachments == null) ? 0 : this.attachments.length;
                final Badge[] attachments = new Badge[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.attachments, 0, attachments, 0, n);
                }
                int i = n;
                while (i < attachments.length - 1) {
                    attachments[i] = new Badge();
                    input.readMessage(attachments[i]);
                    input.readTag();
                    ++i;
                }
                attachments[i] = new Badge();
                input.readMessage(attachments[i]);
                this.attachments = attachments;
                continue;
            }
            case 96: {
                this.width = input.readUInt32();
                continue;
            }
            case 104: {
                this.height = input.readUInt32();
                continue;
            }
            case 112: {
                this.depth = input.readUInt32();
                continue;
            }
            case 120: {
                this.xOffset = input.readUInt32();
                continue;
            }
            // 128 is field 16, the first tag value that needs two bytes on the wire.
            case 128: {
                this.yOffset = input.readUInt32();
                continue;
            }
            // 146 is field 18 (18 * 8 + 2), the groups list, read with the same append scheme.
            case 146: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                final int n = (this.groups == null) ? 0 : this.groups.length;
                final Group[] groups = new Group[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.groups, 0, groups, 0, n);
                }
                int i = n;
                while (i < groups.length - 1) {
                    groups[i] = new Group();
                    input.readMessage(groups[i]);
                    input.readTag();
                    ++i;
                }
                groups[i] = new Group();
                input.readMessage(groups[i]);
                this.groups = groups;
                continue;
            }
            case 152: {
                this.startTime = input.readUInt32();
                continue;
            }
            // endTime is read whenever present, even though writeTo never emits it as 0.
            case 160: {
                this.endTime = input.readUInt32();
                continue;
            }
            case 168: {
                this.duration = input.readUInt32();
                continue;
            }
            case 178: {
                this.url = input.readString();
                continue;
            }
            // 186 is field 23; like owner, an existing GuildNotice is merged into rather than
            // replaced.
            case 186: {
                if (this.location == null) {
                    this.location = new GuildNotice();
                }
                input.readMessage(this.location);
                continue;
            }
            case 194: {
                this.token = input.readString();
                continue;
            }
            // 200 is field 25; readBool maps any nonzero varint to true.
            case 200: {
                this.enabled = input.readBool();
                continue;
            }
            // 210 and 218 are fields 26 and 27, the tags and links lists, handled with the same
            // consecutive-run append.
            case 210: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
                final int n = (this.tags == null) ? 0 : this.tags.length;
                final Range2[] tags = new Range2[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.tags, 0, tags, 0, n);
                }
                int i = n;
                while (i < tags.length - 1) {
                    tags[i] = new Range2();
                    input.readMessage(tags[i]);
                    input.readTag();
                    ++i;
                }
                tags[i] = new Range2();
                input.readMessage(tags[i]);
                this.tags = tags;
                continue;
            }
            case 218: {
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 218);
                final int n = (this.links == null) ? 0 : this.links.length;
                final GroupOrderPb[] links = new GroupOrderPb[arrayLength + n];
                if (n != 0) {
                    System.arraycopy(this.links, 0, links, 0, n);
                }
                int i = n;
                while (i < links.length - 1) {
                    links[i] = new GroupOrderPb();
                    input.readMessage(links[i]);
                    input.readTag();
                    ++i;
                }
                links[i] = new GroupOrderPb();
                input.readMessage(links[i]);
                this.links = links;
                continue;
            }
            // 224 to 240 are fields 28 to 30, the values writeTo skips at zero.
            case 224: {
                this.retries = input.readUInt32();
                continue;
            }
            case 232: {
                this.timeout = input.readUInt32();
                continue;
            }
            case 240: {
                this.maxSize = input.readUInt32();
                continue;
            }
            // Unrecognized tags, including any for fields 10 and 17, go to the library; a false
            // return stops the merge and returns the record as filled so far.
            default: {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                continue;
            }
            }
        } while (true);
    }
    
    /**
     * Parses a complete byte array into a new, cleared record.
     */
    public static ProfileRecord parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProfileRecord(), data);
    }
    
    /**
     * Reads from a stream until its end or an ending tag; unlike mergeFrom on an existing record,
     * nothing earlier is carried over.
     */
    public static ProfileRecord parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new ProfileRecord().mergeFrom(input);
    }
}
