package unnamed;

public final class ResponseBatch extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public ResponseBatch mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
