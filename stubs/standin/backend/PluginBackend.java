/*
 * Stand-in for the app's backend server, which can't be had: its plug-ins. The loopback HTTP server
 * (UpgradeBackend.host) serves what PluginManager2 downloads: the server config (app id = the URL of that
 * plug-in's config), each plug-in's config set (JSON, as PluginConfigSet reads it) and the
 * plug-in file; the sync check (cmd 74) names the server config's URL.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * The published plug-ins. Each publication changes the URLs the client sees, so that it fetches
 * the configs again; the next downloads of a plug-in's file can be cut short, as a broken
 * connection does.
 */
public class PluginBackend {

    /** The client checks the MD5 of a plug-in file's first 100 KiB (FileMD5CheckUtils). */
    private static final int HEAD_LENGTH = 102400;

    /** One published plug-in. */
    static final class Plugin {
        int appId;
        String packageId;
        String version;
        byte[] file;
        int cutDownloads;
        boolean enabled = true;
    }

    private final Map<Integer, Plugin> plugins = new TreeMap<Integer, Plugin>();
    private final UpgradeBackend http;
    private String base;
    private int revision;
    private int served;

    PluginBackend(UpgradeBackend http) {
        this.http = http;
    }

    /** Publishes (or replaces) a plug-in: its package, version and file. */
    public synchronized void publish(int appId, String packageId, String version, byte[] file) throws IOException {
        Plugin p = new Plugin();
        p.appId = appId;
        p.packageId = packageId;
        p.version = version;
        p.file = file;
        plugins.put(appId, p);
        revision++;
        if (base == null) {
            base = http.host("/plugin/", this::serve);
        }
        BackendServer.log("plugin %d %s version %s published (%d bytes)", appId, packageId, version, file.length);
    }

    /** The next downloads of the plug-in's file break off halfway. */
    public synchronized void cutDownloads(int appId, int count) {
        plugins.get(appId).cutDownloads = count;
    }

    /** Switches the published plug-in off, or on again, in its config (the client then blocks it). */
    public synchronized void setEnabled(int appId, boolean enabled) {
        plugins.get(appId).enabled = enabled;
        revision++;
    }

    /** Plug-in files handed out in full so far. */
    public synchronized int served() {
        return served;
    }

    /** The URL the sync check names; "" while nothing is published. */
    synchronized String configUrl() {
        return base == null ? "" : base() + "server.conf?rev=" + revision;
    }

    private String base() {
        return base + "/plugin/";
    }

    /** server.conf: one line per plug-in, app id = the URL of its config set. */
    private synchronized byte[] serverConfig() {
        StringBuilder sb = new StringBuilder();
        for (Plugin p : plugins.values()) {
            sb.append(p.appId).append('=').append(base()).append(p.appId).append("/config?rev=").append(revision).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The plug-in's config set: one default config (mode 0) that names its file, version and MD5. */
    private synchronized byte[] configSet(Plugin p) {
        String fileName = p.packageId.substring(p.packageId.lastIndexOf('.') + 1) + ".apk";
        String config = String.format("{\"appId\":%d,\"name\":\"%s\",\"version\":\"%s\",\"enable\":%b,\"packageId\":\"%s\","
                        + "\"downloadUrl\":\"%s\",\"md5\":\"%s\",\"forceUpgrade\":false,\"needLoadedOnStart\":false,\"type\":1}",
                p.appId, fileName, p.version, p.enabled, p.packageId, base() + p.appId + "/" + p.version + "/" + fileName,
                BackendState.md5(Arrays.copyOf(p.file, Math.min(p.file.length, HEAD_LENGTH))));
        String set = String.format("{\"appId\":%d,\"mode\":0,\"rule\":\"\",\"enable\":%b,\"type\":1,\"defaultConfig\":%s}",
                p.appId, p.enabled, config);
        return set.getBytes(StandardCharsets.UTF_8);
    }

    /** GET /plugin/server.conf, /plugin/{appId}/config, /plugin/{appId}/{version}/{file}. */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/plugin/".length());
        String[] parts = path.split("/");
        byte[] body = null;
        int length = 0;
        synchronized (this) {
            Plugin p = parts.length > 1 && parts[0].matches("\\d+") ? plugins.get(Integer.parseInt(parts[0])) : null;
            if (path.equals("server.conf")) {
                body = serverConfig();
            } else if (p != null && parts.length == 2 && parts[1].equals("config")) {
                body = configSet(p);
            } else if (p != null && parts.length == 3 && parts[1].equals(p.version)) {
                body = p.file;
                if (p.cutDownloads > 0) {
                    p.cutDownloads--;
                    body = Arrays.copyOf(body, body.length / 2);
                } else {
                    served++;
                }
            }
            length = body == null ? 0 : body.length;
        }
        try {
            if (body == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                BackendServer.log("http %s /plugin/%s -> 404", exchange.getRequestMethod(), path);
                return;
            }
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            BackendServer.log("http GET /plugin/%s -> %d bytes", path, length);
        } finally {
            exchange.close();
        }
    }
}
