/*
 * Wire model for a protobuf nano message made of five optional nested messages, numbered 1 to 5 in
 * declaration order. The constructor calls clear(), so every field starts null and the cached size
 * is reset. writeTo and computeSerializedSize walk the same fields in the same order and skip
 * nulls, so the two must be changed together when a field is added. mergeFrom reads tags until the
 * input runs out and creates each nested object the first time its field appears. The parseFrom
 * helpers build a fresh instance and pass it to mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 24): the parts of the guild detail that changed.
 */
public final class GuildDetailBundle extends MessageNano {
    public CacheEntryInfo generalInfo;
    public NamedGroup extraInfo;
    public ItemCollection gameInfo;
    public RedPointInfo redPointInfo;
    public NumbersInfo numbersInfo;

    public GuildDetailBundle() {
        clear();
    }

    public GuildDetailBundle clear() {
        generalInfo = null;
        extraInfo = null;
        gameInfo = null;
        redPointInfo = null;
        numbersInfo = null;
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null field is left off the wire entirely; a present but empty nested message is still
        // written, as its tag and a zero length.
        if (generalInfo != null) {
            output.writeMessage(1, generalInfo);
        }
        if (extraInfo != null) {
            output.writeMessage(2, extraInfo);
        }
        if (gameInfo != null) {
            output.writeMessage(3, gameInfo);
        }
        if (redPointInfo != null) {
            output.writeMessage(4, redPointInfo);
        }
        if (numbersInfo != null) {
            output.writeMessage(5, numbersInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must match what writeTo emits byte for byte: each nested field costs its one-byte tag, a
        // length varint and the nested size, so a 10-byte nested message adds 1 + 1 + 10 = 12.
        int size = super.computeSerializedSize();
        if (generalInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, generalInfo);
        }
        if (extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, extraInfo);
        }
        if (gameInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, gameInfo);
        }
        if (redPointInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, redPointInfo);
        }
        if (numbersInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, numbersInfo);
        }
        return size;
    }

    @Override
    public GuildDetailBundle mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus wire type 2 for length-delimited data,
            // so field 1 is 10 and field 5 is 42; tag 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing nested object is kept and merged into, so a field that appears
                    // twice combines both copies instead of the later one replacing the earlier.
                    if (generalInfo == null) {
                        generalInfo = new CacheEntryInfo();
                    }
                    input.readMessage(generalInfo);
                    break;
                case 18:
                    if (extraInfo == null) {
                        extraInfo = new NamedGroup();
                    }
                    input.readMessage(extraInfo);
                    break;
                case 26:
                    if (gameInfo == null) {
                        gameInfo = new ItemCollection();
                    }
                    input.readMessage(gameInfo);
                    break;
                case 34:
                    if (redPointInfo == null) {
                        redPointInfo = new RedPointInfo();
                    }
                    input.readMessage(redPointInfo);
                    break;
                case 42:
                    if (numbersInfo == null) {
                        numbersInfo = new NumbersInfo();
                    }
                    input.readMessage(numbersInfo);
                    break;
                default:
                    // Unrecognised fields are skipped and not stored; a false result, given for an
                    // end-group tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildDetailBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildDetailBundle(), data);
    }

    public static GuildDetailBundle parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildDetailBundle().mergeFrom(input);
    }
}
