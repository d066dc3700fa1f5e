/*
 * Holds one nested StatusReport and two unsigned 32-bit counters, and converts them to and from
 * the protobuf nano wire format. writeTo and computeSerializedSize handle fields 1 to 3 in the
 * same order, and mergeFrom reads them back by tag. Adding a field means changing all three
 * methods and clear together.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * A StatusReport plus two unsigned counters. Both counters are always written; info is written only
 * when non-null.
 */
public final class Allowance extends MessageNano {

  private static volatile Allowance[] _emptyArray;

  /**
   * Returns one shared zero-length array, created on the first call under the library's lazy-init
   * lock. The volatile field and the second null check stop two threads from publishing different
   * arrays.
   */
  public static Allowance[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Allowance[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport info;
  public int first;
  public int second;

  public Allowance() {
    clear();
  }

  public Allowance clear() {
    info = null;
    first = 0;
    second = 0;
    // Resetting cachedSize to -1 makes the next size query recompute instead of reusing a stale
    // length.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.info != null) {
      output.writeMessage(1, this.info);
    }
    output.writeUInt32(2, this.first);
    output.writeUInt32(3, this.second);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must add exactly what writeTo emits, because when this message is nested the computed total
    // becomes its length prefix.
    int size = super.computeSerializedSize();
    if (this.info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.first);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.second);
    return size;
  }

  @Override
  public Allowance mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and dropped. A false result, such as an end-group tag,
          // stops parsing and returns what was read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). A repeated field 1
        // merges into the existing StatusReport rather than replacing it.
        case 10: {
          if (this.info == null) {
            this.info = new StatusReport();
          }
          input.readMessage(this.info);
          break;
        }
        case 16: {
          this.first = input.readUInt32();
          break;
        }
        case 24: {
          this.second = input.readUInt32();
          break;
        }
      }
    }
  }

  public static Allowance parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Allowance(), data);
  }

  public static Allowance parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new Allowance().mergeFrom(input);
  }
}
