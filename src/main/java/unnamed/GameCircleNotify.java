package unnamed;

public final class GameCircleNotify extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public GameCircleNotify mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
