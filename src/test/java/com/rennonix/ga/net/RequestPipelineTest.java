/*
 * Drives SyncManager from the outside: a fresh instance becomes ConnectionCore's sender, the
 * core's socket client is pointed at one end of a loopback pair, and a recording NetCore replaces
 * the real one. Each test calls sendRequest, then settle() so the send thread has written the
 * frame, then reads it off the other end with sent(). reply() writes an answer there and, through
 * receive(), has it parsed and passed to onReceive on the test thread, so the NetCore calls it
 * causes are recorded in events and answers before reply returns.
 */
package com.rennonix.ga.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.util.ResourceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.backend.BackendServer;
import unnamed.ArticleDraft;
import unnamed.ConnectionCore;
import unnamed.HeaderResponse;
import unnamed.NetCore;
import unnamed.PacketReader;
import unnamed.ProtoPacket;
import unnamed.RequestPacket;
import unnamed.SyncManager;

/**
 * SyncManager as ConnectionCore drives it: requests go out on the send thread through
 * ConnectionCore's socket (here one end of a loopback pair), answers come back through
 * PacketReader into onReceive. NetCore's two outlets are recorded. Not logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestPipelineTest {

    /**
     * Four leading bytes of an answer that are not part of its body: the first test answers {0, 0,
     * 0, 0, 1, 2}, and NetCore sees the body {1, 2}.
     */
    private static final byte[] OK = {0, 0, 0, 0};

    /**
     * Synchronized because the recording NetCore may be called on the send thread while the test
     * thread reads these lists.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final List<ProtoPacket> answers = Collections.synchronizedList(new ArrayList<ProtoPacket>());
    private SyncManager sync;
    private Object socketClient;
    /**
     * The looper of the core's handler, which is the thread that writes requests to the socket.
     */
    private Looper sendLooper;
    private ServerSocketChannel listener;
    private SocketChannel app;
    private SocketChannel server;

    /**
     * Walks up from the class to its superclasses and returns the first field with that name, made
     * accessible. This lets a field declared in a parent class be found from a subclass.
     */
    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object get(Object o, String name) throws Exception {
        // Starts the search from the object's runtime class, so it also finds fields inherited
        // from a superclass.
        return field(o.getClass(), name).get(o);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before ConnectionCore.getInstance(), which this test relies on being able to reach
        // the app's resources.
        ResourceHelper.prepare(RuntimeEnvironment.getApplication());
        ConnectionCore core = ConnectionCore.getInstance();
        sendLooper = ((Handler) get(core, "handler")).getLooper();
        settle(); // its first connect attempt has found no network
        // Replacing the static instance means every failure and answer from this point is recorded
        // instead of dispatched to the app.
        field(NetCore.class, "instance").set(null, new NetCore() {
            @Override
            public void notifyFailure(int code, RequestPacket request) {
                events.add("fail " + code + " cmd " + request.getCmd());
            }

            @Override
            public void dispatchResponse(int seq, int cmd, ProtoPacket packet, RequestPacket request) {
                events.add("answer " + cmd + " seq " + seq);
                answers.add(packet);
            }
        });
        Constructor<SyncManager> constructor = SyncManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        sync = constructor.newInstance();
        // A new SyncManager for each test, so no seq numbers or pending requests carry over from
        // an earlier test.
        field(ConnectionCore.class, "sender").set(core, sync);
        ((AtomicBoolean) get(core, "closing")).set(false);
        socketClient = get(get(core, "socketManager"), "socketClient");
        // Port 0 lets the system choose a free port on the loopback address.
        listener = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
        attach(listener.getLocalAddress());
        // SocketChannel.open in attach has already connected, so accept returns at once with the
        // server's end of the pair.
        server = listener.accept();
        // A read through this socket's stream, as in sent(), gives up after 5 s instead of
        // blocking until the test's timeout.
        server.socket().setSoTimeout(5000);
    }

    @After
    public void tearDown() throws IOException {
        app.close();
        server.close();
        listener.close();
    }

    /** Connects ConnectionCore's socket to the address. */
    private void attach(SocketAddress address) throws Exception {
        // Called again when a test reconnects to a backend. The old channel is closed here, but
        // the server end from setUp stays open until tearDown.
        if (app != null) {
            app.close();
        }
        app = SocketChannel.open(address);
        // Writing the field directly means the core sends on this channel without making its own
        // connection.
        field(socketClient.getClass(), "channel").set(socketClient, app);
    }

    /** Waits until the send thread has handled what was posted to it. */
    private void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A looper runs messages in the order they were posted, so when this runnable runs,
        // everything posted before it has finished.
        new Handler(sendLooper).post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** The next frame the server got, as "cmd/seq". */
    private String sent() throws IOException {
        // DataInputStream keeps no buffer, so making a new one for each call does not lose bytes
        // that belong to the next frame.
        DataInputStream in = new DataInputStream(server.socket().getInputStream());
        int total = in.readInt();
        in.readInt();
        int cmd = in.readInt();
        int seq = in.readInt();
        // Frame layout, as written by reply: total length, four header bytes, cmd, seq, then the
        // body. For cmd 14 with the body {7}, the total is 17 and one byte is skipped, so the
        // result is "14/" followed by its seq.
        in.skipNBytes(total - 16);
        return cmd + "/" + seq;
    }

    private void assertNothingSent() throws IOException {
        server.configureBlocking(false);
        // In non-blocking mode the read returns 0 when nothing is waiting; a waiting byte would be
        // consumed and return 1. Blocking mode is switched back on because sent() reads through
        // the socket's stream.
        assertEquals(0, server.read(ByteBuffer.allocate(1)));
        server.configureBlocking(true);
    }

    /** Reads one frame from the app's socket, as ConnectionSocket does, and hands it on. */
    private void receive() throws IOException {
        PacketReader reader = new PacketReader();
        // A single readHead or readBody call may read only part of the frame, so each loops until
        // its part is complete.
        while (reader.isReadingHeader()) {
            reader.readHead(app);
        }
        while (reader.isReadingBody()) {
            reader.readBody(app);
        }
        sync.onReceive(reader.getHeader(), reader.getBody());
    }

    private void reply(int cmd, int seq, byte[] body) throws IOException {
        int length = 16 + (body == null ? 0 : body.length);
        // The header is 16 bytes, so an OK answer has a total of 20 and an answer with a null body
        // has a total of 16.
        ByteBuffer frame = ByteBuffer.allocate(length).putInt(length).putShort((short) 16)
                .putShort((short) 1).putInt(cmd).putInt(seq);
        // flip() sets the limit to the bytes written, so only the frame itself is sent.
        server.write(frame.put(body == null ? new byte[0] : body).flip());
        receive();
    }

    @Test(timeout = 20000)
    public void answerCompletesTheRequestWithItsSeqAndAnUnknownSeqIsDropped() throws Exception {
        int seq = sync.sendRequest(14, new byte[]{7}, 30000, 0);
        settle();
        assertEquals("14/" + seq, sent());

        // An answer whose seq matches no request leaves that request pending and causes no NetCore
        // call.
        reply(14, seq + 1000, OK);
        assertTrue(events.isEmpty());
        assertNotNull(sync.getRequest(seq));

        reply(14, seq, new byte[]{0, 0, 0, 0, 1, 2});
        assertEquals(Arrays.asList("answer 14 seq " + seq), events);
        assertArrayEquals(new byte[]{1, 2}, answers.get(0).getBody());
        // Once answered, the request is removed from SyncManager.
        assertNull(sync.getRequest(seq));
    }

    @Test(timeout = 20000)
    public void oneRequestAtATimeByPriorityAndBeforeLoginOnlyExemptOnes() throws Exception {
        int normal = sync.sendRequest(460, null, 30000, 0);
        settle();
        assertEquals("460/" + normal, sent());
        // These four requests are queued while cmd 460 is still unanswered, so none of them may be
        // sent yet.
        sync.sendRequest(21, null, 30000, 0);
        int normal2 = sync.sendRequest(461, null, 30000, 0);
        int auth = sync.sendRequest(14, null, 30000, 0);
        int fast = sync.sendRequest(1, null, 60000, 0);
        settle();
        assertNothingSent();

        reply(460, normal, OK);
        settle();
        // Cmd 1 was queued last but goes out first, and cmd 14 goes out ahead of cmd 461, which
        // was queued before it.
        assertEquals("1/" + fast, sent());
        reply(1, fast, null);
        settle();
        assertEquals("14/" + auth, sent());
        reply(14, auth, OK);
        settle();
        assertEquals("461/" + normal2, sent());
        reply(461, normal2, OK);
        settle();
        assertNothingSent();
        // Cmd 21 is never sent. Its failure, -100008, is the last event recorded.
        assertEquals("fail -100008 cmd 21", events.get(events.size() - 1));
    }

    @Test(timeout = 20000)
    public void aSendAskedForWithNothingQueuedLetsTheNextRequestOut() throws Exception {
        sync.blockSending(); // onConnected asks before a heartbeat on another thread queues its cmd 1
        settle();
        int seq = sync.sendRequest(1, null, 60000, 0);
        settle();
        // Even though a send was asked for while the queue was empty, the request queued
        // afterwards still goes out on the next pass.
        assertEquals("1/" + seq, sent());
    }

    @Test(timeout = 20000)
    public void aRepeatOfAnInFlightCmd1GetsItsSeqUntilTheAnswer() throws Exception {
        int first = sync.sendRequest(1, null, 60000, 0);
        settle();
        assertEquals("1/" + first, sent());
        // While cmd 1 is in flight, a repeat of it gets the same seq back and nothing new is
        // written.
        assertEquals(first, sync.sendRequest(1, null, 60000, 0));
        settle();
        assertNothingSent();

        reply(1, first, null);
        int next = sync.sendRequest(1, null, 60000, 0);
        assertTrue("cmd 1 still locked: " + next, next > first);
        settle();
        assertEquals("1/" + next, sent());
    }

    @Test(timeout = 20000)
    public void requestPastItsTimeoutFailsOnceWithMinus100001() throws Exception {
        int seq = sync.sendRequest(14, null, 50, 0);
        settle();
        assertEquals("14/" + seq, sent());
        sync.checkTimeouts();
        assertTrue(events.isEmpty());

        // 51 ms moves Robolectric's clock past the 50 ms timeout. The check just before this call
        // came too early and reported nothing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(51));
        sync.checkTimeouts();
        sync.checkTimeouts(); // the next pass, after the connection was closed
        // Two passes produce exactly one failure, so an expired request is reported only once.
        assertEquals(Arrays.asList("fail -100001 cmd 14"), events);
    }

    @Test(timeout = 20000)
    public void backendAnswersAsTheClientReadsThem() throws Exception {
        BackendServer backend = new BackendServer(0);
        try {
            // From here the core's channel goes to the backend instead of the loopback server, and
            // each receive() reads one of the backend's answers.
            attach(new InetSocketAddress("127.0.0.1", backend.getPort()));
            int time = sync.sendRequest(1, null, 60000, 0);
            settle();
            receive();
            assertNull(sync.getRequest(time));

            ArticleDraft sms = new ArticleDraft();
            sms.title = "13800000000";
            sms.size = 1;
            int code = sync.sendRequest(14, MessageNano.toByteArray(sms), 30000, 0);
            settle();
            receive();
            sync.sendRequest(18, null, 30000, 0);
            settle();
            receive();

            // Cmd 14 is answered through dispatchResponse with header code 0, while the backend's
            // answer to cmd 18 reaches notifyFailure with -2.
            assertEquals(Arrays.asList("answer 14 seq " + code, "fail -2 cmd 18"), events);
            assertEquals(0, HeaderResponse.parseFrom(answers.get(0).getBody()).header.code);
        } finally {
            // The backend is closed in a finally block so that a failed assertion does not leave
            // its port open.
            backend.close();
        }
    }
}
