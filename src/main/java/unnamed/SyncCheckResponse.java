package unnamed;

public final class SyncCheckResponse extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public SyncCheckResponse mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
