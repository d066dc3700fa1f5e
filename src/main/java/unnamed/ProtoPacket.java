/*
 * Holds a byte payload and an integer code in PByteArray and PInt holders that the codec fills in
 * place; as OutgoingData, it sends exactly its payload bytes.
 */
package unnamed;

import com.rennonix.ga.net.protocol.PByteArray;
import com.rennonix.ga.net.protocol.PInt;

public class ProtoPacket implements OutgoingData {
    protected PByteArray payloadField = new PByteArray();
    protected PInt code = new PInt();

    public ProtoPacket() {
    }

    public ProtoPacket(byte[] payload) {
        setPayload(payload);
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach the packet.
     */
    protected void setPayload(byte[] payload) {
        payloadField.value = new byte[payload.length];
        System.arraycopy(payload, 0, payloadField.value, 0, payload.length);
    }

    protected PByteArray getPayloadField() {
        return payloadField;
    }

    public byte[] getBody() {
        // After PacketCodec.pack, this is the full frame, header included.
        return payloadField == null ? null : payloadField.value;
    }

    public int getRet() {
        return code == null ? -999 : code.value;
    }

    @Override
    public byte[] getData() {
        return getBody();
    }

    @Override
    public int getLength() {
        return getBody() == null ? 0 : getBody().length;
    }

}
