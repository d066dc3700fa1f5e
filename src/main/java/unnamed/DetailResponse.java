/*
 * Carries an optional StatusReport header, two unsigned 32-bit numbers and an optional
 * GuildNotice, and turns them into protobuf bytes and back. writeTo and computeSerializedSize walk
 * the fields in the same order, field 1 to 4. mergeFrom reads tags until the input ends, and
 * parseFrom wraps it around a new instance.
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

public final class DetailResponse extends MessageNano {
  private static volatile DetailResponse[] _emptyArray;
  public static DetailResponse[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DetailResponse[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport header;

  public int status;

  public int code;

  public GuildNotice extra;

  public DetailResponse() {
    clear();
  }

  /**
   * Returns to defaults: no nested messages, both numbers zero, and a stale cached size.
   */
  public DetailResponse clear() {
    header = null;
    status = 0;
    code = 0;
    extra = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // status and code are written on every call, zero included. A default message therefore still
    // serializes to four bytes: two tags plus two single-byte zeros.
    output.writeUInt32(2, this.status);
    output.writeUInt32(3, this.code);
    if (this.extra != null) {
      output.writeMessage(4, this.extra);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    // Must match writeTo, so both scalars are counted unconditionally.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.code);
    if (this.extra != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, this.extra);
    }
    return size;
  }

  @Override
  public DetailResponse mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized tags are skipped and dropped; false means an end-group tag, which ends
          // the message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Nested messages merge into an existing instance, so repeated occurrences combine
          // rather than replace.
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 16: {
          // Scalars simply overwrite, so the last occurrence wins.
          this.status = input.readUInt32();
          break;
        }
        case 24: {
          this.code = input.readUInt32();
          break;
        }
        // Tag 34 is field 4 with the length-delimited wire type.
        case 34: {
          if (this.extra == null) {
            this.extra = new GuildNotice();
          }
          input.readMessage(this.extra);
          break;
        }
      }
    }
  }

  public static DetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new DetailResponse(), data);
  }

  public static DetailResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new DetailResponse().mergeFrom(input);
  }
}
