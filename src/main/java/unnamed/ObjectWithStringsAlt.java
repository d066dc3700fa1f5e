/*
 * Carries an optional StatusReport sub-message plus title and summary strings, and reads and
 * writes them in protocol buffer wire format with the nano runtime. Serialization asks
 * computeSerializedSize for the length and then calls writeTo, so any change to one needs the same
 * change to the other. mergeFrom consumes tags until the end of input and folds each field into
 * this object.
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

public final class ObjectWithStringsAlt extends MessageNano {

  /**
   * Lazily filled by emptyArray. Volatile, so the double-checked lock publishes the array fully.
   */
  private static volatile ObjectWithStringsAlt[] _emptyArray;

  public static ObjectWithStringsAlt[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ObjectWithStringsAlt[0];
        }
      }
    }
    return _emptyArray;
  }
  public StatusReport body;
  public String title;
  public String summary;
  public ObjectWithStringsAlt() {
    clear();
  }

  public ObjectWithStringsAlt clear() {
    body = null;
    title = "";
    summary = "";
    // Clearing the cached size forces a recount on the next serialization.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.body != null) {
      output.writeMessage(1, this.body);
    }
    // Empty strings are still written, as a one-byte tag followed by a zero length byte.
    output.writeString(2, this.title);
    output.writeString(3, this.summary);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.body != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.body);
    }
    size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
    return size;
  }

  @Override
  public ObjectWithStringsAlt mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // Reuses an existing body, so repeated field 1 entries are merged rather than replaced.
          if (this.body == null) {
            this.body = new StatusReport();
          }
          input.readMessage(this.body);
          break;
        }
        // 18 and 26 are fields 2 and 3 with length-delimited type. A later occurrence of either
        // overwrites the earlier string.
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.summary = input.readString();
          break;
        }
        default: {
          // Unknown fields are skipped and not kept. False ends the merge.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static ObjectWithStringsAlt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new ObjectWithStringsAlt(), data);
  }

  public static ObjectWithStringsAlt parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ObjectWithStringsAlt().mergeFrom(input);
  }
}
