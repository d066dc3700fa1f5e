/*
 * Pairs an optional nested header with an offset and a limit, encoded as protobuf fields 1, 2 and
 * 3. writeTo emits the header only when it is set but always emits both integers, and
 * computeSerializedSize mirrors that so the size matches. mergeFrom fills fields as their tags
 * arrive; on a fresh instance, fields missing from the input keep their cleared values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ResultPage extends MessageNano {

  private static volatile ResultPage[] cache;
  public static ResultPage[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new ResultPage[0];
        }
      }
    }
    return cache;
  }

  public StatusReport header;
  public int offset;
  public int limit;

  public ResultPage() {
    clear();
  }

  public ResultPage clear() {
    header = null;
    offset = 0;
    limit = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (header != null) {
      output.writeMessage(1, header);
    }
    // Offset and limit are written even when zero, and each zero field takes two bytes, one for
    // the tag and one for the value.
    output.writeUInt32(2, offset);
    output.writeUInt32(3, limit);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, header);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, limit);
    return size;
  }

  @Override
  public ResultPage mergeFrom(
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
        case 10: {
          if (header == null) {
            header = new StatusReport();
          }
          input.readMessage(header);
          break;
        }
        // Tags 16 and 24 are fields 2 and 3 as varints; each read replaces the previous value, so
        // a repeated offset keeps only the last one.
        case 16: {
          offset = input.readUInt32();
          break;
        }
        case 24: {
          limit = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ResultPage parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ResultPage(), data);
  }

  /**
   * Reads until the stream's end or its current limit, so any bytes after this message within that
   * range are parsed as its fields.
   */
  public static ResultPage parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ResultPage().mergeFrom(input);
  }
}
