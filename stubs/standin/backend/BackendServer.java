/*
 * Stand-in for the app's backend server, which can't be had: the loopback TCP listener, the
 * 16-byte frame and the body layout of the app's Java YProtocol, the kick-out push, and main().
 */
package standin.backend;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the app's backend server, which can't be had: a plain TCP server on loopback that
 * speaks the client's framing (16-byte big-endian header: totalLength int32, headerLength int16 =
 * 16, version int16, cmd int32, seq int32; then the body) with the body layouts of the app's Java
 * YProtocol: a request body is the protobuf bytes, a response body is int32 ret (big-endian) and
 * the protobuf bytes, a push keeps its raw layout. One thread per connection. What the commands
 * answer is worked out by {@link BackendState} from what clients sent.
 * <p/>
 * Start it by itself: {@code java standin.backend.BackendServer [port] [account=phone:password:nickname ...]
 * [file.properties]}; port 0 takes any free port; the chosen port is printed.
 */
public class BackendServer {

    static final int HEADER_LENGTH = 16;
    /** Frames above this size are refused and the connection is closed. */
    static final int MAX_FRAME = 4 * 1024 * 1024;
    static final int MAX_CONNECTIONS = 64;

    private final ServerSocket serverSocket;
    private final BackendState state = new BackendState();
    private final List<Connection> connections = new ArrayList<Connection>();
    private volatile boolean closed;

    /**
     * Binds 127.0.0.1 at the given port (0 = any free port) and starts accepting.
     */
    public BackendServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "backend-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        state.server = this;
        log("listening on 127.0.0.1:%d", getPort());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public BackendState getState() {
        return state;
    }

    /**
     * Creates an account that can then log in; the password is given in plain text and kept as
     * its md5, as the client sends it.
     */
    public BackendState.Account addAccount(String account, String phone, String password, String nickname) {
        return state.addAccount(account, phone, BackendState.md5(password), nickname);
    }

    /**
     * Pushes a kick-out (cmd 5: int32 length + reason bytes) to every connection logged in as the
     * account (account name or phone), or to every connection when account is null. Returns how
     * many were sent.
     */
    public int kickOut(String account, String reason) {
        BackendState.Account target = account == null ? null : state.findAccount(account);
        if (account != null && target == null) {
            return 0;
        }
        byte[] text = reason.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4 + text.length];
        putInt(body, 0, text.length);
        System.arraycopy(text, 0, body, 4, text.length);
        int count = 0;
        for (Connection c : snapshot()) {
            if (target == null || c.session.uid == target.uid) {
                if (c.send(5, 0, body)) {
                    count++;
                }
            }
        }
        log("kick-out [%s] pushed to %d connection(s)", reason, count);
        return count;
    }

    /** The session id (the client's web token) of the account's login on a connection still open, or null. */
    public String sessionIdOf(String account) {
        BackendState.Account a = state.findAccount(account);
        String token = null;
        for (Connection c : snapshot()) {
            if (a != null && c.session.uid == a.uid && c.session.loginTime > 0) {
                token = c.session.sessionId;
            }
        }
        return token;
    }

    /**
     * Closes the connections logged in as the account, as a restart of the server or a cut in the
     * network would. Returns how many were closed.
     */
    public int disconnect(String account) {
        BackendState.Account target = state.findAccount(account);
        int count = 0;
        for (Connection c : snapshot()) {
            if (target != null && c.session.uid == target.uid) {
                c.close();
                count++;
            }
        }
        log("%s disconnected: %d connection(s)", account, count);
        return count;
    }

    /** Friends, friend requests and remarks; tests act as other accounts through it. */
    public ContactBackend contacts() {
        return state.contacts;
    }

    /** The chat part; its sendAs acts as another account for a test. */
    public ChatBackend chat() {
        return state.chat;
    }

    /** The avatars; setAvatar acts as another account's upload for a test. */
    public PictureBackend pictures() {
        return state.pictures;
    }

    /** The team voice rooms; tests act as other accounts through it. */
    public TeamVoiceBackend teamVoice() {
        return state.teamVoice;
    }

    /**
     * Pushes "new data" of the sync type (cmd 4: int32 syncType) to every connection logged in as
     * the uid, whose client then syncs that type. Returns how many were sent.
     */
    public int pushSync(int uid, int syncType) {
        byte[] body = new byte[4];
        putInt(body, 0, syncType);
        int count = 0;
        for (Connection c : snapshot()) {
            if (c.session.uid == uid && c.send(4, 0, body)) {
                count++;
            }
        }
        log("sync type %d pushed to uid %d: %d connection(s)", syncType, uid, count);
        return count;
    }

    /**
     * Pushes a PushPacket (cmd 6: int32 length + the packet's bytes) to every connection logged
     * in as the uid. Returns how many were sent.
     */
    int pushPacket(int uid, byte[] packet) {
        return pushFramed(6, uid, packet);
    }

    /**
     * Pushes a length-prefixed payload (int32 length + the bytes) under the push cmd (6 a
     * PushPacket, 9 a plug-in's transmission) to every connection logged in as the uid.
     */
    int pushFramed(int cmd, int uid, byte[] packet) {
        byte[] body = new byte[4 + packet.length];
        putInt(body, 0, packet.length);
        System.arraycopy(packet, 0, body, 4, packet.length);
        int count = 0;
        for (Connection c : snapshot()) {
            if (c.session.uid == uid && c.send(cmd, 0, body)) {
                count++;
            }
        }
        return count;
    }

    public void close() {
        closed = true;
        try {
            serverSocket.close();
        } catch (IOException e) {
            log("close failed: %s", e);
        }
        for (Connection c : snapshot()) {
            c.close();
        }
        state.upgrade.close();
    }

    /** The uid logged in on a connection whose login gave the upload token, or 0. */
    int uidOfToken(String token) {
        for (Connection c : snapshot()) {
            if (c.session.uid != 0 && token.equals(c.session.token)) {
                return c.session.uid;
            }
        }
        return 0;
    }

    /** The uid logged in on the connection whose session id (the client's web token) is given, or 0. */
    int uidOfSessionId(String sessionId) {
        for (Connection c : snapshot()) {
            if (c.session.uid != 0 && c.session.sessionId.equals(sessionId)) {
                return c.session.uid;
            }
        }
        return 0;
    }

    private List<Connection> snapshot() {
        synchronized (connections) {
            return new ArrayList<Connection>(connections);
        }
    }

    private void acceptLoop() {
        while (!closed) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                if (!closed) {
                    log("accept failed: %s", e);
                }
                return;
            }
            Connection c = new Connection(socket);
            synchronized (connections) {
                if (connections.size() >= MAX_CONNECTIONS) {
                    log("too many connections, refusing %s", socket.getRemoteSocketAddress());
                    c.close();
                    continue;
                }
                connections.add(c);
            }
            Thread t = new Thread(c, "backend-conn-" + socket.getPort());
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * One client connection: reads frames until the peer closes, a frame is invalid, or the
     * server closes.
     */
    final class Connection implements Runnable {
        final Socket socket;
        final BackendState.Session session = new BackendState.Session();
        private OutputStream out;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            log("connection from %s", socket.getRemoteSocketAddress());
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (!closed) {
                    int totalLength;
                    try {
                        totalLength = in.readInt();
                    } catch (IOException e) {
                        break;
                    }
                    int headerLength = in.readShort();
                    in.readShort();
                    int cmd = in.readInt();
                    int seq = in.readInt();
                    if (headerLength != HEADER_LENGTH || totalLength < HEADER_LENGTH || totalLength > MAX_FRAME) {
                        log("invalid frame header (total %d, header %d), closing", totalLength, headerLength);
                        break;
                    }
                    byte[] body = new byte[totalLength - HEADER_LENGTH];
                    in.readFully(body);
                    BackendState.Reply reply = state.handle(session, cmd, seq, body);
                    if (reply != null) {
                        send(cmd, seq, reply.toBody());
                    }
                }
            } catch (IOException e) {
                log("connection %s ended: %s", socket.getRemoteSocketAddress(), e);
            } finally {
                close();
            }
        }

        /**
         * Writes one frame; a null body sends the header alone.
         */
        synchronized boolean send(int cmd, int seq, byte[] body) {
            if (out == null) {
                return false;
            }
            int bodyLength = body == null ? 0 : body.length;
            try {
                DataOutputStream dataOut = new DataOutputStream(out);
                dataOut.writeInt(HEADER_LENGTH + bodyLength);
                dataOut.writeShort(HEADER_LENGTH);
                dataOut.writeShort(1);
                dataOut.writeInt(cmd);
                dataOut.writeInt(seq);
                if (body != null) {
                    dataOut.write(body);
                }
                dataOut.flush();
                return true;
            } catch (IOException e) {
                log("send cmd %d seq %d failed: %s", cmd, seq, e);
                return false;
            }
        }

        void close() {
            synchronized (connections) {
                connections.remove(this);
            }
            try {
                socket.close();
            } catch (IOException e) {
                log("close failed: %s", e);
            }
        }
    }

    static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    static void log(String format, Object... args) {
        System.out.println("[backend] " + String.format(format, args));
    }

    /**
     * Arguments: [port] then any of {@code account=phone:password:nickname} or a properties file
     * holding such lines. Runs until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = 0;
        int first = 0;
        if (args.length > 0 && args[0].matches("\\d+")) {
            port = Integer.parseInt(args[0]);
            first = 1;
        }
        BackendServer server = new BackendServer(port);
        for (int i = first; i < args.length; i++) {
            if (args[i].contains("=")) {
                int eq = args[i].indexOf('=');
                server.addSeed(args[i].substring(0, eq), args[i].substring(eq + 1));
            } else {
                Properties props = new Properties();
                InputStream in = new FileInputStream(args[i]);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
                for (String name : props.stringPropertyNames()) {
                    server.addSeed(name, props.getProperty(name));
                }
            }
        }
        System.out.println("port=" + server.getPort());
        Thread.currentThread().join();
    }

    /**
     * One seed account: value is phone:password[:nickname].
     */
    private void addSeed(String account, String value) {
        String[] parts = value.split(":", 3);
        if (parts.length < 2) {
            log("seed %s ignored: expected phone:password[:nickname]", account);
            return;
        }
        BackendState.Account a = addAccount(account.trim(), parts[0].trim(), parts[1],
                parts.length > 2 ? parts[2] : account.trim());
        log("seed account %s phone %s uid %d", a.account, a.phone, a.uid);
    }
}
