/*
 * Protobuf-nano request of a BaseRequest (field 1) and two repeated GameUpgradePb lists, a (field
 * 2) and b (field 3). The two lists are written, sized and parsed by the same code apart from
 * their tags, and parsing appends to whatever each list already holds. writeTo and
 * computeSerializedSize skip a null baseReq and null list entries alike, so the size matches the
 * bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), a (2) and b (3).
 */
public final class CheckUpdateGameRequest extends MessageNano {
    public BaseRequest baseReq;
    public GameUpgradePb[] a;
    public GameUpgradePb[] b;

    public CheckUpdateGameRequest() {
        this.clear();
    }

    public CheckUpdateGameRequest clear() {
        this.baseReq = null;
        // Both lists start as empty arrays; the write and merge steps also accept null.
        this.a = GameUpgradePb.emptyArray();
        this.b = GameUpgradePb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Entries keep their array order on the wire; null entries are dropped, so a list of 3
        // with one null writes 2 messages.
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                GameUpgradePb element = this.a[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.b != null && this.b.length > 0) {
            for (int i = 0; i < this.b.length; i++) {
                GameUpgradePb element = this.b[i];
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
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                GameUpgradePb element = this.a[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.b != null && this.b.length > 0) {
            for (int i = 0; i < this.b.length; i++) {
                GameUpgradePb element = this.b[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public CheckUpdateGameRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into rather than replaced.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2, length-delimited. The run of consecutive tag-18 entries is
                // counted first without consuming input, and the array grows by that count.
                // Example: a holding 1 entry and a run of 2 gives an array of 3, read into indices
                // 1 and 2.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.a == null ? 0 : this.a.length;
                    GameUpgradePb[] newArray = new GameUpgradePb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.a, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameUpgradePb();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run; the last entry skips
                        // this, so the main loop reads the tag after the run.
                        input.readTag();
                    }
                    newArray[i] = new GameUpgradePb();
                    input.readMessage(newArray[i]);
                    this.a = newArray;
                    break;
                }
                // Tag 26 is field 3 and is handled like field 2, appending to b.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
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
                    newArray[i] = new GameUpgradePb();
                    input.readMessage(newArray[i]);
                    this.b = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result, from an end-group tag, ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes surface as InvalidProtocolBufferNanoException; an empty array gives null
     * baseReq and empty lists.
     */
    public static CheckUpdateGameRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckUpdateGameRequest(), data);
    }
}
