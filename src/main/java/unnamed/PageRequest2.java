/*
 * Protobuf nano message with an optional nested request in field 1 and an unsigned page number in
 * field 2, encoded as a varint under tag 16. The page number is left out of the output when it is
 * zero, and the size computation skips it under the same condition. mergeFrom merges into an
 * existing request, and the last page number read wins.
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

public final class PageRequest2 extends
    MessageNano {

  private static volatile PageRequest2[] emptyCache;
  public static PageRequest2[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new PageRequest2[0];
        }
      }
    }
    return emptyCache;
  }

  public BaseRequest baseReq;

  public int pageNumber;

  public PageRequest2() {
    clear();
  }

  public PageRequest2 clear() {
    baseReq = null;
    pageNumber = 0;
    // Marks the cached size as stale so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Zero is also the value clear() sets, so leaving it out loses nothing: a reader that finds no
    // field 2 keeps pageNumber at 0.
    if (this.pageNumber != 0) {
      output.writeUInt32(2, this.pageNumber);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    if (this.pageNumber != 0) {
      // Page 5 adds two bytes (tag 16 and one value byte); page 200 adds three, because values
      // above 127 need a second varint byte.
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageNumber);
    }
    return size;
  }

  @Override
  public PageRequest2 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            // A false return, as for an end-group tag, ends parsing early with the fields read so
            // far.
            return this;
          }
          break;
        }
        case 10: {
          // Merges into an existing request rather than replacing it when field 1 appears more
          // than once.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          this.pageNumber = input.readUInt32();
          break;
        }
      }
    }
  }

  public static PageRequest2 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    // Parses the full array into a new instance; malformed bytes raise
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new PageRequest2(), data);
  }

  public static PageRequest2 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new PageRequest2().mergeFrom(input);
  }
}
