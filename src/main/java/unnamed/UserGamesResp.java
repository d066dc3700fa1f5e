/*
 * Serializes and parses a response with an optional StatusReport header as field 1 and a list of
 * UserGameProto entries as field 2. writeTo and computeSerializedSize skip the header when it is
 * null and skip null list elements, so both agree on the bytes. mergeFrom merges a repeated header
 * into the existing one and appends parsed games to those already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and userGames (2).
 */
public final class UserGamesResp extends MessageNano {
    public StatusReport header;
    public UserGameProto[] userGames;

    public UserGamesResp() {
        this.clear();
    }

    public UserGamesResp clear() {
        this.header = null;
        // The list starts as the shared empty array from UserGameProto.emptyArray, so it is not
        // null after clear.
        this.userGames = UserGameProto.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.userGames != null && this.userGames.length > 0) {
            for (int i = 0; i < this.userGames.length; i++) {
                UserGameProto element = this.userGames[i];
                // Null elements are left out of the output, and computeSerializedSize skips them
                // the same way.
                if (element != null) {
                    output.writeMessage(2, element);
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
        if (this.userGames != null && this.userGames.length > 0) {
            for (int i = 0; i < this.userGames.length; i++) {
                UserGameProto element = this.userGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public UserGamesResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 18: {
                    // The count of consecutive tag-18 entries sizes one new array. For example,
                    // with one game held and two incoming, newArray has three slots and the old
                    // game is copied into slot 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.userGames == null ? 0 : this.userGames.length;
                    UserGameProto[] newArray = new UserGameProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userGames, 0, newArray, 0, i);
                    }
                    // Each entry becomes a new UserGameProto. All but the last are followed by
                    // consuming the next tag 18, and the last leaves the next tag for the outer
                    // loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserGameProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UserGameProto();
                    input.readMessage(newArray[i]);
                    this.userGames = newArray;
                    break;
                }
                default:
                    // Other tags are skipped as unknown fields, and a false result means an
                    // end-group tag, which ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static UserGamesResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserGamesResp(), data);
    }
}
