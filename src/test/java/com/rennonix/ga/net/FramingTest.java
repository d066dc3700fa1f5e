/*
 * Checks the wire framing over a real loopback TCP pair. Frames built by PacketCodec are written
 * from one end in uneven pieces and read back at the other end by PacketReader. Between calls the
 * test polls the reader's state flags: reading header, reading body, finished and error. A
 * separate check parses response bodies with PacketDecoder. Each test gets a fresh connected
 * socket pair and closes it afterwards.
 */
package com.rennonix.ga.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Random;

import unnamed.PacketCodec;
import unnamed.PacketDecoder;
import unnamed.PacketReader;
import unnamed.ProtoPacket;
import unnamed.RequestPacket;

/**
 * The 16-byte frame as PacketCodec writes it and PacketReader reads it from a loopback socket,
 * and the response body layout (int32 ret, then the payload).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FramingTest {

    private ServerSocketChannel listener;
    private SocketChannel app;
    private SocketChannel peer;

    @Before
    public void connect() throws IOException {
        // Port 0 lets the system pick a free port, and the port actually chosen is read back
        // through getLocalAddress.
        listener = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
        app = SocketChannel.open(listener.getLocalAddress());
        // The client connect completes against the listen backlog, so accept returns the other end
        // at once; app is the end the reader reads, peer the end the test writes.
        peer = listener.accept();
    }

    @After
    public void close() throws IOException {
        app.close();
        peer.close();
        listener.close();
    }

    /**
     * Packing must succeed here, so later assertions never run on an empty frame.
     */
    private static byte[] frame(RequestPacket request) {
        ProtoPacket out = new ProtoPacket();
        assertTrue(PacketCodec.pack(request, out, false, 0));
        return out.getBody();
    }

    @Test(timeout = 10000)
    public void headerWithWrongLengthsIsRejected() throws IOException {
        // Each pair sets the header's first int and first short, and the other fields get
        // plausible values. In the second pair the first int, 8, is below 16, the total length of
        // a header-only frame shown in the last test.
        for (int[] lengths : new int[][]{{40, 12}, {8, 16}}) {
            PacketReader reader = new PacketReader();
            peer.write(ByteBuffer.allocate(16).putInt(lengths[0]).putShort((short) lengths[1])
                    .putShort((short) 1).putInt(10).putInt(1).flip());
            // A single readHead may see only part of the 16 header bytes, so it is repeated until
            // the reader leaves the header state.
            while (reader.isReadingHeader()) {
                reader.readHead(app);
            }
            assertTrue(reader.isError());
        }
    }

    @Test(timeout = 10000)
    public void framesSplitAcrossReadsOrBiggerThanTheBufferAreReassembled() throws IOException {
        PacketReader reader = new PacketReader();
        for (int size : new int[]{5, 3000}) {
            RequestPacket request = new RequestPacket(9, 30000);
            byte[] data = new byte[size];
            new Random(size).nextBytes(data);
            request.setData(data);
            byte[] frame = frame(request);

            // Ten bytes are fewer than the header needs, so the reader must keep the partial
            // header and stay in the header state.
            peer.write(ByteBuffer.wrap(frame, 0, 10));
            reader.readHead(app);
            assertTrue(reader.isReadingHeader());
            // Everything but the last three bytes is sent. For size 5 the frame is 21 bytes, so
            // bytes 10 to 17 arrive, which finishes the header and two of the five body bytes.
            peer.write(ByteBuffer.wrap(frame, 10, frame.length - 13));
            while (reader.isReadingHeader()) {
                reader.readHead(app);
            }
            reader.readBody(app);
            assertTrue(reader.isReadingBody());
            // The held-back tail lets the body complete only after the assertion above proved the
            // reader waits for it.
            peer.write(ByteBuffer.wrap(frame, frame.length - 3, 3));
            while (reader.isReadingBody()) {
                reader.readBody(app);
            }

            assertTrue(reader.isFinished());
            assertEquals(9, reader.getHeader().cmd);
            assertEquals(request.getSeq(), reader.getHeader().seq);
            assertEquals(1, reader.getHeader().version);
            assertArrayEquals(data, reader.getBody().array());
            // One reader serves both sizes, so reset must clear its state; the 3000-byte round
            // then checks a body larger than the buffer after a reset.
            reader.reset();
        }
    }

    @Test
    public void bodyIsRetThenPayloadAndAShortBodyFails() {
        // The first four bytes form a big-endian int32, 0xFFFFFFF5, which is -11, and the
        // remaining two bytes are the payload.
        ProtoPacket answer = new PacketDecoder(ByteBuffer.wrap(new byte[]{-1, -1, -1, -11, 9, 8})).parse();
        assertEquals(-11, answer.getRet());
        assertArrayEquals(new byte[]{9, 8}, answer.getBody());
        // Three bytes cannot hold the int32 ret, so parse returns null instead of a packet.
        assertNull(new PacketDecoder(ByteBuffer.wrap(new byte[]{0, 0, 1})).parse());
        // a request without data goes out as the header alone
        assertEquals(16, ByteBuffer.wrap(frame(new RequestPacket(1, 60000))).getInt());
    }
}
