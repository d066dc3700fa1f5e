/*
 * Stand-in for the app's backend server, which can't be had: the guilds' photo albums, their photos
 * and photo news, and the upload host that takes the photo files (HTTP on loopback).
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddNewPhotoRequest;
import unnamed.AlbumRespPB;
import unnamed.Badge;
import unnamed.BatchPageNotifyRespPB;
import unnamed.BatchPageReqPB;
import unnamed.CreateAlbumRespPB;
import unnamed.DeleteAlbumReqPB;
import unnamed.DeleteAlbumRespPB;
import unnamed.DeviceInfo4;
import unnamed.GetMyGuildAlbumReqPB;
import unnamed.GetMyGuildAlbumRespPB;
import unnamed.GetPhotoNewsReqPB;
import unnamed.GetPhotoNewsRespPB;
import unnamed.GuildGetDefaultAlbumPhotoListReqPB;
import unnamed.GuildGetDefaultAlbumPhotoListRespPB;
import unnamed.GuildGetPhotoListReqPB;
import unnamed.GuildGetPhotoListRespPB;
import unnamed.NotifyResp;
import unnamed.PageNotifyResp;
import unnamed.PageReqPB;
import unnamed.RecordInfo;
import unnamed.SimpleReqPB;
import unnamed.TextReqPB;

/**
 * The albums of the guilds that {@link HomeShortcutBackend} keeps. Each guild has a default album
 * (type 1, made when its albums are first asked for) and those its chairman and admins create.
 * Answers my guild's albums (cmd 110), create (43), rename (109) and delete (69) an album, an
 * album's photos (45), delete photos (70), add the uploaded photos (111), the photo news (112) and
 * delete one (113), and a guild's default album photos (138). The photo files come in over HTTP on
 * the backend's loopback server (POST /album/upload, multipart: file, token = the upload token of a login) and
 * go out at /album/photo/KEY; the upload SDK's form uploads (pictures, log zips) come in the same way; pages are asked for by offset, and the answer's status repeats it.
 * Shares the lock of {@link BackendState}.
 */
public class AlbumBackend {

    /** Album types: the guild's default album and one created by a manager. */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DEFAULT = 1;
    /** Answer code of an album request that can't be done (no such album, no right, no guild). */
    static final int ERR_ALBUM_FAILED = -700;
    static final String DEFAULT_NAME = "默认相册";

    /** One photo. */
    public static final class Photo {
        public final int id;
        public final int albumId;
        public final String key;
        public final String creator;
        final int createTime = (int) (System.currentTimeMillis() / 1000);

        Photo(int id, int albumId, String key, String creator) {
            this.id = id;
            this.albumId = albumId;
            this.key = key;
            this.creator = creator;
        }
    }

    /** One album of a guild; its photos newest first. */
    public static final class Album {
        public final int id;
        public final int guildId;
        public final int type;
        public String name;
        public final String creator;
        final int createTime = (int) (System.currentTimeMillis() / 1000);
        int updateTime = createTime;
        public final List<Photo> photos = new ArrayList<Photo>();

        Album(int id, int guildId, int type, String name, String creator) {
            this.id = id;
            this.guildId = guildId;
            this.type = type;
            this.name = name;
            this.creator = creator;
        }
    }

    /** One photo news: who added how many photos to which album. */
    static final class News {
        final int id;
        final Album album;
        final BackendState.Account author;
        final List<String> urls = new ArrayList<String>();
        final int createTime = (int) (System.currentTimeMillis() / 1000);

        News(int id, Album album, BackendState.Account author) {
            this.id = id;
            this.album = album;
            this.author = author;
        }
    }

    private final BackendState state;
    private final HomeShortcutBackend guilds;
    /** Albums by id, newest last. */
    final Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
    final List<News> news = new ArrayList<News>();
    /** The uploaded files by key, with who uploaded them, until cmd 111 makes them photos. */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private final Map<String, Integer> uploaders = new LinkedHashMap<String, Integer>();
    private int nextAlbumId = 501;
    private int nextPhotoId = 9001;
    private int nextNewsId = 1;
    private int nextFile = 1;
    private String base;

    AlbumBackend(BackendState state, HomeShortcutBackend guilds) {
        this.state = state;
        this.guilds = guilds;
    }

    /** The URL photo uploads go to (the client's upload host setting), on the backend's HTTP server. */
    public String uploadUrl() throws IOException {
        return base() + "upload";
    }

    /** A file that an upload left, by the key the upload answered, or null. */
    public byte[] file(String key) {
        synchronized (state) {
            return files.get(key);
        }
    }

    private String base() throws IOException {
        synchronized (state) {
            if (base == null) {
                base = state.upgrade.host("/album/", this::serve) + "/album/";
            }
            return base;
        }
    }

    /** The guild's albums, the default one first, made if there is none yet. */
    public List<Album> albumsOf(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            List<Album> list = new ArrayList<Album>();
            for (Album a : albums.values()) {
                if (a.guildId == g.id) {
                    list.add(a);
                }
            }
            if (list.isEmpty()) {
                Album a = new Album(nextAlbumId++, g.id, TYPE_DEFAULT, DEFAULT_NAME, "");
                albums.put(a.id, a);
                list.add(a);
            }
            return list;
        }
    }

    /** An album the account creates in its guild, as cmd 43 does. */
    public Album createAlbum(BackendState.Account creator, String name) {
        synchronized (state) {
            albumsOf(guilds.guilds.get(creator.guildId));
            Album a = new Album(nextAlbumId++, creator.guildId, TYPE_NORMAL, name, creator.account);
            albums.put(a.id, a);
            BackendServer.log("album %d %s created in guild %d by %s", a.id, name, a.guildId, creator.account);
            return a;
        }
    }

    /** The account adds a picture to the album, as an upload and cmd 111 do; the new photo. */
    public Photo addPhoto(BackendState.Account author, Album album, byte[] picture) {
        synchronized (state) {
            String key = keep(author.uid, picture);
            return addPhotos(author, album, new String[]{key}).get(0);
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session);
            if (me == null) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 110:
                    return myAlbums(me, GetMyGuildAlbumReqPB.parseFrom(body));
                case 43:
                    return create(me, TextReqPB.parseFrom(body));
                case 109:
                    return rename(me, SimpleReqPB.parseFrom(body));
                case 69:
                    return delete(me, DeleteAlbumReqPB.parseFrom(body));
                case 45:
                    return photos(me, GuildGetPhotoListReqPB.parseFrom(body));
                case 70:
                    return deletePhotos(me, BatchPageReqPB.parseFrom(body));
                case 111:
                    return addUploaded(me, AddNewPhotoRequest.parseFrom(body));
                case 112:
                    return photoNews(me, GetPhotoNewsReqPB.parseFrom(body));
                case 113:
                    return deleteNews(me, PageReqPB.parseFrom(body));
                case 138:
                    return defaultPhotos(GuildGetDefaultAlbumPhotoListReqPB.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /** Whether the account may manage its guild's albums: its chairman or an admin. */
    private boolean manages(BackendState.Account me) {
        HomeShortcutBackend.Guild g = guilds.guilds.get(me.guildId);
        Integer role = g == null ? null : g.roles.get(me.uid);
        return role != null && role != HomeShortcutBackend.ROLE_MEMBER;
    }

    /** The album of the account's guild with the id, or null. */
    private Album albumOf(BackendState.Account me, int id) {
        Album a = albums.get(id);
        return a != null && me.guildId != 0 && a.guildId == me.guildId ? a : null;
    }

    /**
     * cmd 110. GetMyGuildAlbumReqPB: pageNumber = offset, pageSize. Answer GetMyGuildAlbumRespPB:
     * header, albums (newest first), status = the offset, count = all albums.
     */
    private BackendState.Reply myAlbums(BackendState.Account me, GetMyGuildAlbumReqPB req) {
        GetMyGuildAlbumRespPB resp = new GetMyGuildAlbumRespPB();
        HomeShortcutBackend.Guild g = guilds.guilds.get(me.guildId);
        if (g == null) {
            resp.header = BackendState.status(ERR_ALBUM_FAILED, "not in a guild");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        List<Album> list = albumsOf(g);
        List<RecordInfo> page = new ArrayList<RecordInfo>();
        for (int i = list.size() - 1 - req.pageNumber; i >= 0 && page.size() < req.pageSize; i--) {
            page.add(record(list.get(i)));
        }
        resp.header = BackendState.status(BackendState.OK, "");
        resp.albums = page.toArray(new RecordInfo[0]);
        resp.status = req.pageNumber;
        resp.count = list.size();
        BackendServer.log("albums of guild %d for %s: %d", g.id, me.account, page.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 43. TextReqPB: text = the name. Answer CreateAlbumRespPB: header, detail = the album. */
    private BackendState.Reply create(BackendState.Account me, TextReqPB req) {
        CreateAlbumRespPB resp = new CreateAlbumRespPB();
        if (!manages(me) || req.text.trim().length() == 0) {
            resp.header = BackendState.status(ERR_ALBUM_FAILED, "the album can't be created");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            resp.detail = record(createAlbum(me, req.text.trim()));
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 109. SimpleReqPB: level = album id, text = new name. Answer AlbumRespPB: detail, flags = id, title = name. */
    private BackendState.Reply rename(BackendState.Account me, SimpleReqPB req) {
        AlbumRespPB resp = new AlbumRespPB();
        Album a = albumOf(me, req.level);
        if (a == null || !manages(me) || req.text.trim().length() == 0) {
            resp.detail = BackendState.status(ERR_ALBUM_FAILED, "the album can't be renamed");
        } else {
            a.name = req.text.trim();
            resp.detail = BackendState.status(BackendState.OK, "");
            resp.flags = a.id;
            resp.title = a.name;
            BackendServer.log("album %d renamed %s", a.id, a.name);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 69. DeleteAlbumReqPB: albumId. Answer DeleteAlbumRespPB: header, albumId. The default album stays. */
    private BackendState.Reply delete(BackendState.Account me, DeleteAlbumReqPB req) {
        DeleteAlbumRespPB resp = new DeleteAlbumRespPB();
        Album a = albumOf(me, req.albumId);
        if (a == null || !manages(me) || a.type == TYPE_DEFAULT) {
            resp.header = BackendState.status(ERR_ALBUM_FAILED, "the album can't be deleted");
        } else {
            albums.remove(a.id);
            for (int i = news.size() - 1; i >= 0; i--) {
                if (news.get(i).album == a) {
                    news.remove(i);
                }
            }
            resp.header = BackendState.status(BackendState.OK, "");
            resp.albumId = a.id;
            BackendServer.log("album %d deleted", a.id);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 45. GuildGetPhotoListReqPB: albumId, pageNumber = offset, pageSize. Answer
     * GuildGetPhotoListRespPB: header, photos, albumId, status = offset, count = all photos.
     */
    private BackendState.Reply photos(BackendState.Account me, GuildGetPhotoListReqPB req) {
        GuildGetPhotoListRespPB resp = new GuildGetPhotoListRespPB();
        Album a = albumOf(me, req.albumId);
        if (a == null) {
            resp.header = BackendState.status(ERR_ALBUM_FAILED, "no such album");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            resp.photos = page(a, req.pageNumber, req.pageSize);
            resp.albumId = a.id;
            resp.status = req.pageNumber;
            resp.count = a.photos.size();
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 138. GuildGetDefaultAlbumPhotoListReqPB: albumId = the guild id, pageNumber = offset,
     * pageSize. Answer as cmd 45, for the guild's default album; any account may look.
     */
    private BackendState.Reply defaultPhotos(GuildGetDefaultAlbumPhotoListReqPB req) {
        GuildGetDefaultAlbumPhotoListRespPB resp = new GuildGetDefaultAlbumPhotoListRespPB();
        HomeShortcutBackend.Guild g = guilds.guilds.get(req.albumId);
        if (g == null) {
            resp.header = BackendState.status(ERR_ALBUM_FAILED, "no such guild");
        } else {
            Album a = albumsOf(g).get(0);
            resp.header = BackendState.status(BackendState.OK, "");
            resp.photos = page(a, req.pageNumber, req.pageSize);
            resp.albumId = a.id;
            resp.status = req.pageNumber;
            resp.count = a.photos.size();
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 70. BatchPageReqPB: flags = album id, ids = photos. Answer BatchPageNotifyRespPB:
     * payload, status = album id, ids = the photos deleted. A manager deletes any photo, a member
     * his own.
     */
    private BackendState.Reply deletePhotos(BackendState.Account me, BatchPageReqPB req) {
        BatchPageNotifyRespPB resp = new BatchPageNotifyRespPB();
        Album a = albumOf(me, req.flags);
        List<Integer> deleted = new ArrayList<Integer>();
        if (a != null) {
            for (int i = a.photos.size() - 1; i >= 0; i--) {
                Photo p = a.photos.get(i);
                if (contains(req.ids, p.id) && (manages(me) || p.creator.equals(me.account))) {
                    a.photos.remove(i);
                    files.remove(p.key);
                    deleted.add(p.id);
                }
            }
        }
        if (deleted.isEmpty()) {
            resp.payload = BackendState.status(ERR_ALBUM_FAILED, "no photo deleted");
        } else {
            resp.payload = BackendState.status(BackendState.OK, "");
            resp.status = a.id;
            resp.ids = BackendState.ints(deleted);
            BackendServer.log("album %d: photos %s deleted", a.id, deleted);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 111. AddNewPhotoRequest: limit = the client's upload id, mode = album id, names = the keys
     * the upload host gave (a gif's with "?imgType=gif"). Answer NotifyResp: payload, cookie =
     * upload id, linkId = album id. The photos join the album and make one news item.
     */
    private BackendState.Reply addUploaded(BackendState.Account me, AddNewPhotoRequest req) {
        NotifyResp resp = new NotifyResp();
        resp.cookie = req.limit;
        Album a = albumOf(me, req.mode);
        String[] keys = new String[req.names.length];
        boolean known = keys.length > 0;
        for (int i = 0; i < keys.length; i++) {
            int query = req.names[i].indexOf('?');
            keys[i] = query < 0 ? req.names[i] : req.names[i].substring(0, query);
            known &= files.containsKey(keys[i]) && Integer.valueOf(me.uid).equals(uploaders.get(keys[i]));
        }
        if (a == null || !known) {
            resp.payload = BackendState.status(ERR_ALBUM_FAILED, "the photos can't be added");
        } else {
            addPhotos(me, a, keys);
            resp.payload = BackendState.status(BackendState.OK, "");
            resp.linkId = a.id;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private List<Photo> addPhotos(BackendState.Account me, Album a, String[] keys) {
        News n = new News(nextNewsId++, a, me);
        List<Photo> added = new ArrayList<Photo>();
        for (String key : keys) {
            Photo p = new Photo(nextPhotoId++, a.id, key, me.account);
            a.photos.add(0, p);
            added.add(p);
            n.urls.add(url(key));
        }
        a.updateTime = (int) (System.currentTimeMillis() / 1000);
        news.add(n);
        BackendServer.log("album %d: %d photo(s) added by %s", a.id, keys.length, me.account);
        return added;
    }

    /**
     * cmd 112. GetPhotoNewsReqPB: pageNumber = offset, pageSize. Answer GetPhotoNewsRespPB: header,
     * news of my guild (newest first), pageStatus = offset, totalCount.
     */
    private BackendState.Reply photoNews(BackendState.Account me, GetPhotoNewsReqPB req) {
        List<DeviceInfo4> mine = new ArrayList<DeviceInfo4>();
        for (int i = news.size() - 1; i >= 0; i--) {
            News n = news.get(i);
            if (n.album.guildId == me.guildId && me.guildId != 0) {
                DeviceInfo4 d = new DeviceInfo4();
                d.code = n.id;
                d.version = n.album.id;
                d.owner = n.album.name;
                d.name = n.author.account;
                d.url = n.author.nickname;
                d.tags = n.urls.toArray(new String[0]);
                d.description = "";
                d.priority = n.createTime;
                mine.add(d);
            }
        }
        GetPhotoNewsRespPB resp = new GetPhotoNewsRespPB();
        resp.header = BackendState.status(BackendState.OK, "");
        int from = Math.min(req.pageNumber, mine.size());
        resp.news = mine.subList(from, Math.min(mine.size(), from + req.pageSize)).toArray(new DeviceInfo4[0]);
        resp.pageStatus = req.pageNumber;
        resp.totalCount = mine.size();
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 113. PageReqPB: pageNumber = news id. Answer PageNotifyResp: payload, status = news id. */
    private BackendState.Reply deleteNews(BackendState.Account me, PageReqPB req) {
        PageNotifyResp resp = new PageNotifyResp();
        resp.payload = BackendState.status(ERR_ALBUM_FAILED, "the news can't be deleted");
        for (int i = 0; i < news.size(); i++) {
            News n = news.get(i);
            if (n.id == req.pageNumber && n.album.guildId == me.guildId && (manages(me) || n.author == me)) {
                news.remove(i);
                resp.payload = BackendState.status(BackendState.OK, "");
                resp.status = n.id;
                break;
            }
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The album as RecordInfo: kind = id, name, version = photos, label = cover, token = creator, width/height/depth = created, type, updated. */
    private RecordInfo record(Album a) {
        RecordInfo r = new RecordInfo();
        r.kind = a.id;
        r.name = a.name;
        r.version = a.photos.size();
        r.label = a.photos.isEmpty() ? "" : url(a.photos.get(0).key);
        r.token = a.creator;
        r.width = a.createTime;
        r.height = a.type;
        r.depth = a.updateTime;
        return r;
    }

    private Badge[] page(Album a, int offset, int size) {
        List<Badge> page = new ArrayList<Badge>();
        for (int i = offset; i < a.photos.size() && page.size() < size; i++) {
            Photo p = a.photos.get(i);
            Badge b = new Badge();
            b.albumId = a.id;
            b.photoId = p.id;
            b.guildId = a.guildId;
            b.thumbUrl = url(p.key);
            b.photoUrl = url(p.key);
            b.creatorAccount = p.creator;
            b.createTime = p.createTime;
            page.add(b);
        }
        return page.toArray(new Badge[0]);
    }

    String url(String key) {
        try {
            return base() + "photo/" + key;
        } catch (IOException e) {
            return "";
        }
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /** Keeps an uploaded file and gives its key. */
    private String keep(int uid, byte[] data) {
        boolean gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        String key = "p" + (nextFile++) + (gif ? ".gif" : ".jpg");
        files.put(key, data);
        uploaders.put(key, uid);
        return key;
    }

    /**
     * POST /album/upload: a multipart form with the file and token (the upload token a login gave,
     * cmd 10's region); answers {"key": KEY}, 401 for an unknown token. GET /album/photo/KEY: the file.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/album/".length());
        int status = 404;
        byte[] out = null;
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("upload")) {
                Map<String, byte[]> parts = multipart(exchange);
                byte[] token = parts.get("token");
                int uid = token == null ? 0 : state.server.uidOfToken(new String(token, StandardCharsets.UTF_8));
                byte[] file = parts.get("file");
                if (uid == 0 || file == null || file.length == 0) {
                    status = 401;
                } else {
                    synchronized (state) {
                        out = ("{\"key\":\"" + keep(uid, file) + "\"}").getBytes(StandardCharsets.UTF_8);
                    }
                    status = 200;
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("photo/")) {
                synchronized (state) {
                    out = files.get(path.substring("photo/".length()));
                }
                status = out == null ? 404 : 200;
            }
            BackendServer.log("http %s /album/%s -> %d", exchange.getRequestMethod(), path, status);
            exchange.sendResponseHeaders(status, out == null ? -1 : out.length);
            if (out != null) {
                try (OutputStream o = exchange.getResponseBody()) {
                    o.write(out);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        buf.write('\r');
        buf.write('\n');
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String key = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] value = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(key, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
