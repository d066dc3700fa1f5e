/*
 * Wraps a status report and a list of ExtraInfo entries as a protobuf nano message. writeTo and
 * computeSerializedSize both skip a null baseResp and null list elements, so the computed size
 * matches the written bytes. mergeFrom merges baseResp in place and appends each run of incoming
 * infos to the existing array in wire order.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1) and infos (2).
 */
public final class GrowInfoResp extends MessageNano {
    public StatusReport baseResp;
    public ExtraInfo[] infos;

    public GrowInfoResp() {
        this.clear();
    }

    public GrowInfoResp clear() {
        this.baseResp = null;
        // Starts as ExtraInfo's shared empty array, so infos is non-null after clear().
        this.infos = ExtraInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        // Entries are written in array order, each as its own tag-18 record; null entries are
        // dropped.
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                ExtraInfo element = this.infos[i];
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
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                ExtraInfo element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GrowInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseResp is merged into, so its fields that are missing from
                    // this input keep their earlier values.
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                case 18: {
                    // Tag 18 is field 2, length-delimited; the library counts consecutive field-2
                    // entries and rewinds, so the array grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.infos == null ? 0 : this.infos.length;
                    ExtraInfo[] newArray = new ExtraInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.infos, 0, newArray, 0, i);
                    }
                    // Example: infos already holds 1 entry and 2 arrive; newArray has 3 slots,
                    // this loop fills slot 1 and reads the tag before the next entry, and slot 2
                    // is filled after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ExtraInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ExtraInfo();
                    input.readMessage(newArray[i]);
                    this.infos = newArray;
                    break;
                }
                default:
                    // A false return, given for an end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GrowInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GrowInfoResp(), data);
    }
}
