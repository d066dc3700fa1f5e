/*
 * Encodes a code, a text label and two unsigned bounds as a flat protobuf message with four
 * fields. writeTo emits all four on every call, including a zero code or an empty label, and
 * computeSerializedSize counts them in the same order. mergeFrom overwrites each field as its tag
 * arrives, keeping the last value when a tag repeats, and leaves any field absent from the input
 * at the value it already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemDetail3 extends MessageNano {

  private static volatile ItemDetail3[] cache;
  public static ItemDetail3[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new ItemDetail3[0];
        }
      }
    }
    return cache;
  }

  public int code;
  public String label;
  public int minValue;
  public int maxValue;

  public ItemDetail3() {
    clear();
  }

  public ItemDetail3 clear() {
    code = 0;
    // The label starts as an empty string rather than null, and writeTo and computeSerializedSize
    // both encode it unconditionally.
    label = "";
    minValue = 0;
    maxValue = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    output.writeUInt32(1, code);
    // The label is written as UTF-8 with a length prefix; an empty label still takes two bytes,
    // the tag 18 and a zero length.
    output.writeString(2, label);
    output.writeUInt32(3, minValue);
    output.writeUInt32(4, maxValue);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
    size += CodedOutputByteBufferNano.computeStringSize(2, label);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, minValue);
    size += CodedOutputByteBufferNano.computeUInt32Size(4, maxValue);
    return size;
  }

  @Override
  public ItemDetail3 mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          code = input.readUInt32();
          break;
        }
        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited string.
        case 18: {
          label = input.readString();
          break;
        }
        // Tags 24 and 32 are fields 3 and 4 as varints, read with the same last-value-wins rule as
        // the other scalars.
        case 24: {
          minValue = input.readUInt32();
          break;
        }
        case 32: {
          maxValue = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ItemDetail3 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ItemDetail3(), data);
  }

  public static ItemDetail3 parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ItemDetail3().mergeFrom(input);
  }
}
