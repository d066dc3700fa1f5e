/*
 * Stand-in for the app's backend server, which can't be had: its operations (splash campaigns,
 * lotteries, red-packet stages) and the plug-ins' own packets (the transmission cmd 10001 and its
 * push, cmd 9).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountCountResponse;
import unnamed.ActivitySyncData;
import unnamed.BinaryPayload;
import unnamed.CompositeEntry;
import unnamed.FileDataRequest;
import unnamed.ItemDetail3;
import unnamed.LotteryRequest;
import unnamed.RecordInfo2;
import unnamed.ResponseBatch;
import unnamed.SessionMetrics;
import unnamed.SplashScreenInfoPb;
import unnamed.SplashScreenPb;
import unnamed.SyncItem;
import unnamed.SyncReadRequest;
import unnamed.SyncReadResponse;
import unnamed.SyncRequestMessage;

/**
 * Red-packet events: the event (its id, name and window) and the schedule of its stages (type 4
 * prepared, 2 lottery, 3 normal, with their windows, the least time between draws and the tags)
 * reach every account as one sync item (cmd 300 in the config sync, type 5).
 * <p>
 * Recharge lotteries: a recharge in a game gives its account a lottery chance; the game SDK's
 * lottery API (GET /sdk.server/lottery/can_tt.view?userIds=..., on its host, reached through this
 * server's HTTP port as its proxy) answers each chance of the given uids, and a uid without one
 * with a failed head.
 * <p>
 * The goddess event's sign-up options (GET /act/goddess/signup/options on the event's API host,
 * which reaches this server's HTTP port as its proxy): zodiac signs, busts, the classes with how
 * many signed up, the games and how many a girl may pick; and the sign-ups (POST /act/goddess/signup,
 * the form with the upload keys of its photos), each counted in its class.
 * <p>
 * Splash campaigns: each account's current campaign (its image, served over HTTP on loopback, its
 * page, its window in seconds and how long it shows) reaches the account as one sync item
 * (cmd 110 in the config sync, type 5); a withdrawn campaign as the item without one.
 * <p>
 * Plug-in transmissions: a plug-in's packet (BinaryPayload: version = the plug-in's app id,
 * payload = its bytes) is a line in that plug-in's hall; the sender gets it back signed with its
 * nickname, every other account hears it as a push.
 */
public class OperationBackend {

    private final BackendState state;
    /** Per plug-in app id: the hall's lines, oldest first. */
    private final Map<Integer, List<String>> halls = new HashMap<Integer, List<String>>();

    /** The sync type and item cmd of the splash campaign. */
    static final int SYNC_TYPE_CONFIG = 5;
    static final int SYNC_CMD_SPLASH = 110;
    static final int SYNC_CMD_RED_PACKET = 300;

    /** One splash campaign (no image: withdrawn). */
    static final class Splash {
        int id;
        String imageUrl;
        String pageUrl;
        int start;
        int end;
        int seconds;
        /** The sync key under which the account gets it. */
        int key;
    }

    /** Per uid: the account's splash campaign. */
    private final Map<Integer, Splash> splashes = new HashMap<Integer, Splash>();
    /** Files served over HTTP: path to bytes. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private String base;
    private int nextId = 1;
    /** The red-packet event with its stages; null: none yet. */
    private ActivitySyncData redPacketEvent;
    /** Per uid: the sync key under which the account gets the red-packet event. */
    private final Map<Integer, Integer> redPacketKeys = new HashMap<Integer, Integer>();
    /** Per uid: the games (id, name, channel) in which the account may draw a recharge lottery. */
    private final Map<Integer, List<String>> lotteries = new HashMap<Integer, List<String>>();
    /** The goddess sign-up options but the classes: zodiac signs, busts, games (null: no event) and how many to pick. */
    private List<String> goddessZodiacs;
    private List<String> goddessBusts;
    private List<String> goddessGames;
    private int goddessMaxGames;
    /** The goddess event's classes (id = index + 1), how many signed up in each, and when one is full. */
    private final List<String> goddessClasses = new ArrayList<String>();
    private final List<Integer> goddessCounts = new ArrayList<Integer>();
    private int goddessMaxPerClass;
    /** The sign-ups the event keeps, in the order they came. */
    private final List<GoddessSignUp> goddessSignUps = new ArrayList<GoddessSignUp>();

    /** One girl's sign-up for the goddess event: her account, her words, class, games and photos' upload keys. */
    public static final class GoddessSignUp {
        public final String account;
        public final String intro;
        public final int classify;
        public final List<String> games;
        public final List<String> photos;

        GoddessSignUp(String account, String intro, int classify, List<String> games, List<String> photos) {
            this.account = account;
            this.intro = intro;
            this.classify = classify;
            this.games = games;
            this.photos = photos;
        }
    }

    OperationBackend(BackendState state) {
        this.state = state;
    }

    /**
     * Runs the account's splash campaign: the image (PNG bytes) shows from start to end (epoch
     * seconds) for the given seconds, a tap opens the page. The account's client hears of it.
     */
    public void splash(String account, byte[] image, String page, long start, long end, int seconds) throws IOException {
        BackendState.Account a = state.findAccount(account);
        Splash s = new Splash();
        s.key = state.nextSyncKey(a, SYNC_TYPE_CONFIG);
        synchronized (this) {
            s.id = nextId++;
            s.imageUrl = serve("splash/" + s.id + ".png", image);
            s.pageUrl = page;
            s.start = (int) start;
            s.end = (int) end;
            s.seconds = seconds;
            splashes.put(a.uid, s);
        }
        BackendServer.log("splash %d for %s: %s, %d-%d, %d s", s.id, account, page, start, end, seconds);
        state.notifySync(a.uid, SYNC_TYPE_CONFIG);
    }

    /** Runs a red-packet event (times in epoch seconds) with no stages yet; every account hears of it. */
    public void redPacketEvent(int id, String name, long begin, long end) {
        RecordInfo2 event = new RecordInfo2();
        event.code = id;
        event.message = name;
        event.timestampMillis = begin;
        event.sizeBytes = end;
        synchronized (this) {
            redPacketEvent = new ActivitySyncData();
            redPacketEvent.activity = event;
            redPacketEvent.stages = new SessionMetrics[0];
        }
        BackendServer.log("red packet event %d %s %d-%d", id, name, begin, end);
        publishRedPacketEvent();
    }

    /**
     * Adds a stage to the event's schedule (type 4 prepared, 2 lottery, 3 normal; drawSeconds the
     * least time between a user's draws); every account hears of it.
     */
    public void redPacketStage(int stageId, int type, String name, long begin, long end, int drawSeconds, String... tags) {
        SessionMetrics stage = new SessionMetrics();
        stage.firstCount = stageId;
        stage.thirdCount = type;
        stage.label = name;
        stage.startTime = begin;
        stage.endTime = end;
        stage.flags = drawSeconds * 1000;
        stage.tags = tags;
        synchronized (this) {
            stage.secondCount = redPacketEvent.activity.code;
            SessionMetrics[] stages = Arrays.copyOf(redPacketEvent.stages, redPacketEvent.stages.length + 1);
            stages[stages.length - 1] = stage;
            redPacketEvent.stages = stages;
        }
        BackendServer.log("red packet stage %d (type %d) %s %d-%d", stageId, type, name, begin, end);
        publishRedPacketEvent();
    }

    private void publishRedPacketEvent() {
        for (BackendState.Account a : state.allAccounts()) {
            // the key is taken outside this part's lock: a sync holds the state's lock, then this one
            int key = state.nextSyncKey(a, SYNC_TYPE_CONFIG);
            synchronized (this) {
                redPacketKeys.put(a.uid, key);
            }
            state.notifySync(a.uid, SYNC_TYPE_CONFIG);
        }
    }

    /** Withdraws the account's splash campaign; the account's client hears of it. */
    public void withdrawSplash(String account) {
        BackendState.Account a = state.findAccount(account);
        Splash s = new Splash();
        s.key = state.nextSyncKey(a, SYNC_TYPE_CONFIG);
        synchronized (this) {
            splashes.put(a.uid, s);
        }
        BackendServer.log("splash for %s withdrawn", account);
        state.notifySync(a.uid, SYNC_TYPE_CONFIG);
    }

    /**
     * Adds the account's splash campaign and the red-packet event to a config sync when their keys
     * are new to the client.
     */
    synchronized void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != SYNC_TYPE_CONFIG) {
            return;
        }
        Integer key = redPacketKeys.get(a.uid);
        if (key != null && key > req.syncKey && key <= resp.currentKey) {
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_RED_PACKET;
            item.data = ActivitySyncData.toByteArray(redPacketEvent);
            append(resp, item);
        }
        Splash s = splashes.get(a.uid);
        if (s == null || s.key <= req.syncKey || s.key > resp.currentKey) {
            return;
        }
        SplashScreenPb pb = new SplashScreenPb();
        if (s.imageUrl != null) {
            pb.info = new SplashScreenInfoPb();
            pb.info.index = s.id;
            pb.info.title = s.imageUrl;
            pb.info.url = s.pageUrl;
            pb.info.flags = s.start;
            pb.info.score = s.end;
            pb.info.level = s.seconds;
        }
        SyncItem item = new SyncItem();
        item.cmd = SYNC_CMD_SPLASH;
        item.data = SplashScreenPb.toByteArray(pb);
        append(resp, item);
    }

    private static void append(ResponseBatch resp, SyncItem item) {
        SyncItem[] items = resp.items == null ? new SyncItem[0] : resp.items;
        items = Arrays.copyOf(items, items.length + 1);
        items[items.length - 1] = item;
        resp.items = items;
    }

    /**
     * Opens the goddess event's sign-up: the classes are "name:count" (count = girls signed up,
     * a class of maxPerClass is full).
     */
    public synchronized void goddessEvent(List<String> zodiacs, List<String> busts, List<String> classes,
                                          int maxPerClass, List<String> games, int maxGames) {
        goddessClasses.clear();
        goddessCounts.clear();
        for (String c : classes) {
            goddessClasses.add(c.split(":")[0]);
            goddessCounts.add(Integer.parseInt(c.split(":")[1]));
        }
        goddessMaxPerClass = maxPerClass;
        goddessZodiacs = zodiacs;
        goddessBusts = busts;
        goddessGames = games;
        goddessMaxGames = maxGames;
    }

    /** The options' JSON with the classes as they stand. */
    private String goddessOptions() {
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < goddessClasses.size(); i++) {
            int count = goddessCounts.get(i);
            options.append(i == 0 ? "" : ",").append(String.format("{\"id\":%d,\"name\":%s,\"is_full\":%b,\"signup_cnt\":%d}",
                    i + 1, quote(goddessClasses.get(i)), count >= goddessMaxPerClass, count));
        }
        return String.format("{\"zodiac_sign_options\":%s,\"bust_options\":%s,\"classify_options\":[%s],"
                + "\"game_options\":%s,\"max_game_count\":%d}", quote(goddessZodiacs), quote(goddessBusts), options,
                quote(goddessGames), goddessMaxGames);
    }

    /** The sign-ups kept so far. */
    public synchronized List<GoddessSignUp> goddessSignUps() {
        return new ArrayList<GoddessSignUp>(goddessSignUps);
    }

    private static String quote(List<String> texts) {
        StringBuilder sb = new StringBuilder("[");
        for (String t : texts) {
            sb.append(sb.length() == 1 ? "" : ",").append(quote(t));
        }
        return sb.append(']').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** The port of the loopback HTTP server, which serves this part's files and, as a proxy, the event API. */
    public synchronized int httpPort() throws IOException {
        if (base == null) {
            state.upgrade.host("/act/goddess/", this::goddess);
            state.upgrade.host("/sdk.server/lottery/", this::lottery);
            base = state.upgrade.host("/ops/", this::get);
        }
        return URI.create(base).getPort();
    }

    /** Serves the bytes at /ops/{path} over HTTP on loopback; returns the URL. */
    private synchronized String serve(String path, byte[] body) throws IOException {
        int port = httpPort();
        files.put(path, body);
        return "http://127.0.0.1:" + port + "/ops/" + path;
    }

    /** The account recharged in the game: it may draw a lottery there. */
    public synchronized void recharged(String account, int gameId, String gameName, int channel) {
        BackendState.Account a = state.findAccount(account);
        List<String> games = lotteries.get(a.uid);
        if (games == null) {
            games = new ArrayList<String>();
            lotteries.put(a.uid, games);
        }
        games.add(String.format("{\"account\":%s,\"gameId\":%d,\"gameName\":%s,\"chnlId\":%d,\"userId\":%d}",
                quote(a.account), gameId, quote(gameName), channel, a.uid));
    }

    /** GET /sdk.server/lottery/can_tt.view?userIds=1,2: [{head: {result}, body: the chance}]. */
    private void lottery(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        StringBuilder answer = new StringBuilder("[");
        synchronized (this) {
            String ids = query == null || !query.startsWith("userIds=") ? "" : query.substring("userIds=".length());
            for (String id : ids.split(",")) {
                List<String> games = id.matches("\\d+") ? lotteries.get(Integer.parseInt(id)) : null;
                if (games == null || games.isEmpty()) {
                    answer.append(answer.length() == 1 ? "" : ",").append("{\"head\":{\"result\":\"1\",\"msg\":\"no lottery\"}}");
                    continue;
                }
                for (String game : games) {
                    answer.append(answer.length() == 1 ? "" : ",").append("{\"head\":{\"result\":\"0\"},\"body\":").append(game).append('}');
                }
            }
        }
        answer.append(']');
        UpgradeBackend.send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.log("http GET %s -> %s", exchange.getRequestURI(), answer);
    }

    /**
     * GET /act/goddess/signup/options: {code, data (the options' JSON as a string)}; code -1: no event.
     * POST /act/goddess/signup (the form's JSON: uid, token = the web token of her login, intro,
     * classify_type, game_list, photo_list = upload keys): kept, and her class counts her; refused
     * with code -2 for a token of no login, -3 for a full class, -4 for a photo not uploaded.
     */
    private void goddess(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.equals("/act/goddess/signup") && "POST".equals(exchange.getRequestMethod())) {
            answer = signUp(new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } else {
            synchronized (this) {
                answer = !path.equals("/act/goddess/signup/options") ? null
                        : goddessGames == null ? "{\"code\":-1,\"msg\":\"no event\"}"
                        : "{\"code\":0,\"data\":" + quote(goddessOptions()) + "}";
            }
        }
        UpgradeBackend.send(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
        BackendServer.log("http %s %s -> %s", exchange.getRequestMethod(), exchange.getRequestURI(), answer);
    }

    /** The account and photos are looked up in the backend's state before this part's lock is taken. */
    private String signUp(JsonObject form) {
        int uid = state.server == null ? 0 : state.server.uidOfSessionId(form.get("token").getAsString());
        BackendState.Account a = uid == 0 || uid != form.get("uid").getAsInt() ? null : state.accountOf(uid);
        int classify = form.get("classify_type").getAsInt();
        List<String> photos = strings(form.getAsJsonArray("photo_list"));
        boolean uploaded = true;
        for (String key : photos) {
            uploaded &= state.albums.file(key) != null;
        }
        synchronized (this) {
            if (goddessGames == null) {
                return "{\"code\":-1,\"msg\":\"no event\"}";
            } else if (a == null) {
                return "{\"code\":-2,\"msg\":\"请重新登录\"}";
            } else if (classify < 1 || classify > goddessClasses.size() || goddessCounts.get(classify - 1) >= goddessMaxPerClass) {
                return "{\"code\":-3,\"msg\":\"报名人数已满\"}";
            } else if (!uploaded) {
                return "{\"code\":-4,\"msg\":\"图片未上传\"}";
            }
            goddessCounts.set(classify - 1, goddessCounts.get(classify - 1) + 1);
            goddessSignUps.add(new GoddessSignUp(a.account, form.get("intro").getAsString(), classify,
                    strings(form.getAsJsonArray("game_list")), photos));
            return "{\"code\":0,\"msg\":\"OK\"}";
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<String>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private void get(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ops/".length());
        byte[] body;
        synchronized (this) {
            body = files.get(path);
        }
        UpgradeBackend.send(exchange, body);
        BackendServer.log("http GET /ops/%s -> %s", path, body == null ? "404" : body.length + " bytes");
    }

    /**
     * cmd 173: the app reports a behaviour (FileDataRequest mode = AppBehavior: launch the app or a
     * game, the talk ball, enter or share a circle); answer AccountCountResponse count = that
     * behaviour, which the client then reports no more that day. cmd 175: the client read a
     * notification sync type (SyncReadRequest) up to a key; answer SyncReadResponse.
     */
    BackendState.Reply report(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        if (cmd == 173) {
            FileDataRequest req = FileDataRequest.parseFrom(body);
            AccountCountResponse resp = new AccountCountResponse();
            resp.account = BackendState.status(BackendState.OK, "");
            resp.count = req.mode;
            BackendServer.log("uid %d behaviour %d", session.uid, req.mode);
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        SyncReadRequest req = SyncReadRequest.parseFrom(body);
        SyncReadResponse resp = new SyncReadResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        BackendServer.log("uid %d read sync type %d up to %d", session.uid, req.type, req.key);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 10001: the plug-in's line, signed, back to the sender and pushed to the others. */
    BackendState.Reply transmit(BackendState.Account from, BinaryPayload req) {
        if (from == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        BinaryPayload line = hallLine(req.version, from, new String(req.payload, StandardCharsets.UTF_8));
        return new BackendState.Reply(BackendState.OK, line, false);
    }

    /** Another account says a line in the plug-in's hall, as its plug-in would. */
    public void say(int appId, String account, String text) {
        hallLine(appId, state.findAccount(account), text);
    }

    /** The hall's lines so far. */
    public synchronized List<String> hall(int appId) {
        List<String> lines = halls.get(appId);
        return lines == null ? new ArrayList<String>() : new ArrayList<String>(lines);
    }

    private BinaryPayload hallLine(int appId, BackendState.Account from, String text) {
        String line = from.nickname + ": " + text;
        synchronized (this) {
            List<String> lines = halls.get(appId);
            if (lines == null) {
                lines = new ArrayList<String>();
                halls.put(appId, lines);
            }
            lines.add(line);
        }
        BinaryPayload packet = new BinaryPayload();
        packet.version = appId;
        packet.payload = line.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = BinaryPayload.toByteArray(packet);
        for (BackendState.Account a : state.allAccounts()) {
            if (a.uid != from.uid && state.server != null) {
                state.server.pushFramed(9, a.uid, bytes);
            }
        }
        BackendServer.log("plugin %d hall: %s", appId, line);
        return packet;
    }

    /** The draw's answer when no stage of the event runs now. */
    static final int ERR_NO_RED_PACKET_STAGE = -1201;
    /** Per lottery stage id: its prizes not yet drawn, first drawn first. */
    private final Map<Integer, List<String>> redPacketPrizes = new HashMap<Integer, List<String>>();
    /** The draws so far, "account: prize" ("account: none" for a draw that got none). */
    private final List<String> redPacketDraws = new ArrayList<String>();
    private int nextPrizeId = 1;

    /** Puts prizes into a lottery stage of the event's schedule; each draw there takes the next one. */
    public synchronized void redPacketPrizes(int stageId, String... prizes) {
        List<String> left = redPacketPrizes.get(stageId);
        if (left == null) {
            left = new ArrayList<String>();
            redPacketPrizes.put(stageId, left);
        }
        left.addAll(Arrays.asList(prizes));
    }

    /** The draws so far, oldest first. */
    public synchronized List<String> redPacketDraws() {
        return new ArrayList<String>(redPacketDraws);
    }

    /**
     * A draw (cmd 520) in the stage of the schedule that runs now: in a lottery stage the next
     * prize left, or none once they are all drawn; no stage now: an error.
     */
    synchronized BackendState.Reply redPacketDraw(BackendState.Account from, LotteryRequest req) {
        if (from == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        long now = System.currentTimeMillis() / 1000;
        CompositeEntry resp = new CompositeEntry();
        SessionMetrics stage = null;
        for (SessionMetrics s : redPacketEvent == null ? new SessionMetrics[0] : redPacketEvent.stages) {
            if (s.startTime <= now && now < s.endTime) {
                stage = s;
            }
        }
        if (stage == null) {
            resp.header = BackendState.status(ERR_NO_RED_PACKET_STAGE, "红包活动未开始");
            BackendServer.log("red packet draw by %s: no stage now", from.account);
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        resp.header = BackendState.status(BackendState.OK, "");
        resp.kind = stage.firstCount;
        List<String> left = redPacketPrizes.get(stage.firstCount);
        String prize = "none";
        if (stage.thirdCount == 2 && left != null && !left.isEmpty()) {
            prize = left.remove(0);
            resp.detail = new ItemDetail3();
            resp.detail.code = nextPrizeId++;
            resp.detail.label = prize;
        }
        redPacketDraws.add(from.account + ": " + prize);
        BackendServer.log("red packet draw by %s in stage %d: %s", from.account, stage.firstCount, prize);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }
}
