/*
 * Stand-in for the app's backend server, which can't be had: what the Me tab and the profile read
 * and change (nickname, signature, sex; growth, medals and the worn taillight).
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BatchIds;
import unnamed.CountRequest;
import unnamed.ExtraInfo;
import unnamed.FinishMissionPush;
import unnamed.GrowInfoResp;
import unnamed.GrowInfoResponse;
import unnamed.HeaderRequest;
import unnamed.ItemBatch;
import unnamed.MedalConfigSyncPb;
import unnamed.MedalInfoPb;
import unnamed.ModifyNickNameRequest;
import unnamed.ModifyNickNameResponse;
import unnamed.ModifySignatureRequest;
import unnamed.ModifySignatureResponse;
import unnamed.MyGrowInfoMessage;
import unnamed.SetTaillightRequest;
import unnamed.SyncItem;

/**
 * A logged-in account's profile and growth. Profile fields go on the account record, which the
 * next login hands back: nickname (cmd 62), signature (cmd 63), sex (cmd 80). Growth: the medals
 * the server knows (sync item 102), each account's experience, level, red diamonds, medals and
 * worn taillight (sync item 18, from its first login; both in the mission sync type), anyone's level and medals (cmd
 * 174), and wearing or taking off a medal as taillight (cmd 191); the mission guide (sync item
 * 19, type 2). Over HTTP on loopback, the T-coin balance of the account whose session id the
 * query names (the recharge pages' getBalance). Shares the lock of {@link BackendState}.
 */
public class MeBackend {

    /** Sync item cmds: my grow info, the medal configs. */
    static final int SYNC_CMD_GROW_INFO = 18;
    static final int SYNC_CMD_MEDAL_CONFIG = 102;
    /** Answer code of a taillight the account has no medal for. */
    static final int ERR_NO_MEDAL = -1501;
    /** Experience per level. */
    static final int EXP_PER_LEVEL = 100;

    private final BackendState state;
    /** The medals, by id in the order defined. */
    private final Map<Integer, MedalInfoPb> medals = new LinkedHashMap<Integer, MedalInfoPb>();
    /** Per uid: its growth. */
    private final Map<Integer, MyGrowInfoMessage> growth = new HashMap<Integer, MyGrowInfoMessage>();
    /** Per uid: T coins. */
    private final Map<Integer, Integer> balances = new HashMap<Integer, Integer>();
    private String base;

    MeBackend(BackendState state) {
        this.state = state;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session);
            if (me == null && cmd != 174) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 62:
                    return nickname(me, ModifyNickNameRequest.parseFrom(body));
                case 63:
                    return signature(me, ModifySignatureRequest.parseFrom(body));
                case 80:
                    return sex(me, CountRequest.parseFrom(body));
                case 174:
                    return growInfos(BatchIds.parseFrom(body));
                default:
                    return taillight(me, SetTaillightRequest.parseFrom(body));
            }
        }
    }

    /** cmd 62. ModifyNickNameRequest: nickname; a blank one is refused. Answer ModifyNickNameResponse. */
    private BackendState.Reply nickname(BackendState.Account me, ModifyNickNameRequest req) {
        ModifyNickNameResponse resp = new ModifyNickNameResponse();
        String name = req.nickname == null ? "" : req.nickname.trim();
        if (name.length() == 0) {
            resp.header = BackendState.status(BackendState.RET_BAD_REQUEST, "empty nickname");
        } else {
            me.nickname = name;
            resp.header = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("nickname of uid %d: %s -> %d", me.uid, name, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 63. ModifySignatureRequest: signature. Answer ModifySignatureResponse. */
    private BackendState.Reply signature(BackendState.Account me, ModifySignatureRequest req) {
        me.signature = req.signature == null ? "" : req.signature;
        ModifySignatureResponse resp = new ModifySignatureResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        BackendServer.log("signature of uid %d: %s", me.uid, me.signature);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 80. CountRequest: count = the sex (1 male). Answer HeaderRequest. */
    private BackendState.Reply sex(BackendState.Account me, CountRequest req) {
        me.gender = req.count;
        HeaderRequest resp = new HeaderRequest();
        resp.header = BackendState.status(BackendState.OK, "");
        BackendServer.log("sex of uid %d: %d", me.uid, me.gender);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 174. BatchIds: ids = uids. Answer GrowInfoResp: infos = level, medals, taillights of each known uid. */
    private BackendState.Reply growInfos(BatchIds req) {
        GrowInfoResp resp = new GrowInfoResp();
        resp.baseResp = BackendState.status(BackendState.OK, "");
        List<ExtraInfo> infos = new ArrayList<ExtraInfo>();
        for (int uid : req.ids) {
            if (state.accountOf(uid) != null) {
                infos.add(extraInfo(uid));
            }
        }
        resp.infos = infos.toArray(new ExtraInfo[0]);
        BackendServer.log("grow info of uids %s: %d", Arrays.toString(req.ids), infos.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 191. SetTaillightRequest: taillightIds, [0] takes the worn one off; a medal the account
     * doesn't have is refused. Answer ItemBatch: item = the status, ids = the taillights now worn.
     */
    private BackendState.Reply taillight(BackendState.Account me, SetTaillightRequest req) {
        MyGrowInfoMessage g = growthOf(me.uid);
        List<Integer> worn = new ArrayList<Integer>();
        int code = BackendState.OK;
        for (int id : req.taillightIds) {
            if (id == 0) {
                continue;
            }
            if (!has(g.medals, id)) {
                code = ERR_NO_MEDAL;
            }
            worn.add(id);
        }
        ItemBatch resp = new ItemBatch();
        if (code == BackendState.OK) {
            g.taillights = BackendState.ints(worn);
            resp.item = BackendState.status(BackendState.OK, "");
        } else {
            resp.item = BackendState.status(code, "no such medal");
        }
        resp.ids = g.taillights;
        BackendServer.log("taillight of uid %d: %s -> %d", me.uid, Arrays.toString(req.taillightIds), code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * Defines a medal for every account; the accounts' clients learn it by sync. Its icon is
     * named, not drawn.
     */
    public void defineMedal(int id, String title, String content) {
        synchronized (state) {
            MedalInfoPb m = new MedalInfoPb();
            m.id = id;
            m.name = title;
            m.title = title;
            m.content = content;
            m.description = new String[]{content};
            m.icon = "medal_" + id;
            medals.put(id, m);
            MedalConfigSyncPb config = new MedalConfigSyncPb();
            config.medalInfos = new MedalInfoPb[]{m};
            for (BackendState.Account a : state.allAccounts()) {
                addItem(a, SYNC_CMD_MEDAL_CONFIG, config);
            }
            BackendServer.log("medal %d defined: %s", id, title);
        }
    }

    /**
     * The account gained experience, red diamonds and perhaps a medal (0: none): its growth is
     * synced to its client. Returns false for an unknown account or medal.
     */
    public boolean grow(String account, int experience, int redDiamonds, int medalId) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            if (a == null || medalId != 0 && !medals.containsKey(medalId)) {
                return false;
            }
            MyGrowInfoMessage g = growthOf(a.uid);
            g.experience += experience;
            g.redDiamonds += redDiamonds;
            g.level = g.experience / EXP_PER_LEVEL + 1;
            g.currentLevelExpBegin = (g.level - 1) * EXP_PER_LEVEL;
            g.currentLevelExpEnd = g.level * EXP_PER_LEVEL;
            if (medalId != 0 && !has(g.medals, medalId)) {
                int[] more = Arrays.copyOf(g.medals, g.medals.length + 1);
                more[g.medals.length] = medalId;
                g.medals = more;
            }
            pushGrowth(a, g);
            BackendServer.log("%s grew: %d exp, %d red diamonds, medals %s", account, g.experience, g.redDiamonds,
                    Arrays.toString(g.medals));
            return true;
        }
    }

    /** The mission guide the account's Me tab shows (a push of type 2 in sync item 19). */
    public boolean missionGuide(String account, String guide) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            if (a == null) {
                return false;
            }
            FinishMissionPush push = new FinishMissionPush();
            push.type = 2;
            push.guide = guide;
            addItem(a, HomeBackend.SYNC_CMD_MISSION_FINISH, push);
            BackendServer.log("mission guide of %s: %s", account, guide);
            return true;
        }
    }

    /**
     * The account's T coins; returns the base URL (http://127.0.0.1:port) whose
     * /portal/api/order/getBalance.shtml?sdkToken=SESSION_ID answers them.
     */
    public String setBalance(String account, int coins) throws IOException {
        synchronized (state) {
            balances.put(state.findAccount(account).uid, coins);
            return balanceHost();
        }
    }

    /** The base URL whose getBalance.shtml answers the balances (the client's T-coin host setting). */
    public String balanceHost() throws IOException {
        synchronized (state) {
            if (base == null) {
                base = state.upgrade.host("/portal/api/order/getBalance.shtml", this::balance);
            }
            return base;
        }
    }

    /**
     * GET getBalance.shtml?sdkToken=: {"head":{"result":"1","message":""},"body":{"balance":"N"}}
     * for a logged-in session; an unknown token gets result "0".
     */
    private void balance(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String token = query != null && query.startsWith("sdkToken=")
                ? URLDecoder.decode(query.substring("sdkToken=".length()), "UTF-8") : "";
        int uid = state.server == null ? 0 : state.server.uidOfSessionId(token);
        String json;
        synchronized (state) {
            Integer coins = balances.get(uid);
            json = uid == 0 ? "{\"head\":{\"result\":\"0\",\"message\":\"not logged in\"}}"
                    : "{\"head\":{\"result\":\"1\",\"message\":\"\"},\"body\":{\"balance\":\""
                    + (coins == null ? 0 : coins) + "\"}}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        UpgradeBackend.send(exchange, body);
        BackendServer.log("http balance of uid %d -> %s", uid, json);
    }

    /** The taillights the account wears. */
    public int[] taillightsOf(String account) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            return a == null ? new int[0] : growthOf(a.uid).taillights.clone();
        }
    }

    /** The uid's level, medals and taillights as others see them. */
    ExtraInfo extraInfo(int uid) {
        MyGrowInfoMessage g = growthOf(uid);
        ExtraInfo info = new ExtraInfo();
        info.uid = uid;
        info.level = g.level;
        info.medals = g.medals;
        info.taillights = g.taillights;
        return info;
    }

    /** The uid's growth (a new account: level 1, nothing gained). */
    MyGrowInfoMessage growthOf(int uid) {
        MyGrowInfoMessage g = growth.get(uid);
        if (g == null) {
            g = new MyGrowInfoMessage();
            g.level = 1;
            g.currentLevelExpEnd = EXP_PER_LEVEL;
            g.medals = new int[0];
            g.taillights = new int[0];
            growth.put(uid, g);
        }
        return g;
    }

    /** At an account's first login its growth (level 1) reaches its client, as every account's does. */
    void firstLogin(BackendState.Account a) {
        synchronized (state) {
            if (!growth.containsKey(a.uid)) {
                pushGrowth(a, growthOf(a.uid));
            }
        }
    }

    private void pushGrowth(BackendState.Account a, MyGrowInfoMessage g) {
        GrowInfoResponse push = new GrowInfoResponse();
        push.info = g;
        addItem(a, SYNC_CMD_GROW_INFO, push);
    }

    /** Records the message as an item of the account's mission sync (HomeBackend) and tells its client. */
    private void addItem(BackendState.Account a, int cmd, MessageNano message) {
        SyncItem item = new SyncItem();
        item.cmd = cmd;
        item.data = MessageNano.toByteArray(message);
        state.home.addItem(a, item);
        state.notifySync(a.uid, HomeBackend.SYNC_TYPE_MISSION);
    }

    private static boolean has(int[] ids, int id) {
        for (int x : ids) {
            if (x == id) {
                return true;
            }
        }
        return false;
    }
}
