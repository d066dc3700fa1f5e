/*
 * Protobuf nano message for a profile: an optional status report (field 1), an unsigned flags
 * value (field 2), and four strings in fields 3, 4, 6 and 7. Flags, nickname and avatar are
 * written on every call, while email and phone are written only when non-empty;
 * computeSerializedSize repeats exactly those conditions. mergeFrom maps tag 50 to email and tag
 * 58 to phone, and hands any other tag to the library to skip, including one for field 5.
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

public final class UserProfile extends
    MessageNano {

  private static volatile UserProfile[] emptyCache;
  public static UserProfile[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new UserProfile[0];
        }
      }
    }
    return emptyCache;
  }

  public StatusReport header;

  public int flags;

  public String nickname;

  public String avatar;

  /**
   * Field 6; field 5 is not used.
   */
  public String email;

  public String phone;

  public UserProfile() {
    clear();
  }

  public UserProfile clear() {
    header = null;
    flags = 0;
    nickname = "";
    avatar = "";
    email = "";
    phone = "";
    // Marks the cached size as stale so it is recomputed from the reset fields.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // Always written, so a zero flags value still costs two bytes: tag 16 and value 0.
    output.writeUInt32(2, this.flags);
    output.writeString(3, this.nickname);
    output.writeString(4, this.avatar);
    // An empty email writes nothing; a parsed profile without field 6 reads back as the empty
    // string set in clear().
    if (!this.email.equals("")) {
      output.writeString(6, this.email);
    }
    if (!this.phone.equals("")) {
      output.writeString(7, this.phone);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.flags);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.nickname);
    size += CodedOutputByteBufferNano.computeStringSize(4, this.avatar);
    // This must use the same empty checks as writeTo. A 10-character ASCII email adds 12 bytes:
    // tag 50, length 10, and the 10 bytes.
    if (!this.email.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.email);
    }
    if (!this.phone.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.phone);
    }
    return size;
  }

  @Override
  public UserProfile mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
          // Reuses an existing report, so repeated field-1 entries merge into one.
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 16: {
          this.flags = input.readUInt32();
          break;
        }
        case 26: {
          this.nickname = input.readString();
          break;
        }
        case 34: {
          this.avatar = input.readString();
          break;
        }
        // Tag 50 is field 6 with wire type 2 (6 << 3 | 2); tag 58 below is field 7.
        case 50: {
          this.email = input.readString();
          break;
        }
        case 58: {
          this.phone = input.readString();
          break;
        }
      }
    }
  }

  public static UserProfile parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    // Parses the whole array into a fresh profile; malformed input raises
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new UserProfile(), data);
  }

  public static UserProfile parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new UserProfile().mergeFrom(input);
  }
}
