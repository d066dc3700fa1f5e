package unnamed;

public final class PushPacket extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public PushPacket mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
