package unnamed;

public final class NotifyPacket extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public NotifyPacket mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
