package unnamed;

public final class SyncRequestMessage extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public SyncRequestMessage mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
