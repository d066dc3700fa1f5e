/*
 * Stand-in for the app's backend server, which can't be had: its app releases (what the sync check
 * and the upgrade check, cmd 161, tell clients) and the backend's one HTTP server on loopback,
 * which serves their packages (and, under paths of their own, what the other parts publish).
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DeviceInfo3;
import unnamed.ReportRequest;
import unnamed.StatusReport;

/**
 * The latest app release and the HTTP server that hands out its package. A client learns the
 * latest version from the sync check (cmd 74, stringUpdate) and asks cmd 161 whether to upgrade;
 * the answer names the package's URL on this server and its MD5.
 */
public class UpgradeBackend {

    /** One published release. */
    static final class Release {
        String version;
        String title;
        String content;
        boolean force;
        byte[] apk;
        String md5;
        String fileName;
    }

    private Release latest;
    private HttpServer http;
    private ExecutorService httpThreads;
    private int served;

    /**
     * Publishes a release: clients below its version are told to upgrade (force: they must), and
     * its package is served at http://127.0.0.1:port/apk/app_VERSION.apk.
     */
    public synchronized void publish(String version, String title, String content, boolean force, byte[] apk)
            throws IOException {
        Release r = new Release();
        r.version = version;
        r.title = title;
        r.content = content;
        r.force = force;
        r.apk = apk;
        r.md5 = BackendState.md5(apk);
        r.fileName = "app_" + version.replace('.', '_') + ".apk";
        if (latest == null) {
            host("/apk/", this::serve);
        }
        latest = r;
        BackendServer.log("release %s published (force %b, %d bytes, md5 %s)", version, force, apk.length, r.md5);
    }

    /** Packages handed out in full so far. */
    public synchronized int served() {
        return served;
    }

    /** The version the sync check announces, "" before any release. */
    synchronized String latestVersion() {
        return latest == null ? "" : latest.version;
    }

    /**
     * cmd 161. ReportRequest: content = the client's version name, type = its version code,
     * priority = 1 on Wi-Fi, channel = device id, tag = distribution channel. Answer DeviceInfo3:
     * header, brand = version, hasCamera = force, hasSim = prompt, isCharging = red point,
     * networkType = title, carrier = content, language = package URL, isEmulated = should upgrade,
     * timezone = package MD5. A client at or above the latest release gets no version.
     */
    synchronized BackendState.Reply checkUpgrade(ReportRequest req) {
        DeviceInfo3 resp = new DeviceInfo3();
        resp.header = new StatusReport();
        resp.header.code = BackendState.OK;
        resp.header.message = "";
        Release r = latest;
        boolean newer = r != null && compare(r.version, req.content) > 0;
        if (newer) {
            resp.brand = r.version;
            resp.hasCamera = r.force;
            resp.hasSim = true;
            resp.isCharging = true;
            resp.networkType = r.title;
            resp.carrier = r.content;
            resp.language = base() + "/apk/" + r.fileName;
            resp.isEmulated = true;
            resp.timezone = r.md5;
        }
        BackendServer.log("check upgrade from %s (code %d, channel %s) -> %s", req.content, req.type, req.tag,
                newer ? r.version : "up to date");
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        byte[] apk;
        synchronized (this) {
            apk = latest != null && latest.fileName.equals(name) ? latest.apk : null;
        }
        try {
            if (apk == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                BackendServer.log("http %s %s -> 404", exchange.getRequestMethod(), name);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
            synchronized (this) {
                served++;
            }
            BackendServer.log("http GET %s -> %d bytes", name, apk.length);
        } finally {
            exchange.close();
        }
    }

    /**
     * Serves the paths under prefix ("/game/") with the handler on the backend's one loopback HTTP
     * server (packages, plug-ins, web files, balances), which starts on first use and serves each
     * request on a thread of its own; returns the server's address, "http://127.0.0.1:port".
     */
    synchronized String host(String prefix, HttpHandler handler) throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            httpThreads = Executors.newCachedThreadPool();
            http.setExecutor(httpThreads);
            http.start();
        }
        http.createContext(prefix, handler);
        return base();
    }

    /** Answers with the body (null: 404) and closes the exchange. */
    static void send(HttpExchange exchange, byte[] body) throws IOException {
        try {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    synchronized void close() {
        if (http != null) {
            http.stop(0);
            httpThreads.shutdownNow();
            http = null;
        }
    }

    /** Compares dotted versions ("1.2.0") part by part; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("[.-]");
        String[] y = b == null ? new String[0] : b.split("[.-]");
        for (int i = 0; i < 3; i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
