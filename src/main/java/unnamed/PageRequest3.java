/*
 * Holds an optional StatusReport header plus a page number and a page size as unsigned 32-bit
 * values. Its encode, size and decode methods all use field numbers 1 to 3 in the same order.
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

public final class PageRequest3 extends MessageNano {
  private static volatile PageRequest3[] _emptyArray;
  /**
   * One zero-length array per class, made on the first call.
   */
  public static PageRequest3[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PageRequest3[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport header;

  public int pageNumber;

  public int pageSize;

  public PageRequest3() {
    clear();
  }

  /**
   * A cachedSize of -1 forces the next size query to recompute.
   */
  public PageRequest3 clear() {
    header = null;
    pageNumber = 0;
    pageSize = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // Both numbers are emitted even when they are zero.
    output.writeUInt32(2, this.pageNumber);
    output.writeUInt32(3, this.pageSize);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    // Each number costs a one-byte tag plus its varint length, so pageSize 20 adds 2 bytes and 200
    // adds 3.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageNumber);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageSize);
    return size;
  }

  @Override
  public PageRequest3 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // 0 ends the input, 10 is the header, and 16 and 24 are the two varint fields; anything else
      // is skipped.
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
          // The header is created the first time it appears and merged into on later appearances.
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 16: {
          this.pageNumber = input.readUInt32();
          break;
        }
        case 24: {
          // A later duplicate overwrites the earlier value.
          this.pageSize = input.readUInt32();
          break;
        }
      }
    }
  }

  public static PageRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    // Malformed input raises InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new PageRequest3(), data);
  }

  public static PageRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new PageRequest3().mergeFrom(input);
  }
}
