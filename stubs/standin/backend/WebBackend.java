/*
 * Stand-in for the app's backend server, which can't be had: the files that its web pages offer
 * for download, handed out by the loopback HTTP server.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloads of web pages: each published file is served at
 * http://127.0.0.1:port/files/NAME until the server closes.
 */
public class WebBackend {

    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Integer> served = new HashMap<String, Integer>();
    private final UpgradeBackend http;
    private String base;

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
