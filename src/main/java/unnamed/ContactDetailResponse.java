/*
 * Protobuf-nano response with an optional StatusReport header, an optional ContactItem body and a
 * repeated list of UsersInterestGroupPb groups. Absent sub-messages are null, while groups starts
 * as the shared empty array, so after clear or parsing it can be looped over without a null check.
 * writeTo and computeSerializedSize both skip null slots in groups, which keeps the cached size
 * equal to the bytes written. mergeFrom appends new groups after any that are already present
 * instead of replacing them, and merges a repeated header or body into the existing object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), body (2) and groups (3).
 */
public final class ContactDetailResponse extends MessageNano {
    public StatusReport header;
    public ContactItem body;
    public UsersInterestGroupPb[] groups;

    public ContactDetailResponse() {
        this.clear();
    }

    public ContactDetailResponse clear() {
        this.header = null;
        this.body = null;
        // The shared empty array from emptyArray, so clearing allocates nothing; parsing never
        // writes into it and swaps in a new array instead.
        this.groups = UsersInterestGroupPb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.body != null) {
            output.writeMessage(2, this.body);
        }
        // Each element is written as its own field-3 record, with nothing packed; null slots are
        // skipped, so they vanish after a round trip.
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                UsersInterestGroupPb element = this.groups[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // body is sized with its own cached-size logic inside computeMessageSize, including the
        // length prefix for field 2.
        if (this.body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.body);
        }
        if (this.groups != null && this.groups.length > 0) {
            for (int i = 0; i < this.groups.length; i++) {
                UsersInterestGroupPb element = this.groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public ContactDetailResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    if (this.body == null) {
                        this.body = new ContactItem();
                    }
                    input.readMessage(this.body);
                    break;
                // Tag 26 is field 3 with wire type 2: 3 << 3 | 2.
                case 26: {
                    // getRepeatedFieldArrayLength counts this tag and the run of identical tags
                    // that follows it, then rewinds to the first one, so the whole run is read in
                    // one pass. For example, two existing groups and a run of three tags give a
                    // new array of length 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.groups == null ? 0 : this.groups.length;
                    UsersInterestGroupPb[] newArray = new UsersInterestGroupPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groups, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag, which consumes the next
                    // tag of the same run. The last element is read without it, so the loop's own
                    // readTag sees the next different field. With i = 2 and length 5, indexes 2
                    // and 3 are read here and index 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UsersInterestGroupPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UsersInterestGroupPb();
                    input.readMessage(newArray[i]);
                    // groups is replaced only after every element has parsed; if readMessage
                    // throws, the old array stays in place.
                    this.groups = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept; an end-group tag makes
                    // parseUnknownField return false, which ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes, and otherwise returns a fully
     * merged response.
     */
    public static ContactDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContactDetailResponse(), data);
    }
}
