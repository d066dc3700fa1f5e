/*
 * Wraps an optional StatusReport header, a text string and an optional ClientConfig for protobuf
 * nano encoding. writeTo emits header and meta only when they are non-null, but always writes
 * text, even when it is empty. computeSerializedSize must follow the same rules so that the size
 * matches the written bytes. mergeFrom dispatches on tags 10, 18 and 26, and delegates each nested
 * record to that message's own parser.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RecordEnvelope extends MessageNano {

  private static volatile RecordEnvelope[] _emptyArray;

  /**
   * A single shared zero-length array, created on first use under the library's lazy-init lock.
   */
  public static RecordEnvelope[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RecordEnvelope[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport header;
  public String text;
  public ClientConfig meta;

  public RecordEnvelope() {
    clear();
  }

  public RecordEnvelope clear() {
    header = null;
    text = "";
    meta = null;
    // Resetting cachedSize invalidates any length computed before the clear.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // The empty string is still written here, costing a tag byte and a zero-length byte.
    output.writeString(2, this.text);
    if (this.meta != null) {
      output.writeMessage(3, this.meta);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must account for every byte writeTo produces, since this total becomes the length prefix
    // when the envelope is nested.
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
    if (this.meta != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.meta);
    }
    return size;
  }

  @Override
  public RecordEnvelope mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and not kept; parsing stops when skipping returns false.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // A repeated field 1 merges into the same StatusReport instead of replacing it.
        case 10: {
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 18: {
          this.text = input.readString();
          break;
        }
        // ClientConfig's mergeFrom reads the nested record; a repeated field 3 adds to the same
        // instance, including appending to its items array.
        case 26: {
          if (this.meta == null) {
            this.meta = new ClientConfig();
          }
          input.readMessage(this.meta);
          break;
        }
      }
    }
  }

  public static RecordEnvelope parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RecordEnvelope(), data);
  }

  public static RecordEnvelope parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new RecordEnvelope().mergeFrom(input);
  }
}
