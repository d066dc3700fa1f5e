/*
 * Stand-in for the app's backend server, which can't be had: the files that its web pages offer
 * for download and the short links of invites, handed out by the loopback HTTP server.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * The downloads of web pages: each published file is served at
 * http://127.0.0.1:port/files/NAME until the server closes.
 */
public class WebBackend {

    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Integer> served = new HashMap<String, Integer>();
    private final UpgradeBackend http;
    private String base;
    private String host;

    WebBackend(UpgradeBackend http) {
        this.http = http;
    }

    /** Publishes the file under its name and returns its address. */
    public synchronized String publishFile(String name, byte[] content) throws IOException {
        files.put(name, content);
        if (base == null) {
            base = http.host("/files/", this::serve);
        }
        BackendServer.log("web file %s published (%d bytes)", name, content.length);
        return base + "/files/" + name;
    }

    /**
     * The web host (the app's svr_inf "web" setting): it answers GET /p/mission/invite/ACCOUNT
     * with the account's short invite link as plain text, the text the client shares.
     */
    public synchronized String host() throws IOException {
        if (host == null) {
            host = http.host("/p/mission/invite/", this::serveInvite);
        }
        return host;
    }

    /** The short link of the account's invite: the web host's /s/ and the CRC32 of the account in base 36. */
    public String shortLink(String account) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(account.getBytes(StandardCharsets.UTF_8));
        return host() + "/s/" + Long.toString(crc.getValue(), 36);
    }

    private void serveInvite(HttpExchange exchange) throws IOException {
        String account = exchange.getRequestURI().getPath().substring("/p/mission/invite/".length());
        String link = account.isEmpty() || !"GET".equals(exchange.getRequestMethod()) ? null : shortLink(account);
        UpgradeBackend.send(exchange, link == null ? null : link.getBytes(StandardCharsets.UTF_8));
        BackendServer.log("http %s /p/mission/invite/%s -> %s", exchange.getRequestMethod(), account, link);
    }

    /** How often the file was handed out in full. */
    public synchronized int served(String name) {
        Integer n = served.get(name);
        return n == null ? 0 : n;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] content;
        synchronized (this) {
            content = files.get(name);
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            content = null;
        }
        UpgradeBackend.send(exchange, content);
        if (content != null) {
            synchronized (this) {
                served.put(name, served(name) + 1);
            }
        }
        BackendServer.log("http %s /files/%s -> %s", exchange.getRequestMethod(), name,
                content == null ? "404" : content.length + " bytes");
    }
}
