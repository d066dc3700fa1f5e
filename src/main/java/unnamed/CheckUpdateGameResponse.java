/*
 * Holds a response with one optional StatusReport in field 1 and two repeated GameUpgradePb lists
 * in fields 2 and 3, and converts it to and from the protobuf nano wire format. writeTo and
 * computeSerializedSize visit the fields in the same order under the same conditions, so the size
 * the library caches matches the bytes written. mergeFrom reads tags until the input ends and
 * fills fields in place, so calling it on a used instance merges rather than replaces.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with a (1), b (2) and c (3).
 */
public final class CheckUpdateGameResponse extends MessageNano {
    public StatusReport a;
    public GameUpgradePb[] b;
    public GameUpgradePb[] c;

    public CheckUpdateGameResponse() {
        this.clear();
    }

    public CheckUpdateGameResponse clear() {
        this.a = null;
        // Both lists are reset through GameUpgradePb.emptyArray(); writeTo and mergeFrom still
        // tolerate a null list by checking before use.
        this.b = GameUpgradePb.emptyArray();
        this.c = GameUpgradePb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeMessage(1, this.a);
        }
        // Each non-null element becomes its own length-delimited entry with field number 2; null
        // elements are skipped rather than written as empty messages.
        if (this.b != null && this.b.length > 0) {
            for (int i = 0; i < this.b.length; i++) {
                GameUpgradePb element = this.b[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.c != null && this.c.length > 0) {
            for (int i = 0; i < this.c.length; i++) {
                GameUpgradePb element = this.c[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every addition below must match a write in writeTo under the same condition, or the
        // length prefix an enclosing message records for this one disagrees with the bytes
        // written.
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
        }
        if (this.b != null && this.b.length > 0) {
            for (int i = 0; i < this.b.length; i++) {
                GameUpgradePb element = this.b[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.c != null && this.c.length > 0) {
            for (int i = 0; i < this.c.length; i++) {
                GameUpgradePb element = this.c[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public CheckUpdateGameResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a repeated
                // occurrence merges into the existing StatusReport instead of replacing it.
                case 10:
                    if (this.a == null) {
                        this.a = new StatusReport();
                    }
                    input.readMessage(this.a);
                    break;
                case 18: {
                    // Looks ahead to count the run of consecutive tag-18 entries so the array
                    // grows once per run. Example: b holds 2 elements and 3 entries follow;
                    // newArray gets length 5, indices 0 and 1 are copied, the loop fills 2 and 3,
                    // reading the next entry's tag after each, and index 4 is filled below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.b == null ? 0 : this.b.length;
                    GameUpgradePb[] newArray = new GameUpgradePb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.b, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameUpgradePb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming the following tag, because the
                    // outer loop's readTag must see it.
                    newArray[i] = new GameUpgradePb();
                    input.readMessage(newArray[i]);
                    this.b = newArray;
                    break;
                }
                case 26: {
                    // Same growth scheme as field 2, with tag 26 (field 3, length-delimited)
                    // appending to c.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.c == null ? 0 : this.c.length;
                    GameUpgradePb[] newArray = new GameUpgradePb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.c, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameUpgradePb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameUpgradePb();
                    input.readMessage(newArray[i]);
                    this.c = newArray;
                    break;
                }
                default:
                    // The library skips unrecognized fields; it returns false on an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static CheckUpdateGameResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckUpdateGameResponse(), data);
    }
}
