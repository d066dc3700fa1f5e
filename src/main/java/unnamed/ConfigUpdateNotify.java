package unnamed;

public final class ConfigUpdateNotify extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public ConfigUpdateNotify mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
