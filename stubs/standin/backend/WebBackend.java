/*
 * Stand-in for the app's backend server, which can't be had: the files that its web pages offer
 * for download, handed out by a small HTTP file server on loopback.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloads of web pages: each published file is served at
 * http://127.0.0.1:port/files/NAME until the server closes.
 */
public class WebBackend {

    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Integer> served = new HashMap<String, Integer>();
    private HttpServer http;

    /** Publishes the file under its name and returns its address. */
    public synchronized String publishFile(String name, byte[] content) throws IOException {
        files.put(name, content);
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/files/", this::serve);
            http.start();
        }
        BackendServer.log("web file %s published (%d bytes)", name, content.length);
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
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
        try {
            if (content == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                BackendServer.log("http %s /files/%s -> 404", exchange.getRequestMethod(), name);
                return;
            }
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
            synchronized (this) {
                served.put(name, served(name) + 1);
            }
            BackendServer.log("http GET /files/%s -> %d bytes", name, content.length);
        } finally {
            exchange.close();
        }
    }

    synchronized void close() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }
}
