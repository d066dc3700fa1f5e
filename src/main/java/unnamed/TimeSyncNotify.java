package unnamed;

public final class TimeSyncNotify extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public TimeSyncNotify mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
