/*
 * Pairs an optional nested ClientInfo with an unsigned count, and converts both to and from the
 * protobuf nano wire format. writeTo emits field 1 only when detail is non-null and always emits
 * field 2, even when total is zero. computeSerializedSize must sum the same fields so that its
 * length matches the bytes written. mergeFrom reads tags until the end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class CountedItem extends MessageNano {

  private static volatile CountedItem[] _emptyArray;

  /**
   * The shared empty array is created once under the library lock; the volatile field makes the
   * result visible to other threads.
   */
  public static CountedItem[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CountedItem[0];
        }
      }
    }
    return _emptyArray;
  }

  public ClientInfo detail;
  public int total;

  public CountedItem() {
    clear();
  }

  public CountedItem clear() {
    detail = null;
    total = 0;
    // Setting cachedSize to -1 invalidates any size computed before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.detail != null) {
      output.writeMessage(1, this.detail);
    }
    output.writeUInt32(2, this.total);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.total);
    return size;
  }

  @Override
  public CountedItem mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are discarded; a false return, as for an end-group tag, stops the loop.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // A second field-1 record merges into the same ClientInfo instead of replacing it, while a
        // repeated field 2 overwrites total.
        case 10: {
          if (this.detail == null) {
            this.detail = new ClientInfo();
          }
          input.readMessage(this.detail);
          break;
        }
        case 16: {
          this.total = input.readUInt32();
          break;
        }
      }
    }
  }

  public static CountedItem parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CountedItem(), data);
  }

  public static CountedItem parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new CountedItem().mergeFrom(input);
  }
}
