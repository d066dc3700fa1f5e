/*
 * Holds an optional StatusReport sub-message and a pair of strings, and maps them to and from
 * protocol buffer wire format via the nano runtime. The base class relies on computeSerializedSize
 * to size the output before writeTo fills it, so both must cover the same fields in the same way.
 * mergeFrom reads tags until the input runs out, replacing the strings and merging into any
 * existing detail.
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

public final class ObjectWithStringsBeta extends MessageNano {

  /**
   * One shared empty array, made on first use by emptyArray under the runtime's lazy-init lock.
   */
  private static volatile ObjectWithStringsBeta[] _emptyArray;

  public static ObjectWithStringsBeta[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ObjectWithStringsBeta[0];
        }
      }
    }
    return _emptyArray;
  }
  public StatusReport detail;
  public String keyName;
  public String valueText;
  public ObjectWithStringsBeta() {
    clear();
  }

  public ObjectWithStringsBeta clear() {
    detail = null;
    keyName = "";
    valueText = "";
    // -1 means no size has been computed yet, so a reset object is measured afresh.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.detail != null) {
      output.writeMessage(1, this.detail);
    }
    // Written unconditionally, so even two empty strings add four bytes to the output.
    output.writeString(2, this.keyName);
    output.writeString(3, this.valueText);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
    }
    size += CodedOutputByteBufferNano.computeStringSize(2, this.keyName);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.valueText);
    return size;
  }

  @Override
  public ObjectWithStringsBeta mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing detail object is kept, and further field 1 data merges into it.
          if (this.detail == null) {
            this.detail = new StatusReport();
          }
          input.readMessage(this.detail);
          break;
        }
        // Tag 18 is field 2 and tag 26 is field 3, both length-delimited. The last occurrence
        // wins.
        case 18: {
          this.keyName = input.readString();
          break;
        }
        case 26: {
          this.valueText = input.readString();
          break;
        }
        default: {
          // Skips and discards unknown fields. A false result stops parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static ObjectWithStringsBeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new ObjectWithStringsBeta(), data);
  }

  public static ObjectWithStringsBeta parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ObjectWithStringsBeta().mergeFrom(input);
  }
}
