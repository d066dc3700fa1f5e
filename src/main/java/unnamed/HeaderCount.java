/*
 * Pairs an optional StatusReport header with one unsigned 32-bit count and maps the pair to and
 * from protobuf bytes. writeTo and computeSerializedSize follow the same field order, and
 * mergeFrom fills an instance tag by tag until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class HeaderCount extends MessageNano {
  private static volatile HeaderCount[] _emptyArray;
  public static HeaderCount[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new HeaderCount[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport header;

  public int count;

  /**
   * Delegates to clear so the defaults live in one place.
   */
  public HeaderCount() {
    clear();
  }

  public HeaderCount clear() {
    header = null;
    count = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // count is always written, so an empty HeaderCount encodes as two bytes: tag 16, then a zero
    // varint.
    output.writeUInt32(2, this.count);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    // Kept in step with writeTo. A count of 300 costs one tag byte plus a two-byte varint, three
    // bytes in all.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
    return size;
  }

  @Override
  public HeaderCount mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // readTag returns 0 at end of input, which ends the loop.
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
        case 10: {
          // Repeated header entries merge into the same StatusReport.
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 16: {
          // The last value seen wins.
          this.count = input.readUInt32();
          break;
        }
      }
    }
  }

  public static HeaderCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    // Builds a fresh instance, so no earlier state leaks in.
    return MessageNano.mergeFrom(new HeaderCount(), data);
  }

  public static HeaderCount parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new HeaderCount().mergeFrom(input);
  }
}
