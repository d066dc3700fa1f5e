/*
 * Holds an optional StatusReport sub-message and two strings, and converts them to and from
 * protocol buffer wire format through the nano runtime. computeSerializedSize must count exactly
 * what writeTo emits, since the base class sizes the output with it first. mergeFrom reads tags
 * until the input ends, overwriting the strings and merging into any existing sub-message.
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

public final class ObjectWithStrings extends MessageNano {

  /**
   * Shared zero-length array, created once by emptyArray under the runtime's lazy-init lock.
   */
  private static volatile ObjectWithStrings[] _emptyArray;

  public static ObjectWithStrings[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ObjectWithStrings[0];
        }
      }
    }
    return _emptyArray;
  }
  public StatusReport payload;
  public String firstString;
  public String secondString;

  public ObjectWithStrings() {
    clear();
  }

  public ObjectWithStrings clear() {
    payload = null;
    firstString = "";
    secondString = "";
    // -1 makes the next size query recompute rather than reuse a stale length.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.payload != null) {
      output.writeMessage(1, this.payload);
    }
    // Both strings are written even when empty, and each then costs two bytes: its tag and a zero
    // length.
    output.writeString(2, this.firstString);
    output.writeString(3, this.secondString);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.payload != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
    }
    size += CodedOutputByteBufferNano.computeStringSize(2, this.firstString);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.secondString);
    return size;
  }

  @Override
  public ObjectWithStrings mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing payload is reused, so a second field 1 merges into it.
          if (this.payload == null) {
            this.payload = new StatusReport();
          }
          input.readMessage(this.payload);
          break;
        }
        // Tag 18 is field 2 with length-delimited type, and 26 is field 3 of the same type.
        case 18: {
          this.firstString = input.readString();
          break;
        }
        case 26: {
          this.secondString = input.readString();
          break;
        }
        default: {
          // Unknown fields are skipped and not stored. A false result ends parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static ObjectWithStrings parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new ObjectWithStrings(), data);
  }

  public static ObjectWithStrings parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ObjectWithStrings().mergeFrom(input);
  }
}
