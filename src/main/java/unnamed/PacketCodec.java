/*
 * Builds and parses the wire frame: a 16-byte big-endian header of total length, header length,
 * version, command and serial, then an optional body. pack turns a RequestPacket into frame bytes
 * held in a ProtoPacket. When the request carries data, YProtocol.pack first fills the packet's
 * payload field from the command and data, and buildFrame then appends that payload after the
 * header. unpack hands raw bytes to YProtocol.unpack along with the packet's code and payload
 * fields.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.YProtocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketCodec {

    /**
     * 解压网络包
     */
    public static boolean unpack(byte[] data, ProtoPacket packet) {
        if (packet == null) {
            packet = new ProtoPacket();
        }

        // The boolean from YProtocol.unpack is returned unchanged; the code and payload holders
        // passed in belong to packet.
        return YProtocol.unpack(0, data, packet.code, packet.getPayloadField());
    }

    /**
     * 封装网络包 header + protobuf data
     */
    public static boolean pack(RequestPacket req, ProtoPacket outPacket, boolean compress, int zipLevel) {
        if (outPacket == null) {
            outPacket = new ProtoPacket();
        }

        byte[] headerAndBody;
        // With no data, the frame is the header alone: 16 bytes, with totalLen 16.
        if (req.getData() == null) {
            //不带体数据的请求
            headerAndBody = buildFrame(req, null);
            if (headerAndBody == null) {
                return false;
            }
        } else {
            //带体数据的请求
            if (!YProtocol.pack(req.getCmd(), req.getData(), outPacket.getPayloadField(), compress, zipLevel)) {
                Log.e("Packer", "pack failed");
                return false;
            }

            headerAndBody = buildFrame(req, outPacket);
            if (headerAndBody == null) {
                return false;
            }
        }

        // This overwrites the payload that held the encoded body with header plus body, so after
        // pack getBody returns the complete frame, ready for BaseSocket.send.
        outPacket.setPayload(headerAndBody);

        return true;
    }

    /**
     * 封装包头，与body拼接后返回完整的字节数组
     * <p/>
     * <pre>
     * +----------+-------------+------------+-----------+---------------+------+
     * |  4bytes  |   2bytes    |  2bytes    |  4bytes   |   4bytes      |      |
     * +----------+-------------+------------+-----------+---------------+------+
     *  |          |             |            |           |               + -- body
     *  |          |             |            |           + -- serial
     *  |          |             |            + -- cmdId
     *  |          |             + -- version
     *  |          + -- headerLen
     *  + -- totalLen
     * </pre>
     */
    private static byte[] buildFrame(RequestPacket req, ProtoPacket data) {
        // Example: a 30-byte payload gives totalLen 46, headerLen 16 and version 1.
        // DataOutputStream writes every field big-endian.
        int dataLen = data == null ? 0 : data.payloadField.value.length;
        final int headerAndBodyLength = 16 + dataLen;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOs = new DataOutputStream(out);

        try {
            dataOs.writeInt(headerAndBodyLength);
            dataOs.writeShort(16);
            dataOs.writeShort(1);
            dataOs.writeInt(req.getCmd());
            dataOs.writeInt(req.getSeq());
            if (data != null) {
                // getBody is the same array whose length set totalLen, so the header and the body
                // agree.
                dataOs.write(data.getBody());
            }
            dataOs.close();

            Log.d("Packer", "bodyLen = " + dataLen);
        } catch (IOException e) {
            Log.e("Packer", "write header failed", e);
            return null;
        }

        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            Log.e("Packer", "write header failed", e);
            result = null;
        }

        return result;
    }

}
