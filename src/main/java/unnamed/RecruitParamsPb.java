/*
 * Holds a repeated list of RecruitParam messages in field 1 and handles its protobuf nano
 * encoding. writeTo and computeSerializedSize both walk the array in order and skip null elements,
 * so sizes and bytes agree. mergeFrom appends each run of consecutive field-1 entries to the
 * existing array instead of replacing it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with params (1).
 */
public final class RecruitParamsPb extends MessageNano {
    public RecruitParam[] params;

    public RecruitParamsPb() {
        this.clear();
    }

    public RecruitParamsPb clear() {
        // Starts from the shared empty array rather than null, though the serializers still
        // tolerate null.
        this.params = RecruitParam.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.params != null && this.params.length > 0) {
            for (int i = 0; i < this.params.length; i++) {
                RecruitParam element = this.params[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.params != null && this.params.length > 0) {
            for (int i = 0; i < this.params.length; i++) {
                RecruitParam element = this.params[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public RecruitParamsPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the run of consecutive tag-10 entries, including the one just read,
                    // then rewinds so they can be read. Example: with 2 params held and a run of
                    // 3, a 5-slot array keeps slots 0 and 1 and fills slots 2 to 4.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.params == null ? 0 : this.params.length;
                    RecruitParam[] newArray = new RecruitParam[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.params, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RecruitParam();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run; the last entry is read
                        // after the loop without this, so the outer loop reads the following tag.
                        input.readTag();
                    }
                    newArray[i] = new RecruitParam();
                    input.readMessage(newArray[i]);
                    // The array is replaced as a whole, with entries from an earlier run or merge
                    // kept at the front.
                    this.params = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static RecruitParamsPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecruitParamsPb(), data);
    }
}
