/*
 * Pairs an optional nested header with a single unsigned count and serialises them as fields 1 and
 * 2 through the nano runtime. The header is created on demand while parsing and skipped when null
 * while writing, but the count is always written. writeTo and computeSerializedSize cover the same
 * fields in the same order, so the cached size stays consistent with the bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class Envelope extends MessageNano {

  private static volatile Envelope[] cache;
  public static Envelope[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new Envelope[0];
        }
      }
    }
    return cache;
  }

  public StatusReport header;
  public int count;

  public Envelope() {
    clear();
  }

  public Envelope clear() {
    header = null;
    count = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // A null header contributes nothing; a non-null one is written as a length prefix followed by
    // its own encoded fields.
    if (header != null) {
      output.writeMessage(1, header);
    }
    output.writeUInt32(2, count);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, header);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
    return size;
  }

  @Override
  public Envelope mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Tags this class does not handle are skipped; when the runtime declines to skip one,
          // parsing stops and the partly filled message is returned.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1, length-delimited; reading into an existing header merges the new
        // bytes into it, so a header split across two occurrences ends up with both parts set.
        case 10: {
          if (header == null) {
            header = new StatusReport();
          }
          input.readMessage(header);
          break;
        }
        case 16: {
          count = input.readUInt32();
          break;
        }
      }
    }
  }

  public static Envelope parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Envelope(), data);
  }

  public static Envelope parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Envelope().mergeFrom(input);
  }
}
