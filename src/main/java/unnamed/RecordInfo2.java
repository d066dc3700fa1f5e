/*
 * Holds a code, a message string, two unsigned 64-bit values, a level and a detail string as one
 * protobuf message. Fields 1 to 4 are always serialised, but level and detail are emitted only
 * when they differ from their cleared values, so a default record encodes to fewer bytes. writeTo
 * and computeSerializedSize apply the same conditions, which keeps the cached size equal to what
 * is written. mergeFrom accepts any of the six tags in any order.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RecordInfo2 extends MessageNano {

  private static volatile RecordInfo2[] cache;
  public static RecordInfo2[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new RecordInfo2[0];
        }
      }
    }
    return cache;
  }

  public int code;
  public String message;
  public long timestampMillis;
  public long sizeBytes;
  public int level;
  public String detail;

  public RecordInfo2() {
    clear();
  }

  public RecordInfo2 clear() {
    code = 0;
    message = "";
    timestampMillis = 0L;
    sizeBytes = 0L;
    level = 0;
    // detail resets to the empty string, the same value that writeTo and computeSerializedSize
    // test for when deciding to skip field 6.
    detail = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    output.writeUInt32(1, code);
    output.writeString(2, message);
    // Written as uint64 varints of 7 bits per byte, so the cost grows with the value: 1 needs one
    // byte, while any value of 2^35 or more needs six.
    output.writeUInt64(3, timestampMillis);
    output.writeUInt64(4, sizeBytes);
    // Level 0 and an empty detail are skipped, so a record with only the first four fields set
    // writes no bytes for fields 5 and 6; computeSerializedSize must keep the same tests or the
    // cached size would disagree with the output.
    if (level != 0) {
      output.writeUInt32(5, level);
    }
    if (!detail.equals("")) {
      output.writeString(6, detail);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
    size += CodedOutputByteBufferNano.computeStringSize(2, message);
    size += CodedOutputByteBufferNano.computeUInt64Size(3, timestampMillis);
    size += CodedOutputByteBufferNano.computeUInt64Size(4, sizeBytes);
    if (level != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, level);
    }
    if (!detail.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, detail);
    }
    return size;
  }

  @Override
  public RecordInfo2 mergeFrom(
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
        case 18: {
          message = input.readString();
          break;
        }
        // Tag 24 is field 3 as a varint (3 << 3 | 0); readUInt64 keeps all 64 bits, so a value
        // past the signed long range appears negative.
        case 24: {
          timestampMillis = input.readUInt64();
          break;
        }
        case 32: {
          sizeBytes = input.readUInt64();
          break;
        }
        case 40: {
          level = input.readUInt32();
          break;
        }
        // Tag 50 is field 6, length-delimited (6 << 3 | 2).
        case 50: {
          detail = input.readString();
          break;
        }
      }
    }
  }

  public static RecordInfo2 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RecordInfo2(), data);
  }

  public static RecordInfo2 parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new RecordInfo2().mergeFrom(input);
  }
}
