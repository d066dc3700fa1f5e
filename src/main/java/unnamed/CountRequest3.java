/*
 * Protobuf nano message carrying an optional nested request in field 1 and an unsigned page size
 * in field 2. Unlike field 1, the page size is written on every call, zero included, and the size
 * computation counts it the same way. mergeFrom reads tags until the input or the enclosing limit
 * ends, and it overwrites the page size each time tag 16 appears.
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

public final class CountRequest3 extends
    MessageNano {

  private static volatile CountRequest3[] emptyCache;
  public static CountRequest3[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new CountRequest3[0];
        }
      }
    }
    return emptyCache;
  }

  public BaseRequest baseReq;

  public int pageSize;

  public CountRequest3() {
    clear();
  }

  public CountRequest3 clear() {
    baseReq = null;
    pageSize = 0;
    // Marks the cached size as stale so it is recomputed after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Written even when zero, so a default instance still serializes to two bytes: tag 16 and
    // value 0. A page size of 300 takes three bytes, since 300 needs a two-byte varint.
    output.writeUInt32(2, this.pageSize);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageSize);
    return size;
  }

  @Override
  public CountRequest3 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input, or the length limit pushed for an enclosing message, is
        // exhausted.
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated field 1 merges into the request already held instead of replacing it.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          // Later occurrences of tag 16 overwrite earlier ones, so the last value read wins.
          this.pageSize = input.readUInt32();
          break;
        }
      }
    }
  }

  public static CountRequest3 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CountRequest3(), data);
  }

  public static CountRequest3 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new CountRequest3().mergeFrom(input);
  }
}
