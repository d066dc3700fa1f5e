/*
 * Stand-in for the app's backend server, which can't be had: game gift packages, the guilds'
 * applications for them, the serials guild members fetch, lot and draw from red gift packages, and
 * the vouchers and red diamonds of accounts.
 */
package standin.backend;

import com.google.gson.GsonBuilder;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.model.im.extend.ExtendedMessageTypeAdapter;
import com.rennonix.ga.model.im.extend.RedPackageMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountListResponse;
import unnamed.AccountProfile;
import unnamed.ApplyHistoryResp;
import unnamed.ContentItem;
import unnamed.DepotPackageListReq;
import unnamed.GiftPackageApplyProto;
import unnamed.GiftPackageDetailResp;
import unnamed.GiftPackagePriceResp;
import unnamed.GiftSerialProto;
import unnamed.GuildDepotGiftPackageProto;
import unnamed.GuildDepotPackageListResp;
import unnamed.GuildGiftPackageProto;
import unnamed.IdRequest;
import unnamed.ItemInfo4;
import unnamed.LotGiftPackageResp;
import unnamed.LotPackageReq;
import unnamed.MyAppliablePackagesReq;
import unnamed.MyGiftSerialsResp;
import unnamed.MyGuildAppliablePackagesResp;
import unnamed.MyGuildPackageListResp;
import unnamed.NamedEntry;
import unnamed.PackageDetailReq;
import unnamed.PackagePriceReq;
import unnamed.PayloadBody;
import unnamed.RangeRequest2;
import unnamed.RedGiftPackageFetchedUserInfoProto;
import unnamed.RedPackageDetailReq;
import unnamed.RedPackageDetailResp;
import unnamed.RedPackageFetchDetailReq;
import unnamed.RedPackageFetchDetailResp;
import unnamed.ReportLottedSerialReq;
import unnamed.ReportLottedSerialResp;
import unnamed.SearchRequest5;
import unnamed.SendApplyReq;
import unnamed.SendGuildApplyResp;
import unnamed.SendGuildRedPackageResp;
import unnamed.SendRedPackageReq;

/**
 * Stand-in for the app's backend server, which can't be had: the gift packages of games (each
 * with its serials, exchange window and red diamond price), the guilds of {@link
 * HomeShortcutBackend} applying for them, the serials a guild holds once an application is
 * approved, and what its members do with them. Answers a guild's packages (cmd 116), my serials
 * (117), drawing a red gift package (119), sending one into a chat (120: the red gift message
 * reaches the chat, and the sender's own chat with it, through {@link ChatBackend}), its detail
 * (121) and who drew it (122), lotting an
 * already given serial (123), the packages the guild may apply for (124), applying (125), a
 * package's detail (126), the applications (127) and one of them (136), the guild's depot (129),
 * a copied serial (133), the price (171), fetching for red diamonds (172) and my vouchers (400).
 * Red diamonds are a payment: an account holds none unless a test gives them, so a priced fetch
 * is answered unpaid. Cmd 118 is sent by no code. Shares the lock of {@link BackendState}.
 */
public class GiftBackend {

    public static final int ERR_NO_SUCH_PACKAGE = -1101;
    public static final int ERR_NO_SERIAL_LEFT = -1102;
    public static final int ERR_ALREADY_FETCHED = -1103;
    public static final int ERR_NOT_ENOUGH_DIAMONDS = -1104;
    public static final int ERR_ALREADY_APPLIED = -1105;
    public static final int ERR_NO_PERMISSION = -1106;
    public static final int ERR_RED_ALREADY_DRAWN = -1107;
    public static final int ERR_RED_EMPTY = -1108;
    public static final int ERR_NOT_IN_GUILD = -1109;
    public static final int ERR_BAD_COUNT = -1110;
    public static final int ERR_NO_SUCH_CHAT = -1111;

    /** GuildGiftPackage.guildStatus: the guild may apply; it has applied. */
    static final int GUILD_CAN_APPLY = 8;
    static final int GUILD_APPLIED = 3;
    /** GuildGiftPackage.myStatus: fetched; may fetch. */
    static final int MY_FETCHED = 2;
    static final int MY_CAN_FETCH = 6;
    /** GiftPackageApply.status: waiting; approved, the serials not handed out yet. */
    public static final int APPLY_WAITING = 1;
    public static final int APPLY_NOT_RECEIVED = 3;
    /** RedGiftPackageDetail.status: open; drawn by the asker; expired. */
    static final int RED_OPEN = 1;
    static final int RED_DRAWN = 2;
    static final int RED_EXPIRED = 7;
    static final int DAY = 24 * 3600;

    /** A game's gift package as the platform offers it. */
    public static final class Pkg {
        public final int id;
        public final int gameId;
        public final String name;
        public final String intro;
        public final int price;
        public int exchangeBegin = now() - DAY;
        public int exchangeEnd = now() + 30 * DAY;
        /** The serials the platform still holds for guilds. */
        final List<String> serials = new ArrayList<String>();

        Pkg(int id, int gameId, String name, String intro, int price) {
            this.id = id;
            this.gameId = gameId;
            this.name = name;
            this.intro = intro;
            this.price = price;
        }
    }

    /** A guild's application for a package. */
    static final class Apply {
        final int id;
        final int guildId;
        final Pkg pkg;
        final int time = now();
        int status = APPLY_WAITING;

        Apply(int id, int guildId, Pkg pkg) {
            this.id = id;
            this.guildId = guildId;
            this.pkg = pkg;
        }
    }

    /** The serials of one package a guild holds: left to hand out, and who got which. */
    static final class Stock {
        final Pkg pkg;
        int approvedAt;
        final List<String> left = new ArrayList<String>();
        /** Serials handed out (fetched or drawn), which others may lot while none are left. */
        final List<String> given = new ArrayList<String>();

        Stock(Pkg pkg) {
            this.pkg = pkg;
        }
    }

    /** A serial an account holds. */
    static final class Held {
        final Pkg pkg;
        final String serial;

        Held(Pkg pkg, String serial) {
            this.pkg = pkg;
            this.serial = serial;
        }
    }

    /** A red gift package sent into a chat: its serials and who drew which, when. */
    public static final class RedPackage {
        public final int id;
        final int guildId;
        final Pkg pkg;
        final String sender;
        final int total;
        final List<String> left = new ArrayList<String>();
        /** Drawer account to its serial and time, in order. */
        final Map<String, Held> drawn = new LinkedHashMap<String, Held>();
        final Map<String, Integer> drawnAt = new LinkedHashMap<String, Integer>();

        RedPackage(int id, int guildId, Pkg pkg, String sender, int total) {
            this.id = id;
            this.guildId = guildId;
            this.pkg = pkg;
            this.sender = sender;
            this.total = total;
        }
    }

    private final BackendState state;
    private final HomeShortcutBackend keeper;
    private final Map<Integer, Pkg> pkgs = new LinkedHashMap<Integer, Pkg>();
    private final Map<Integer, Apply> applies = new LinkedHashMap<Integer, Apply>();
    /** Per guild: package id to its stock. */
    private final Map<Integer, Map<Integer, Stock>> stocks = new LinkedHashMap<Integer, Map<Integer, Stock>>();
    private final Map<Integer, RedPackage> reds = new LinkedHashMap<Integer, RedPackage>();
    /** Per uid: the serials held, the red diamonds, the vouchers. */
    private final Map<Integer, List<Held>> held = new LinkedHashMap<Integer, List<Held>>();
    private final Map<Integer, Integer> diamonds = new LinkedHashMap<Integer, Integer>();
    private final Map<Integer, List<AccountProfile>> vouchers = new LinkedHashMap<Integer, List<AccountProfile>>();
    /** Serials reported copied (cmd 133): no longer lotted. */
    private final List<String> copied = new ArrayList<String>();
    private int nextPkgId = 5001;
    private int nextApplyId = 1;
    private int nextRedId = 1;

    GiftBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    /** The platform offers a package of the game with that many serials, at a red diamond price. */
    public Pkg addPackage(int gameId, String name, String intro, int price, int serials) {
        synchronized (state) {
            Pkg p = new Pkg(nextPkgId++, gameId, name, intro, price);
            for (int i = 1; i <= serials; i++) {
                p.serials.add(String.format("G%d-%04d", p.id, i));
            }
            pkgs.put(p.id, p);
            return p;
        }
    }

    /**
     * The platform approves a guild's waiting application (its operator, for tests): that many of
     * the package's serials go to the guild. Returns the serials given, 0 for no such waiting one.
     */
    public int approve(int applyId, int count) {
        synchronized (state) {
            Apply a = applies.get(applyId);
            if (a == null || a.status != APPLY_WAITING) {
                return 0;
            }
            Stock s = stock(a.guildId, a.pkg, true);
            int n = Math.min(count, a.pkg.serials.size());
            for (int i = 0; i < n; i++) {
                s.left.add(a.pkg.serials.remove(0));
            }
            s.approvedAt = now();
            a.status = APPLY_NOT_RECEIVED;
            BackendServer.log("apply %d of guild %d approved: %d serials of %d", applyId, a.guildId, n, a.pkg.id);
            return n;
        }
    }

    /** The account applies for the package for its guild, as its client does (cmd 125). Returns the application, 0 if refused. */
    public int applyAs(BackendState.Account a, Pkg p) {
        synchronized (state) {
            SendApplyReq req = new SendApplyReq();
            req.giftPackageId = p.id;
            return ((SendGuildApplyResp) apply(a, req).message).applyId;
        }
    }

    /** The ids of the guild's applications, oldest first. */
    public List<Integer> applies(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            List<Integer> ids = new ArrayList<Integer>();
            for (Apply a : applies.values()) {
                if (a.guildId == g.id) {
                    ids.add(a.id);
                }
            }
            return ids;
        }
    }

    /** The serials of the package the guild still holds to hand out. */
    public int left(HomeShortcutBackend.Guild g, Pkg p) {
        synchronized (state) {
            Stock s = stock(g.id, p, false);
            return s == null ? 0 : s.left.size();
        }
    }

    /** The serials the account holds, in the order it got them. */
    public List<String> serialsOf(BackendState.Account a) {
        synchronized (state) {
            List<String> serials = new ArrayList<String>();
            for (Held h : heldBy(a.uid)) {
                serials.add(h.serial);
            }
            return serials;
        }
    }

    /** Whether a holder reported the serial copied (cmd 133). */
    public boolean isCopied(String serial) {
        synchronized (state) {
            return copied.contains(serial);
        }
    }

    /** Red diamonds bought by the account (a test's own payment). */
    public void giveDiamonds(BackendState.Account a, int count) {
        synchronized (state) {
            diamonds.put(a.uid, diamondsOf(a.uid) + count);
        }
    }

    /** A first-recharge voucher of the game handed to the account (by operations, for tests). */
    public void giveVoucher(BackendState.Account a, int gameId, String name, String number, String password) {
        synchronized (state) {
            AccountProfile v = new AccountProfile();
            v.category = gameId;
            v.title = name;
            v.icon = "";
            v.subtitle = number;
            v.url = password;
            v.sort = now() - DAY;
            v.flags = now() + 30 * DAY;
            List<AccountProfile> list = vouchers.get(a.uid);
            if (list == null) {
                list = new ArrayList<AccountProfile>();
                vouchers.put(a.uid, list);
            }
            list.add(v);
        }
    }

    /**
     * The account sends a red gift package of count serials into the chat, as its client does
     * (cmd 120). Returns the answer code.
     */
    public int sendRedAs(BackendState.Account from, Pkg p, int count, String chat) {
        synchronized (state) {
            return sendRed(from, p.id, count, chat);
        }
    }

    /** The account draws the red gift package, as its client does (cmd 119). Returns the answer code. */
    public int drawAs(BackendState.Account a, RedPackage red) {
        synchronized (state) {
            return draw(a, red.pkg.id, red.id, a.guildId).header.code;
        }
    }

    /** The red gift packages sent, oldest first. */
    public List<RedPackage> reds() {
        synchronized (state) {
            return new ArrayList<RedPackage>(reds.values());
        }
    }

    /** Who drew the red gift package, in order. */
    public List<String> drawers(RedPackage red) {
        synchronized (state) {
            return new ArrayList<String>(red.drawn.keySet());
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            if (me == null) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 116:
                    return guildPackages(me);
                case 117:
                    return mySerials(me);
                case 119: {
                    RangeRequest2 req = RangeRequest2.parseFrom(body);
                    return reply(draw(me, req.startIndex, req.endIndex, req.stepSize));
                }
                case 120: {
                    SendRedPackageReq req = SendRedPackageReq.parseFrom(body);
                    SendGuildRedPackageResp resp = new SendGuildRedPackageResp();
                    int code = sendRed(me, req.giftPackageId, req.count, req.message);
                    resp.header = status(code);
                    return reply(resp);
                }
                case 121:
                    return redDetail(me, RedPackageDetailReq.parseFrom(body));
                case 122:
                    return redFetchDetail(RedPackageFetchDetailReq.parseFrom(body));
                case 123:
                    return lot(me, LotPackageReq.parseFrom(body));
                case 124:
                    return appliable(me, MyAppliablePackagesReq.parseFrom(body));
                case 125:
                    return apply(me, SendApplyReq.parseFrom(body));
                case 126:
                    return detail(me, PackageDetailReq.parseFrom(body));
                case 127:
                    return applyHistory(me);
                case 129:
                    DepotPackageListReq.parseFrom(body);
                    return depot(me);
                case 133:
                    return report(me, ReportLottedSerialReq.parseFrom(body));
                case 136:
                    return applyDetail(me, IdRequest.parseFrom(body));
                case 171:
                    return price(PackagePriceReq.parseFrom(body));
                case 172:
                    return fetch(me, SearchRequest5.parseFrom(body));
                case 400:
                    return myVouchers(me);
                default:
                    return null;
            }
        }
    }

    /**
     * cmd 116. Answer MyGuildPackageListResp: each package my guild holds, with the serials left,
     * whether I fetched one (myStatus 2) or may (6), and the given serials others may lot.
     */
    private BackendState.Reply guildPackages(BackendState.Account me) {
        MyGuildPackageListResp resp = new MyGuildPackageListResp();
        resp.header = status(BackendState.OK);
        List<GuildGiftPackageProto> items = new ArrayList<GuildGiftPackageProto>();
        for (Stock s : stocksOf(me.guildId)) {
            items.add(guildPackage(me, s.pkg, s));
        }
        resp.items = items.toArray(new GuildGiftPackageProto[0]);
        BackendServer.log("guild %d gift packages for uid %d -> %d", me.guildId, me.uid, resp.items.length);
        return reply(resp);
    }

    private GuildGiftPackageProto guildPackage(BackendState.Account me, Pkg p, Stock s) {
        GuildGiftPackageProto o = new GuildGiftPackageProto();
        o.giftPackageId = p.id;
        o.gameId = p.gameId;
        o.name = p.name;
        o.intro = p.intro;
        o.iconUrl = "";
        o.exchangeBegin = p.exchangeBegin;
        o.exchangeEnd = p.exchangeEnd;
        o.guildStatus = waitingApply(me.guildId, p) != null ? GUILD_APPLIED : GUILD_CAN_APPLY;
        if (s == null) {
            o.remainNumber = p.serials.size();
        } else {
            o.remainNumber = s.left.size();
            o.myStatus = holds(me, p) ? MY_FETCHED : MY_CAN_FETCH;
            o.recycleCount = lottable(me, s).size();
        }
        return o;
    }

    /** cmd 117. Answer MyGiftSerialsResp: the serials I hold, newest first. */
    private BackendState.Reply mySerials(BackendState.Account me) {
        MyGiftSerialsResp resp = new MyGiftSerialsResp();
        resp.header = status(BackendState.OK);
        List<Held> mine = heldBy(me.uid);
        resp.items = new GiftSerialProto[mine.size()];
        for (int i = 0; i < mine.size(); i++) {
            Held h = mine.get(mine.size() - 1 - i);
            GiftSerialProto o = new GiftSerialProto();
            o.giftPackageId = h.pkg.id;
            o.status = MY_FETCHED;
            o.name = h.pkg.name;
            o.iconUrl = "";
            o.serialCode = h.serial;
            o.exchangeBegin = h.pkg.exchangeBegin;
            o.exchangeEnd = h.pkg.exchangeEnd;
            resp.items[i] = o;
        }
        return reply(resp);
    }

    /**
     * cmd 119. RangeRequest2: startIndex = package, endIndex = red gift package, stepSize = the
     * drawer's guild. One serial each for members of the sender's guild, once. Answer NamedEntry:
     * level = the game, description = the serial.
     */
    private NamedEntry draw(BackendState.Account me, int pkgId, int redId, int guildId) {
        NamedEntry resp = new NamedEntry();
        RedPackage red = reds.get(redId);
        int code = BackendState.OK;
        if (red == null || red.pkg.id != pkgId) {
            code = ERR_NO_SUCH_PACKAGE;
        } else if (me.guildId != red.guildId || guildId != red.guildId) {
            code = ERR_NOT_IN_GUILD;
        } else if (red.drawn.containsKey(me.account)) {
            code = ERR_RED_ALREADY_DRAWN;
        } else if (red.left.isEmpty()) {
            code = ERR_RED_EMPTY;
        } else {
            Held h = new Held(red.pkg, red.left.remove(0));
            red.drawn.put(me.account, h);
            red.drawnAt.put(me.account, now());
            heldBy(me.uid).add(h);
            stock(red.guildId, red.pkg, true).given.add(h.serial);
            resp.level = red.pkg.gameId;
            resp.description = h.serial;
        }
        resp.header = status(code);
        BackendServer.log("uid %d draws red gift package %d -> %d", me.uid, redId, code);
        return resp;
    }

    /**
     * cmd 120. SendRedPackageReq: package, count, message = the chat's account. A manager who may
     * give packages sends that many of the guild's serials as a red gift package; the red gift
     * message (extended type 2) reaches the chat, and the sender's own feed under that chat.
     */
    private int sendRed(BackendState.Account me, int pkgId, int count, String chat) {
        HomeShortcutBackend.Guild g = keeper.guilds.get(me.guildId);
        Stock s = g == null ? null : stock(g.id, pkgs.get(pkgId), false);
        int code = BackendState.OK;
        if (g == null || !state.guildMembers.may(g, me, GuildPermission.PERMISSION_GIVE_GUILD_GIFT_PACKAGE)) {
            code = ERR_NO_PERMISSION;
        } else if (s == null) {
            code = ERR_NO_SUCH_PACKAGE;
        } else if (count <= 0 || count > s.left.size()) {
            code = ERR_BAD_COUNT;
        } else if (state.findAccount(chat) == null && state.groups.group(chat) == null) {
            code = ERR_NO_SUCH_CHAT;
        } else {
            RedPackage red = new RedPackage(nextRedId++, g.id, s.pkg, me.account, count);
            for (int i = 0; i < count; i++) {
                red.left.add(s.left.remove(0));
            }
            reds.put(red.id, red);
            RedPackageMessage m = RedPackageMessage.create(ExtendedMessage.RED_GIFT_PACKAGE_MESSAGE, me.account,
                    me.nickname + "的红包", s.pkg.id, red.id, s.pkg.name);
            String content = new GsonBuilder().registerTypeAdapter(ExtendedMessage.class, new ExtendedMessageTypeAdapter())
                    .create().toJson(m, ExtendedMessage.class);
            state.chat.sendAs(me.account, chat, TYPE_EXTENDED, content, null);
            state.chat.sendToSender(me, chat, TYPE_EXTENDED, content);
        }
        BackendServer.log("uid %d sends %d of package %d to %s -> %d", me.uid, count, pkgId, chat, code);
        return code;
    }

    /** Message type of an extended message (name cards, red gift packages) in a chat. */
    static final int TYPE_EXTENDED = 5;

    /**
     * cmd 121. Answer RedPackageDetailResp: the red gift package as I see it: my serial once I
     * drew it (status 2), expired after the exchange window (7), else open (1).
     */
    private BackendState.Reply redDetail(BackendState.Account me, RedPackageDetailReq req) {
        RedPackageDetailResp resp = new RedPackageDetailResp();
        RedPackage red = reds.get(req.redGiftPackageId);
        if (red == null || red.pkg.id != req.giftPackageId) {
            resp.header = status(ERR_NO_SUCH_PACKAGE);
            return reply(resp);
        }
        resp.header = status(BackendState.OK);
        resp.giftPackageId = red.pkg.id;
        resp.redGiftPackageId = red.id;
        resp.leftNumber = red.left.size();
        resp.totalNumber = red.total;
        resp.senderAccount = red.sender;
        resp.gameId = red.pkg.gameId;
        resp.giftPackageName = red.pkg.name;
        resp.giftPackageIntro = red.pkg.intro;
        resp.exchangeBegin = red.pkg.exchangeBegin;
        resp.exchangeEnd = red.pkg.exchangeEnd;
        Held mine = red.drawn.get(me.account);
        resp.serialCode = mine == null ? "" : mine.serial;
        resp.status = mine != null ? RED_DRAWN : red.pkg.exchangeEnd < now() ? RED_EXPIRED : RED_OPEN;
        return reply(resp);
    }

    /** cmd 122. Answer RedPackageFetchDetailResp: who drew the red gift package, when. */
    private BackendState.Reply redFetchDetail(RedPackageFetchDetailReq req) {
        RedPackageFetchDetailResp resp = new RedPackageFetchDetailResp();
        RedPackage red = reds.get(req.redGiftPackageId);
        if (red == null || red.pkg.id != req.giftPackageId) {
            resp.header = status(ERR_NO_SUCH_PACKAGE);
            return reply(resp);
        }
        resp.header = status(BackendState.OK);
        resp.giftPackageId = red.pkg.id;
        resp.redGiftPackageId = red.id;
        resp.leftNumber = red.left.size();
        resp.totalNumber = red.total;
        List<RedGiftPackageFetchedUserInfoProto> users = new ArrayList<RedGiftPackageFetchedUserInfoProto>();
        for (Map.Entry<String, Integer> e : red.drawnAt.entrySet()) {
            RedGiftPackageFetchedUserInfoProto u = new RedGiftPackageFetchedUserInfoProto();
            u.account = e.getKey();
            u.fetchTime = e.getValue();
            users.add(u);
        }
        resp.userInfos = users.toArray(new RedGiftPackageFetchedUserInfoProto[0]);
        return reply(resp);
    }

    /**
     * cmd 123. LotPackageReq: package. Once none are left to fetch, a member lots one of the
     * serials others got that nobody reported copied. Answer LotGiftPackageResp: game, serial,
     * package.
     */
    private BackendState.Reply lot(BackendState.Account me, LotPackageReq req) {
        LotGiftPackageResp resp = new LotGiftPackageResp();
        Pkg p = pkgs.get(req.giftPackageId);
        Stock s = p == null ? null : stock(me.guildId, p, false);
        List<String> lottable = s == null ? new ArrayList<String>() : lottable(me, s);
        int code = BackendState.OK;
        if (s == null) {
            code = ERR_NO_SUCH_PACKAGE;
        } else if (!s.left.isEmpty()) {
            code = ERR_BAD_COUNT;
        } else if (lottable.isEmpty()) {
            code = ERR_NO_SERIAL_LEFT;
        } else {
            Held h = new Held(p, lottable.get(0));
            heldBy(me.uid).add(h);
            resp.gameId = p.gameId;
            resp.serialCode = h.serial;
            resp.giftPackageId = p.id;
        }
        resp.header = status(code);
        BackendServer.log("uid %d lots package %d -> %d", me.uid, req.giftPackageId, code);
        return reply(resp);
    }

    /**
     * cmd 124. MyAppliablePackagesReq: game ids. Answer MyGuildAppliablePackagesResp: the
     * platform's packages of those games that still have serials, with whether my guild applied.
     */
    private BackendState.Reply appliable(BackendState.Account me, MyAppliablePackagesReq req) {
        MyGuildAppliablePackagesResp resp = new MyGuildAppliablePackagesResp();
        resp.header = status(BackendState.OK);
        List<GuildGiftPackageProto> items = new ArrayList<GuildGiftPackageProto>();
        for (Pkg p : pkgs.values()) {
            for (int gameId : req.gameIds) {
                if (p.gameId == gameId && !p.serials.isEmpty()) {
                    items.add(guildPackage(me, p, null));
                }
            }
        }
        resp.items = items.toArray(new GuildGiftPackageProto[0]);
        return reply(resp);
    }

    /**
     * cmd 125. SendApplyReq: package. A manager who may apply applies for a package with serials
     * left, once while it waits. Answer SendGuildApplyResp: the application.
     */
    private BackendState.Reply apply(BackendState.Account me, SendApplyReq req) {
        SendGuildApplyResp resp = new SendGuildApplyResp();
        HomeShortcutBackend.Guild g = keeper.guilds.get(me.guildId);
        Pkg p = pkgs.get(req.giftPackageId);
        int code = BackendState.OK;
        if (g == null || !state.guildMembers.may(g, me, GuildPermission.PERMISSION_APPLY_GUILD_GIFT_PACKAGE)) {
            code = ERR_NO_PERMISSION;
        } else if (p == null || p.serials.isEmpty()) {
            code = ERR_NO_SUCH_PACKAGE;
        } else if (waitingApply(g.id, p) != null) {
            code = ERR_ALREADY_APPLIED;
        } else {
            Apply a = new Apply(nextApplyId++, g.id, p);
            applies.put(a.id, a);
            resp.applyId = a.id;
        }
        resp.header = status(code);
        BackendServer.log("uid %d applies for package %d -> %d", me.uid, req.giftPackageId, code);
        return reply(resp);
    }

    /** cmd 126. Answer GiftPackageDetailResp: the package as my guild and I see it. */
    private BackendState.Reply detail(BackendState.Account me, PackageDetailReq req) {
        GiftPackageDetailResp resp = new GiftPackageDetailResp();
        Pkg p = pkgs.get(req.giftPackageId);
        if (p == null) {
            resp.header = status(ERR_NO_SUCH_PACKAGE);
            return reply(resp);
        }
        GuildGiftPackageProto o = guildPackage(me, p, stock(me.guildId, p, false));
        resp.header = status(BackendState.OK);
        resp.giftPackageId = o.giftPackageId;
        resp.gameId = o.gameId;
        resp.name = o.name;
        resp.intro = o.intro;
        resp.iconUrl = o.iconUrl;
        resp.remainNumber = o.remainNumber;
        resp.recycleCount = o.recycleCount;
        resp.exchangeBegin = o.exchangeBegin;
        resp.exchangeEnd = o.exchangeEnd;
        resp.myStatus = o.myStatus;
        resp.guildStatus = o.guildStatus;
        return reply(resp);
    }

    /** cmd 127. Answer ApplyHistoryResp: my guild's applications, the approved after the others. */
    private BackendState.Reply applyHistory(BackendState.Account me) {
        ApplyHistoryResp resp = new ApplyHistoryResp();
        resp.header = status(BackendState.OK);
        List<GiftPackageApplyProto> first = new ArrayList<GiftPackageApplyProto>();
        List<GiftPackageApplyProto> approved = new ArrayList<GiftPackageApplyProto>();
        for (Apply a : applies.values()) {
            if (a.guildId == me.guildId) {
                GiftPackageApplyProto o = new GiftPackageApplyProto();
                o.applyId = a.id;
                o.gameId = a.pkg.gameId;
                o.name = a.pkg.name;
                o.status = a.status;
                (a.status == APPLY_NOT_RECEIVED ? approved : first).add(0, o);
            }
        }
        first.addAll(approved);
        resp.items = first.toArray(new GiftPackageApplyProto[0]);
        return reply(resp);
    }

    /** cmd 136. IdRequest: version = the application. Answer ContentItem: payload, game name, snapshot. */
    private BackendState.Reply applyDetail(BackendState.Account me, IdRequest req) {
        ContentItem resp = new ContentItem();
        Apply a = applies.get(req.version);
        if (a == null || a.guildId != me.guildId) {
            resp.header = status(ERR_NO_SUCH_PACKAGE);
            return reply(resp);
        }
        resp.header = status(BackendState.OK);
        PayloadBody b = new PayloadBody();
        b.applyId = a.id;
        b.giftPackageId = a.pkg.id;
        b.gameId = a.pkg.gameId;
        b.name = a.pkg.name;
        b.intro = a.pkg.intro;
        b.status = a.status;
        b.applyTime = a.time;
        b.exchangeBegin = a.pkg.exchangeBegin;
        b.exchangeEnd = a.pkg.exchangeEnd;
        resp.payload = b;
        String game = keeper.games.get(a.pkg.gameId);
        resp.name = game == null ? "" : game;
        resp.url = "";
        return reply(resp);
    }

    /** cmd 129. Answer GuildDepotPackageListResp: my guild's packages with serials left. */
    private BackendState.Reply depot(BackendState.Account me) {
        GuildDepotPackageListResp resp = new GuildDepotPackageListResp();
        resp.header = status(BackendState.OK);
        List<GuildDepotGiftPackageProto> items = new ArrayList<GuildDepotGiftPackageProto>();
        for (Stock s : stocksOf(me.guildId)) {
            if (!s.left.isEmpty()) {
                GuildDepotGiftPackageProto o = new GuildDepotGiftPackageProto();
                o.giftPackageId = s.pkg.id;
                o.name = s.pkg.name;
                o.intro = s.pkg.intro;
                o.iconUrl = "";
                o.exchangeBegin = s.pkg.exchangeBegin;
                o.exchangeEnd = s.pkg.exchangeEnd;
                o.leftCount = s.left.size();
                o.applyPassTime = s.approvedAt;
                o.isExceed = s.pkg.exchangeEnd < now();
                items.add(o);
            }
        }
        resp.items = items.toArray(new GuildDepotGiftPackageProto[0]);
        return reply(resp);
    }

    /** cmd 133. ReportLottedSerialReq: a serial I hold was copied; nobody lots it after that. */
    private BackendState.Reply report(BackendState.Account me, ReportLottedSerialReq req) {
        ReportLottedSerialResp resp = new ReportLottedSerialResp();
        int code = ERR_NO_SUCH_PACKAGE;
        for (Held h : heldBy(me.uid)) {
            if (h.pkg.id == req.giftPackageId && h.serial.equals(req.serialCode)) {
                code = BackendState.OK;
                if (!copied.contains(h.serial)) {
                    copied.add(h.serial);
                }
            }
        }
        resp.header = status(code);
        BackendServer.log("uid %d copied %s -> %d", me.uid, req.serialCode, code);
        return reply(resp);
    }

    /** cmd 171. PackagePriceReq: package. Answer GiftPackagePriceResp: the price in red diamonds. */
    private BackendState.Reply price(PackagePriceReq req) {
        GiftPackagePriceResp resp = new GiftPackagePriceResp();
        Pkg p = pkgs.get(req.giftId);
        int code = p == null ? ERR_NO_SUCH_PACKAGE : BackendState.OK;
        resp.header = status(code);
        if (p != null) {
            resp.price = p.price;
            resp.originalPrice = p.price;
        }
        return reply(resp);
    }

    /**
     * cmd 172. SearchRequest5: start = package, count = the red diamonds the user agreed to. A
     * member who has none of the package's serials yet gets one of his guild's, paying its price
     * from his red diamonds. Answer ItemInfo4: flags = red diamonds left, priority = the game,
     * label = the serial.
     */
    private BackendState.Reply fetch(BackendState.Account me, SearchRequest5 req) {
        ItemInfo4 resp = new ItemInfo4();
        Pkg p = pkgs.get(req.start);
        Stock s = p == null ? null : stock(me.guildId, p, false);
        int code = BackendState.OK;
        if (s == null) {
            code = ERR_NO_SUCH_PACKAGE;
        } else if (holds(me, p)) {
            code = ERR_ALREADY_FETCHED;
        } else if (s.left.isEmpty()) {
            code = ERR_NO_SERIAL_LEFT;
        } else if (req.count < p.price || diamondsOf(me.uid) < p.price) {
            code = ERR_NOT_ENOUGH_DIAMONDS;
        } else {
            diamonds.put(me.uid, diamondsOf(me.uid) - p.price);
            Held h = new Held(p, s.left.remove(0));
            heldBy(me.uid).add(h);
            s.given.add(h.serial);
            resp.flags = diamondsOf(me.uid);
            resp.priority = p.gameId;
            resp.label = h.serial;
        }
        resp.header = status(code);
        BackendServer.log("uid %d fetches package %d for %d diamonds -> %d", me.uid, req.start, req.count, code);
        return reply(resp);
    }

    /** cmd 400. Answer AccountListResponse: account = status, items = my vouchers. */
    private BackendState.Reply myVouchers(BackendState.Account me) {
        AccountListResponse resp = new AccountListResponse();
        resp.account = status(BackendState.OK);
        List<AccountProfile> mine = vouchers.get(me.uid);
        resp.items = mine == null ? new AccountProfile[0] : mine.toArray(new AccountProfile[0]);
        return reply(resp);
    }

    private Apply waitingApply(int guildId, Pkg p) {
        for (Apply a : applies.values()) {
            if (a.guildId == guildId && a.pkg == p && a.status == APPLY_WAITING) {
                return a;
            }
        }
        return null;
    }

    private Stock stock(int guildId, Pkg p, boolean create) {
        Map<Integer, Stock> byPkg = stocks.get(guildId);
        if (byPkg == null && create) {
            byPkg = new LinkedHashMap<Integer, Stock>();
            stocks.put(guildId, byPkg);
        }
        Stock s = byPkg == null || p == null ? null : byPkg.get(p.id);
        if (s == null && create) {
            s = new Stock(p);
            byPkg.put(p.id, s);
        }
        return s;
    }

    private List<Stock> stocksOf(int guildId) {
        Map<Integer, Stock> byPkg = stocks.get(guildId);
        return byPkg == null ? new ArrayList<Stock>() : new ArrayList<Stock>(byPkg.values());
    }

    /** The given serials of the stock that the account may lot: not copied, not its own. */
    private List<String> lottable(BackendState.Account me, Stock s) {
        List<String> mine = serialsOf(me);
        List<String> out = new ArrayList<String>();
        for (String serial : s.given) {
            if (!copied.contains(serial) && !mine.contains(serial)) {
                out.add(serial);
            }
        }
        return out;
    }

    private boolean holds(BackendState.Account me, Pkg p) {
        for (Held h : heldBy(me.uid)) {
            if (h.pkg == p) {
                return true;
            }
        }
        return false;
    }

    private List<Held> heldBy(int uid) {
        List<Held> list = held.get(uid);
        if (list == null) {
            list = new ArrayList<Held>();
            held.put(uid, list);
        }
        return list;
    }

    private int diamondsOf(int uid) {
        Integer n = diamonds.get(uid);
        return n == null ? 0 : n;
    }

    private static unnamed.StatusReport status(int code) {
        return BackendState.status(code, message(code));
    }

    private static String message(int code) {
        switch (code) {
            case BackendState.OK:
                return "";
            case ERR_NO_SUCH_PACKAGE:
                return "礼包不存在";
            case ERR_NO_SERIAL_LEFT:
                return "礼包已被领完";
            case ERR_ALREADY_FETCHED:
                return "你已领取过该礼包";
            case ERR_NOT_ENOUGH_DIAMONDS:
                return "红钻不足";
            case ERR_ALREADY_APPLIED:
                return "该礼包已在申请中";
            case ERR_NO_PERMISSION:
                return "没有权限";
            case ERR_RED_ALREADY_DRAWN:
                return "你已经抢过这个红包了";
            case ERR_RED_EMPTY:
                return "红包已被抢光";
            case ERR_NOT_IN_GUILD:
                return "只有本公会成员才能领取";
            case ERR_NO_SUCH_CHAT:
                return "会话不存在";
            default:
                return "礼包数量不对";
        }
    }

    private static BackendState.Reply reply(com.google.protobuf.nano.MessageNano resp) {
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
