/*
 * Carries two unsigned 32-bit integers as a protobuf message, encoded as fields 1 and 2 in varint
 * form. mergeFrom fills them from a stream, writeTo emits both unconditionally, and
 * computeSerializedSize sums the same two fields so the size agrees with the output.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class CountPair extends MessageNano {

  private static volatile CountPair[] cache;
  public static CountPair[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new CountPair[0];
        }
      }
    }
    return cache;
  }

  public int start;
  public int end;

  public CountPair() {
    clear();
  }

  public CountPair clear() {
    start = 0;
    end = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // Both values are written even when zero, and each zero field still takes two bytes, one for
    // the tag and one for the value, so a cleared pair encodes to four bytes.
    output.writeUInt32(1, start);
    output.writeUInt32(2, end);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeUInt32Size(1, start);
    size += CodedOutputByteBufferNano.computeUInt32Size(2, end);
    return size;
  }

  @Override
  public CountPair mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 once the input has no more bytes, so the loop ends here.
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 16 is field 2 in the same form; a
        // value above the signed int range comes back negative in Java because the 32 bits are
        // kept as read.
        case 8: {
          start = input.readUInt32();
          break;
        }
        case 16: {
          end = input.readUInt32();
          break;
        }
      }
    }
  }

  public static CountPair parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CountPair(), data);
  }

  public static CountPair parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new CountPair().mergeFrom(input);
  }
}
