/*
 * Holds the verify answer as a nano protobuf message: an embedded StatusReport, repeated account
 * strings as field 2 and repeated uint32 uids as field 3. writeTo and computeSerializedSize walk
 * the same fields, skipping a null header and null strings, so the counted size matches the
 * written bytes. mergeFrom appends to existing arrays and accepts uids in both unpacked (tag 24)
 * and packed (tag 26) form, while writeTo always emits them unpacked.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Answer to the verify-members-in-guild request (command 354): the members found, as accounts or uids.
 */
public final class GuildVerifyResponse extends MessageNano {
    public StatusReport baseResp;
    /**
     * Both arrays start as the library's shared empty arrays after clear; mergeFrom never writes
     * into them but builds new arrays.
     */
    public String[] accounts;
    public int[] uids;

    public GuildVerifyResponse() {
        clear();
    }

    public GuildVerifyResponse clear() {
        baseResp = null;
        accounts = WireFormatNano.EMPTY_STRING_ARRAY;
        uids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (accounts != null) {
            for (String element : accounts) {
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        // uids go out unpacked, one tag per value, and zero values are written too; as primitives
        // they need no per-element null check.
        if (uids != null) {
            for (int element : uids) {
                output.writeUInt32(3, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (accounts != null) {
            for (String element : accounts) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, element);
                }
            }
        }
        if (uids != null) {
            for (int element : uids) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, element);
            }
        }
        return size;
    }

    @Override
    public GuildVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                // Tag 18 is field 2, length-delimited; every string is its own tagged entry.
                case 18: {
                    // Counts the run of consecutive tag-18 entries; e.g. three in a row give
                    // arrayLength 3, the loop reads two strings each followed by the next tag, and
                    // the last string is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = accounts == null ? 0 : accounts.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(accounts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    accounts = newArray;
                    break;
                }
                // Tag 24 is field 3 as unpacked varints, one tag per value, read with the same
                // run-counting scheme as the accounts.
                case 24: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    uids = newArray;
                    break;
                }
                // Tag 26 is field 3 in packed form: one length prefix followed by untagged
                // varints; both forms append to the same uids array.
                case 26: {
                    // Restricting reads to the block's length keeps both the counting pass and the
                    // reading pass inside it; the previous limit is restored only after all values
                    // are read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    // The values are read twice: once only to count them, then again into the
                    // array after rewinding to this position.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = uids == null ? 0 : uids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    // No readTag between values here, since packed values carry no tags of their
                    // own.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // A false return (an end-group tag) stops parsing and keeps what has been read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Malformed data raises InvalidProtocolBufferNanoException instead of returning a partial
     * message.
     */
    public static GuildVerifyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildVerifyResponse(), data);
    }

    public static GuildVerifyResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildVerifyResponse().mergeFrom(input);
    }
}
