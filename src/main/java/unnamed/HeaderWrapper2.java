/*
 * Protobuf nano message whose single optional field 1 holds a nested status report, written as a
 * length-prefixed message only when set. With no header, the message contributes no bytes of its
 * own. mergeFrom merges every field-1 occurrence into one report and hands any other tag to the
 * library to skip.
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

/**
 * Wrapper message holding only a header.
 */
public final class HeaderWrapper2 extends
    MessageNano {

  private static volatile HeaderWrapper2[] emptyCache;
  public static HeaderWrapper2[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new HeaderWrapper2[0];
        }
      }
    }
    return emptyCache;
  }

  public StatusReport header;

  public HeaderWrapper2() {
    clear();
  }

  public HeaderWrapper2 clear() {
    header = null;
    // Resets the cached size so the next size query reflects the cleared header.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      // computeMessageSize covers the tag byte, the length prefix and the nested message size,
      // which together must equal what writeMessage emits in writeTo.
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    return size;
  }

  @Override
  public HeaderWrapper2 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false return, as for an end-group tag, stops parsing and returns what has been read
          // so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Reuses an existing report, so several field-1 entries in one stream merge into a
          // single object.
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
      }
    }
  }

  public static HeaderWrapper2 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new HeaderWrapper2(), data);
  }

  public static HeaderWrapper2 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new HeaderWrapper2().mergeFrom(input);
  }
}
