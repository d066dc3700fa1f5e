/*
 * Carries sixteen fields: nine unsigned ints, four strings, a repeated KeyValue list and two
 * optional nested messages. It encodes and decodes them with protobuf nano. writeTo,
 * computeSerializedSize and mergeFrom each cover fields 1 through 16 in the same order. The first
 * two must agree byte for byte, because the computed size becomes the length prefix when this
 * message is nested. Scalars and strings are written even at zero or empty, while settings and
 * baseInfo are written only when non-null. mergeFrom does not clear first, so parsing into a used
 * instance overlays the new data on the old.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClientConfig extends MessageNano {

  private static volatile ClientConfig[] _emptyArray;

  /**
   * Lazily creates one shared zero-length array; double-checked locking on a volatile field
   * ensures only one instance is published.
   */
  public static ClientConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ClientConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public int versionCode;
  public int minVersion;
  public int maxVersion;
  public String deviceId;
  public String region;
  public int retryCount;
  public KeyValue[] items;
  public int timeoutMs;
  public int pollIntervalMs;
  public int batchSize;
  public int cacheTtl;
  public int priority;
  public Detail settings;
  public String endpoint;
  public String authToken;
  public BaseInfo baseInfo;

  public ClientConfig() {
    clear();
  }

  public ClientConfig clear() {
    versionCode = 0;
    minVersion = 0;
    maxVersion = 0;
    deviceId = "";
    region = "";
    retryCount = 0;
    // KeyValue's shared zero-length array keeps items non-null after clear. mergeFrom builds a new
    // array when appending, so the shared one is never altered.
    items = KeyValue.emptyArray();
    timeoutMs = 0;
    pollIntervalMs = 0;
    batchSize = 0;
    cacheTtl = 0;
    priority = 0;
    settings = null;
    endpoint = "";
    authToken = "";
    baseInfo = null;
    // A cachedSize of -1 forces the next size query to recompute from the cleared values.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    output.writeUInt32(1, this.versionCode);
    output.writeUInt32(2, this.minVersion);
    output.writeUInt32(3, this.maxVersion);
    output.writeString(4, this.deviceId);
    output.writeString(5, this.region);
    output.writeUInt32(6, this.retryCount);
    // Each non-null element becomes its own field-7 record; null slots are skipped and so
    // disappear on a round trip.
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        KeyValue element = this.items[i];
        if (element != null) {
          output.writeMessage(7, element);
        }
      }
    }
    output.writeUInt32(8, this.timeoutMs);
    output.writeUInt32(9, this.pollIntervalMs);
    output.writeUInt32(10, this.batchSize);
    output.writeUInt32(11, this.cacheTtl);
    output.writeUInt32(12, this.priority);
    if (this.settings != null) {
      output.writeMessage(13, this.settings);
    }
    output.writeString(14, this.endpoint);
    output.writeString(15, this.authToken);
    // Field 16's tag, 130, needs two varint bytes, and computeMessageSize accounts for that in the
    // matching size step.
    if (this.baseInfo != null) {
      output.writeMessage(16, this.baseInfo);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // The size is summed in the same field order as writeTo, so a field added to one method must
    // be added to the other.
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeUInt32Size(1, this.versionCode);
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minVersion);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.maxVersion);
    size += CodedOutputByteBufferNano.computeStringSize(4, this.deviceId);
    size += CodedOutputByteBufferNano.computeStringSize(5, this.region);
    size += CodedOutputByteBufferNano.computeUInt32Size(6, this.retryCount);
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        KeyValue element = this.items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, element);
        }
      }
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(8, this.timeoutMs);
    size += CodedOutputByteBufferNano.computeUInt32Size(9, this.pollIntervalMs);
    size += CodedOutputByteBufferNano.computeUInt32Size(10, this.batchSize);
    size += CodedOutputByteBufferNano.computeUInt32Size(11, this.cacheTtl);
    size += CodedOutputByteBufferNano.computeUInt32Size(12, this.priority);
    if (this.settings != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(13, this.settings);
    }
    size += CodedOutputByteBufferNano.computeStringSize(14, this.endpoint);
    size += CodedOutputByteBufferNano.computeStringSize(15, this.authToken);
    if (this.baseInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(16, this.baseInfo);
    }
    return size;
  }

  @Override
  public ClientConfig mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized tags are skipped without being kept; a false return, such as an end-group
          // tag, ends parsing early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.versionCode = input.readUInt32();
          break;
        }
        case 16: {
          this.minVersion = input.readUInt32();
          break;
        }
        case 24: {
          this.maxVersion = input.readUInt32();
          break;
        }
        case 34: {
          this.deviceId = input.readString();
          break;
        }
        case 42: {
          this.region = input.readString();
          break;
        }
        case 48: {
          this.retryCount = input.readUInt32();
          break;
        }
        case 58: {
          // getRepeatedFieldArrayLength counts how many field-7 records follow back to back. For
          // example, with 2 items already held and 3 incoming, newArray has 5 slots. The loop
          // fills slots 2 and 3, consuming the tag after each, and slot 4 is read without taking
          // the next tag, so the outer loop reads it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int i = this.items == null ? 0 : this.items.length;
          KeyValue[] newArray = new KeyValue[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
          }
          // consecutive elements are separated by their repeated tag
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new KeyValue();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new KeyValue();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 64: {
          this.timeoutMs = input.readUInt32();
          break;
        }
        case 72: {
          this.pollIntervalMs = input.readUInt32();
          break;
        }
        case 80: {
          this.batchSize = input.readUInt32();
          break;
        }
        case 88: {
          this.cacheTtl = input.readUInt32();
          break;
        }
        case 96: {
          this.priority = input.readUInt32();
          break;
        }
        case 106: {
          // A repeated field 13 merges into the existing Detail, whereas scalars and strings
          // simply keep the last value read.
          if (this.settings == null) {
            this.settings = new Detail();
          }
          input.readMessage(this.settings);
          break;
        }
        case 114: {
          this.endpoint = input.readString();
          break;
        }
        case 122: {
          this.authToken = input.readString();
          break;
        }
        case 130: {
          if (this.baseInfo == null) {
            this.baseInfo = new BaseInfo();
          }
          input.readMessage(this.baseInfo);
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a fresh instance; malformed bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static ClientConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ClientConfig(), data);
  }

  public static ClientConfig parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new ClientConfig().mergeFrom(input);
  }
}
