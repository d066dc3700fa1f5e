/*
 * Stand-in for the app's backend server, which can't be had: the guilds and games behind home's
 * title-bar shortcuts (guild star level, the games guilds play, the user's guild sync).
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdminSyncPb;
import unnamed.CacheEntryInfo;
import unnamed.CheckInInfo;
import unnamed.GameInfoProto;
import unnamed.GetGameListResp;
import unnamed.Group;
import unnamed.GuildDetailBundle;
import unnamed.GuildNotice;
import unnamed.GuildScoreItem;
import unnamed.GuildStarLevelResponse;
import unnamed.NamedGroup;
import unnamed.NumbersInfo;
import unnamed.Owner;
import unnamed.ResponseBatch;
import unnamed.StarLevelRequest;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * Stand-in for the app's backend server, which can't be had: guilds (name, manifesto, members and
 * their roles, the games the guild plays, its popularity and activity scores), a game list and
 * who owns which interest groups. Answers the guild star level (cmd 350), the games that guilds
 * play (cmd 491), how many interest groups an account may still create (cmd 370) and, in the guild
 * sync (cmd 32, type 10), the user's guild: its general info, latest notice and member count (sync
 * cmd 24), its chairman (sync cmd 25) and today's check-ins (sync cmd 26). Shares the lock of
 * {@link BackendState}.
 */
public class HomeShortcutBackend {

    /** Guild roles as the client reads them (GuildService.getMyGuildRole). */
    public static final int ROLE_CHAIRMAN = 1;
    public static final int ROLE_MEMBER = 3;
    /** Score types of the star level: popularity and activity. */
    public static final int SCORE_POPULAR = 0;
    public static final int SCORE_ACTIVITY = 1;
    /** Points a score type may gain in one day; more are not counted. */
    static final int DAILY_LIMIT = 100;
    /** Total points (both types) per star level above 1. */
    static final int POINTS_PER_LEVEL = 150;
    static final int MAX_LEVEL = 7;
    /** Answer code of a guild request that can't be done (the client's "guild operation failed"). */
    static final int ERR_GUILD_FAILED = -500;
    static final int SYNC_TYPE_GUILD = 10;
    static final int SYNC_CMD_GUILD_INFO = 24;
    static final int SYNC_CMD_GUILD_ADMIN = 25;
    static final int SYNC_CMD_GUILD_CHECKIN = 26;
    /** Members in the check-in top list. */
    static final int CHECKIN_TOP = 10;

    /** One score line of a guild. */
    static final class Score {
        int yesterday;
        int today;
        int total;
    }

    /** One guild. */
    public static final class Guild {
        public final int id;
        public final int displayId;
        public String name;
        public String manifesto = "";
        /** The brief and name prefix given at creation (cmd 39). */
        public String desc = "";
        public String prefix = "";
        /** Joining needs the chairman's approval; applications wait here: uid to message (cmd 48). */
        public boolean needVerify;
        public final Map<Integer, String> applications = new LinkedHashMap<Integer, String>();
        final long createTime = System.currentTimeMillis() / 1000;
        final Map<Integer, Integer> roles = new LinkedHashMap<Integer, Integer>();
        final Set<Integer> games = new LinkedHashSet<Integer>();
        final Score[] scores = {new Score(), new Score()};
        /** The latest notice (null: none yet); members' check-in streaks (uid to days) and who checked in today. */
        GuildNotice notice;
        final Map<Integer, Integer> checkinDays = new LinkedHashMap<Integer, Integer>();
        final Set<Integer> checkedInToday = new LinkedHashSet<Integer>();

        Guild(int id, int displayId) {
            this.id = id;
            this.displayId = displayId;
        }
    }

    private final BackendState state;
    final Map<Integer, Guild> guilds = new LinkedHashMap<Integer, Guild>();
    final Map<Integer, String> games = new LinkedHashMap<Integer, String>();
    private int nextGuildId = 7001;
    private int nextGameId = 301;
    private int nextNoticeId = 1;

    HomeShortcutBackend(BackendState state) {
        this.state = state;
    }

    /** Adds a game to the game list and returns its id. */
    public int addGame(String name) {
        synchronized (state) {
            games.put(nextGameId, name);
            return nextGameId++;
        }
    }

    /**
     * A guild created by the account, who becomes its chairman; it plays the given games.
     */
    public Guild createGuild(BackendState.Account chairman, String name, String manifesto, int... gameIds) {
        synchronized (state) {
            Guild g = new Guild(nextGuildId, 100000 + nextGuildId);
            nextGuildId++;
            g.name = name;
            g.manifesto = manifesto;
            for (int gameId : gameIds) {
                g.games.add(gameId);
            }
            guilds.put(g.id, g);
            join(g, chairman, ROLE_CHAIRMAN);
            return g;
        }
    }

    /** The account joins the guild as a member. */
    public void join(Guild g, BackendState.Account member) {
        synchronized (state) {
            join(g, member, ROLE_MEMBER);
        }
    }

    void join(Guild g, BackendState.Account a, int role) {
        g.roles.put(a.uid, role);
        a.guildId = g.id;
        state.nextSyncKey(a, SYNC_TYPE_GUILD);
        BackendServer.log("uid %d joins guild %d (%s) as role %d", a.uid, g.id, g.name, role);
    }

    /**
     * A new day for the guild's scores: today's points become yesterday's; a member who didn't
     * check in today loses his streak.
     */
    public void newDay(Guild g) {
        synchronized (state) {
            for (Score s : g.scores) {
                s.yesterday = s.today;
                s.today = 0;
            }
            g.checkinDays.keySet().retainAll(g.checkedInToday);
            g.checkedInToday.clear();
        }
    }

    /**
     * The member checks in for today (once a day): his streak grows by a day. The guild's members
     * see it in their next guild sync.
     */
    public void checkIn(Guild g, BackendState.Account member) {
        synchronized (state) {
            if (g.roles.containsKey(member.uid) && g.checkedInToday.add(member.uid)) {
                Integer days = g.checkinDays.get(member.uid);
                g.checkinDays.put(member.uid, days == null ? 1 : days + 1);
                changed(g);
            }
        }
    }

    /**
     * A notice that the member publishes (type 1 to 3) becomes the guild's latest; the members see
     * it in their next guild sync.
     */
    public void publishNotice(Guild g, BackendState.Account author, int type, String title, String content) {
        synchronized (state) {
            GuildNotice n = new GuildNotice();
            n.noticeId = nextNoticeId++;
            n.noticeType = type;
            n.title = title;
            n.content = content;
            n.createTime = (int) (System.currentTimeMillis() / 1000);
            n.lastUpdateTime = n.createTime;
            n.creatorUid = author.uid;
            n.creatorNick = author.nickname;
            g.notice = n;
            changed(g);
        }
    }

    /** Moves each member's guild sync key on and tells his connections (every guild part calls it). */
    void changed(Guild g) {
        for (Integer uid : g.roles.keySet()) {
            state.nextSyncKey(state.accountOf(uid), SYNC_TYPE_GUILD);
            state.notifySync(uid, SYNC_TYPE_GUILD);
        }
    }

    /**
     * What members do earns the guild points of a type (popularity: visits and followers;
     * activity: check-ins and chat); at most DAILY_LIMIT a day count.
     */
    public void earn(Guild g, int type, int points) {
        synchronized (state) {
            Score s = g.scores[type];
            int counted = Math.max(0, Math.min(points, DAILY_LIMIT - s.today));
            s.today += counted;
            s.total += counted;
        }
    }

    /** An interest group that the account created (kept by {@link InterestGroupBackend}). */
    public void addInterestGroup(BackendState.Account owner, String name) {
        state.interestGroups.createGroup(owner, name, 0, "", "");
    }

    /** The star level that the guild's total points give: 1 to MAX_LEVEL. */
    static int starLevel(Guild g) {
        int total = g.scores[SCORE_POPULAR].total + g.scores[SCORE_ACTIVITY].total;
        return Math.min(MAX_LEVEL, 1 + total / POINTS_PER_LEVEL);
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        switch (cmd) {
            case 350:
                return starLevel(StarLevelRequest.parseFrom(body));
            case 491:
                return guildGames();
            case 370:
                return interestGroupCapacity(session);
            default:
                return null;
        }
    }

    /**
     * cmd 350. StarLevelRequest: guildId. Answer GuildStarLevelResponse: the level, and one score
     * item per type (yesterday, today, total, today's limit).
     */
    private BackendState.Reply starLevel(StarLevelRequest req) {
        GuildStarLevelResponse resp = new GuildStarLevelResponse();
        synchronized (state) {
            Guild g = guilds.get(req.guildId);
            if (g == null) {
                resp.baseResp = BackendState.status(ERR_GUILD_FAILED, "guild does not exist");
            } else {
                resp.baseResp = BackendState.status(BackendState.OK, "");
                resp.starLevel = starLevel(g);
                resp.scores = new GuildScoreItem[]{score(g, SCORE_POPULAR, "人气"), score(g, SCORE_ACTIVITY, "活跃")};
            }
        }
        BackendServer.log("guild %d star level -> %d", req.guildId, resp.starLevel);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private static GuildScoreItem score(Guild g, int type, String name) {
        Score s = g.scores[type];
        GuildScoreItem item = new GuildScoreItem();
        item.type = type;
        item.name = name;
        item.yesterdayScore = s.yesterday;
        item.todayScore = s.today;
        item.totalScore = s.total;
        item.todayLimit = DAILY_LIMIT;
        return item;
    }

    /**
     * cmd 491. Answer GetGameListResp: the games that guilds play, each with the number of guilds
     * playing it, most played first.
     */
    private BackendState.Reply guildGames() {
        GetGameListResp resp = new GetGameListResp();
        resp.header = BackendState.status(BackendState.OK, "");
        List<GameInfoProto> played = new ArrayList<GameInfoProto>();
        synchronized (state) {
            for (Map.Entry<Integer, String> game : games.entrySet()) {
                int count = 0;
                for (Guild g : guilds.values()) {
                    if (g.games.contains(game.getKey())) {
                        count++;
                    }
                }
                if (count > 0) {
                    GameInfoProto info = new GameInfoProto();
                    info.gameId = game.getKey();
                    info.gameName = game.getValue();
                    info.enterGuildCount = count;
                    played.add(info);
                }
            }
        }
        Collections.sort(played, new Comparator<GameInfoProto>() {
            @Override
            public int compare(GameInfoProto a, GameInfoProto b) {
                return b.enterGuildCount - a.enterGuildCount;
            }
        });
        resp.games = played.toArray(new GameInfoProto[0]);
        BackendServer.log("games played by guilds -> %d", resp.games.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 370: answered from the interest groups that {@link InterestGroupBackend} holds. */
    private BackendState.Reply interestGroupCapacity(BackendState.Session session) {
        return state.interestGroups.capacity(session);
    }

    /**
     * The guild sync (type 10) of an account that is behind: the general info of its guild and its
     * role there, the latest notice and the member count (sync cmd 24); the chairman (sync cmd
     * 25); today's check-in count, the account's streak and the top streaks (sync cmd 26).
     */
    void addGuildSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        Guild g = guilds.get(a.guildId);
        if (req.syncType != SYNC_TYPE_GUILD || g == null || req.syncKey >= resp.currentKey) {
            return;
        }
        GuildDetailBundle bundle = new GuildDetailBundle();
        bundle.generalInfo = new CacheEntryInfo();
        bundle.generalInfo.type = g.id;
        bundle.generalInfo.subtype = g.displayId;
        bundle.generalInfo.name = g.name;
        bundle.generalInfo.summary = g.manifesto;
        bundle.generalInfo.label = g.desc;
        bundle.generalInfo.title = g.prefix;
        bundle.generalInfo.enabled = g.needVerify;
        bundle.generalInfo.count = (int) g.createTime;
        bundle.generalInfo.flags = g.roles.get(a.uid);
        bundle.extraInfo = new NamedGroup();
        bundle.extraInfo.details = g.notice;
        bundle.numbersInfo = new NumbersInfo();
        bundle.numbersInfo.memberCount = g.roles.size();
        List<SyncItem> items = new ArrayList<SyncItem>();
        items.add(syncItem(SYNC_CMD_GUILD_INFO, bundle));
        for (Map.Entry<Integer, Integer> member : g.roles.entrySet()) {
            if (member.getValue() == ROLE_CHAIRMAN) {
                items.add(syncItem(SYNC_CMD_GUILD_ADMIN, adminOf(g, state.accountOf(member.getKey()), ROLE_CHAIRMAN)));
            }
        }
        items.add(syncItem(SYNC_CMD_GUILD_CHECKIN, checkIns(g, a)));
        resp.items = items.toArray(new SyncItem[0]);
    }

    private CheckInInfo checkIns(Guild g, BackendState.Account a) {
        CheckInInfo info = new CheckInInfo();
        info.checkInCount = g.checkedInToday.size();
        info.myCheckinDays = g.checkedInToday.contains(a.uid) ? g.checkinDays.get(a.uid) : 0;
        List<Map.Entry<Integer, Integer>> streaks = new ArrayList<Map.Entry<Integer, Integer>>(g.checkinDays.entrySet());
        Collections.sort(streaks, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> x, Map.Entry<Integer, Integer> y) {
                return y.getValue() - x.getValue();
            }
        });
        List<Group> top = new ArrayList<Group>();
        for (Map.Entry<Integer, Integer> streak : streaks.subList(0, Math.min(CHECKIN_TOP, streaks.size()))) {
            BackendState.Account member = state.accountOf(streak.getKey());
            Group line = new Group();
            line.uid = member.uid;
            line.name = member.nickname;
            line.account = member.account;
            line.days = streak.getValue();
            top.add(line);
        }
        info.checkinList = top.toArray(new Group[0]);
        return info;
    }

    /** A sync item of the cmd holding the message (the circle and recruit parts use it too). */
    static SyncItem syncItem(int cmd, MessageNano data) {
        SyncItem item = new SyncItem();
        item.cmd = cmd;
        item.data = MessageNano.toByteArray(data);
        return item;
    }

    /** The guild's latest notice becomes n (null: none); the members see it in their next guild sync. */
    void setNotice(Guild g, GuildNotice n) {
        synchronized (state) {
            g.notice = n;
            changed(g);
        }
    }

    /** The admin sync item (sync cmd 25) of the guild's member with his role in it. */
    static AdminSyncPb adminOf(Guild g, BackendState.Account a, int role) {
        AdminSyncPb admin = new AdminSyncPb();
        admin.uid = a.uid;
        admin.account = a.account;
        admin.admin = new Owner();
        admin.admin.guildId = g.id;
        admin.admin.uid = a.uid;
        admin.admin.name = a.nickname;
        admin.admin.account = a.account;
        admin.admin.accountAlias = a.account;
        admin.admin.role = role;
        return admin;
    }
}
