/*
 * Stand-in for the app's backend server, which can't be had: the guild's daily check-in and its
 * notices, on the guilds that HomeShortcutBackend keeps.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CheckInInfo;
import unnamed.CheckInRequest;
import unnamed.CheckInResponse;
import unnamed.DetailResponse;
import unnamed.Group;
import unnamed.GrowInfoResponse;
import unnamed.GuildNotice;
import unnamed.ItemListResponse2;
import unnamed.NoticeListRequest;
import unnamed.NoticeListResponse;
import unnamed.PairRequest;
import unnamed.PublishNoticeResponse;
import unnamed.RangeRequest3;
import unnamed.ResponseBatch;
import unnamed.SuppleCheckInResponse;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * The guild's daily check-in (cmd 81; the day's check-in list, cmd 82; the paid supplement of a
 * missed day, cmd 462, which the payment stand-in answers unpaid) and its notices (publish 100,
 * the paged list 92, delete 102). A member who missed yesterday after a streak may buy that day
 * back once he checked in today: the guild sync (cmd 26) then carries the offer. The account's
 * grow info (sync cmd 18 in the mission sync) tells the client its red diamonds: none were paid
 * for. Shares the lock of {@link BackendState}.
 */
public class GuildNoticeBackend {

    /** Red diamonds that buying back one missed day costs. */
    static final int SUPPLEMENT_PRICE = 20;
    static final int ROLE_ADMIN = 2;
    static final int SYNC_CMD_GROW_INFO = 18;
    /** Members in the day's check-in list (cmd 82). */
    static final int CHECKIN_LIST_MAX = 50;

    private final BackendState state;
    private final HomeShortcutBackend keeper;
    /** Per guild: uid to the streak he broke by missing yesterday. */
    private final Map<Integer, Map<Integer, Integer>> broken = new HashMap<Integer, Map<Integer, Integer>>();
    /** Per guild: its notices, newest first. */
    private final Map<Integer, List<GuildNotice>> notices = new HashMap<Integer, List<GuildNotice>>();

    GuildNoticeBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    /**
     * A new day for the guild's check-ins: a member with a streak who didn't check in today broke
     * it and may buy today back tomorrow (an offer of the day before lapses).
     */
    public void newDay(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            Map<Integer, Integer> missed = broken(g);
            missed.clear();
            for (Map.Entry<Integer, Integer> streak : g.checkinDays.entrySet()) {
                if (!g.checkedInToday.contains(streak.getKey())) {
                    missed.put(streak.getKey(), streak.getValue());
                }
            }
            keeper.newDay(g);
        }
    }

    /** The member publishes a notice (type 1 to 3); it heads the guild's notices. */
    public GuildNotice publish(HomeShortcutBackend.Guild g, BackendState.Account author, int type, String title,
            String content) {
        synchronized (state) {
            keeper.publishNotice(g, author, type, title, content);
            return noticesOf(g).get(0);
        }
    }

    /** The guild's notices, newest first. */
    public List<GuildNotice> notices(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            return new ArrayList<GuildNotice>(noticesOf(g));
        }
    }

    private Map<Integer, Integer> broken(HomeShortcutBackend.Guild g) {
        Map<Integer, Integer> missed = broken.get(g.id);
        if (missed == null) {
            missed = new HashMap<Integer, Integer>();
            broken.put(g.id, missed);
        }
        return missed;
    }

    /** The guild's notices; the keeper's latest joins them if it was published there. */
    private List<GuildNotice> noticesOf(HomeShortcutBackend.Guild g) {
        List<GuildNotice> list = notices.get(g.id);
        if (list == null) {
            list = new ArrayList<GuildNotice>();
            notices.put(g.id, list);
        }
        if (g.notice != null && !list.contains(g.notice)) {
            list.add(0, g.notice);
        }
        return list;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account a = state.accountOf(session);
            HomeShortcutBackend.Guild g = a == null ? null : keeper.guilds.get(a.guildId);
            switch (cmd) {
                case 81:
                    return checkIn(a, g, CheckInRequest.parseFrom(body));
                case 82:
                    return checkInList(g);
                case 462:
                    return supplement(a);
                case 92:
                    return noticeList(g, NoticeListRequest.parseFrom(body));
                case 100:
                    return publish(a, g, PairRequest.parseFrom(body));
                case 102:
                    return delete(a, g, RangeRequest3.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    private static boolean isMember(BackendState.Account a, HomeShortcutBackend.Guild g, int guildId) {
        return g != null && g.id == guildId && g.roles.containsKey(a.uid);
    }

    private static boolean isAdmin(BackendState.Account a, HomeShortcutBackend.Guild g, int guildId) {
        return isMember(a, g, guildId) && g.roles.get(a.uid) <= ROLE_ADMIN;
    }

    /**
     * cmd 81. CheckInRequest: guildId. Once a day: a second check-in is refused. Answer
     * CheckInResponse: the streak, and the offer to buy back yesterday if it broke a streak.
     */
    private BackendState.Reply checkIn(BackendState.Account a, HomeShortcutBackend.Guild g, CheckInRequest req) {
        CheckInResponse resp = new CheckInResponse();
        if (!isMember(a, g, req.guildId)) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "不是该公会成员");
        } else if (g.checkedInToday.contains(a.uid)) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "今天已经签到过了");
        } else {
            keeper.checkIn(g, a);
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.checkinDays = g.checkinDays.get(a.uid);
            int[] offer = offer(g, a);
            resp.supplementCheckInDays = offer[0];
            resp.supplementCheckInPrice = offer[1];
            resp.supplementedCheckInDays = offer[2];
        }
        BackendServer.log("guild %d check-in of uid %d -> %d, %d days", req.guildId, a == null ? 0 : a.uid,
                resp.baseResp.code, resp.checkinDays);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The member's offer to buy back yesterday: {days, their price, the streak after}; none
     * unless he broke a streak yesterday and checked in today.
     */
    private int[] offer(HomeShortcutBackend.Guild g, BackendState.Account a) {
        Integer lost = broken(g).get(a.uid);
        if (lost == null || !g.checkedInToday.contains(a.uid)) {
            return new int[3];
        }
        return new int[]{1, SUPPLEMENT_PRICE, lost + 1 + g.checkinDays.get(a.uid)};
    }

    /** cmd 82. Answer ItemListResponse2: who checked in today, longest streak first. */
    private BackendState.Reply checkInList(HomeShortcutBackend.Guild g) {
        ItemListResponse2 resp = new ItemListResponse2();
        List<Group> items = new ArrayList<Group>();
        if (g == null) {
            resp.header = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "没有加入公会");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            for (Integer uid : g.checkedInToday) {
                BackendState.Account member = state.accountOf(uid);
                Group line = new Group();
                line.uid = uid;
                line.name = member.nickname;
                line.account = member.account;
                line.days = g.checkinDays.get(uid);
                items.add(line);
            }
            Collections.sort(items, new Comparator<Group>() {
                @Override
                public int compare(Group x, Group y) {
                    return y.days - x.days;
                }
            });
        }
        resp.total = items.size();
        resp.items = items.subList(0, Math.min(CHECKIN_LIST_MAX, items.size())).toArray(new Group[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 462. SuppleCheckInRequest. The payment stand-in has no paid red diamonds: unpaid. */
    private BackendState.Reply supplement(BackendState.Account a) {
        SuppleCheckInResponse resp = new SuppleCheckInResponse();
        resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "红钻不足，补签未支付");
        BackendServer.log("supplement check-in of uid %d -> unpaid", a == null ? 0 : a.uid);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 92. NoticeListRequest: guildId, offset, count. Answer NoticeListResponse: that page, newest first. */
    private BackendState.Reply noticeList(HomeShortcutBackend.Guild g, NoticeListRequest req) {
        NoticeListResponse resp = new NoticeListResponse();
        resp.guildId = req.guildId;
        resp.offset = req.offset;
        if (g == null || g.id != req.guildId) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "没有加入该公会");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        List<GuildNotice> list = noticesOf(g);
        int from = Math.min(Math.max(0, req.offset), list.size());
        resp.notices = list.subList(from, Math.min(list.size(), from + Math.max(0, req.count))).toArray(new GuildNotice[0]);
        resp.baseResp = BackendState.status(BackendState.OK, "");
        BackendServer.log("guild %d notices from %d -> %d", g.id, from, resp.notices.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 100. PairRequest: offset = guildId, limit = type, key = title, value = content (admins only). */
    private BackendState.Reply publish(BackendState.Account a, HomeShortcutBackend.Guild g, PairRequest req) {
        PublishNoticeResponse resp = new PublishNoticeResponse();
        resp.guildId = req.offset;
        if (!isAdmin(a, g, req.offset)) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "没有发布公告的权限");
        } else if (req.key.trim().isEmpty() || req.value.trim().isEmpty()) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "公告标题和正文不能为空");
        } else {
            publish(g, a, req.limit, req.key, req.value);
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("guild %d notice %s -> %d", req.offset, req.key, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 102. RangeRequest3: start = guildId, end = noticeId (admins only). Answer DetailResponse:
     * status = guildId, code = noticeId, extra = the guild's latest notice after the deletion.
     */
    private BackendState.Reply delete(BackendState.Account a, HomeShortcutBackend.Guild g, RangeRequest3 req) {
        DetailResponse resp = new DetailResponse();
        resp.status = req.start;
        resp.code = req.end;
        GuildNotice gone = null;
        if (isAdmin(a, g, req.start)) {
            for (GuildNotice n : noticesOf(g)) {
                if (n.noticeId == req.end) {
                    gone = n;
                }
            }
        }
        if (gone == null) {
            resp.header = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "公告不存在或没有权限");
        } else {
            List<GuildNotice> list = noticesOf(g);
            list.remove(gone);
            if (g.notice == gone) {
                keeper.setNotice(g, list.isEmpty() ? null : list.get(0));
            }
            resp.extra = g.notice;
            resp.header = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("guild %d delete notice %d -> %d", req.start, req.end, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * Adds to a sync answer: in the guild sync the buy-back offer joins the check-in item (sync
     * cmd 26); in the mission sync the account's grow info (sync cmd 18) as MeBackend keeps it.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType == HomeShortcutBackend.SYNC_TYPE_GUILD && resp.items != null) {
            HomeShortcutBackend.Guild g = keeper.guilds.get(a.guildId);
            for (SyncItem item : resp.items) {
                if (item.cmd == HomeShortcutBackend.SYNC_CMD_GUILD_CHECKIN && g != null) {
                    try {
                        CheckInInfo info = CheckInInfo.parseFrom(item.data);
                        int[] offer = offer(g, a);
                        info.supplementCheckInDays = offer[0];
                        info.supplementCheckInPrice = offer[1];
                        info.supplementedCheckInDays = offer[2];
                        item.data = MessageNano.toByteArray(info);
                    } catch (InvalidProtocolBufferNanoException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        } else if (req.syncType == HomeBackend.SYNC_TYPE_MISSION && req.syncKey < resp.currentKey) {
            GrowInfoResponse grow = new GrowInfoResponse();
            grow.info = state.me.growthOf(a.uid);
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_GROW_INFO;
            item.data = MessageNano.toByteArray(grow);
            List<SyncItem> all = new ArrayList<SyncItem>();
            if (resp.items != null) {
                all.addAll(Arrays.asList(resp.items));
            }
            all.add(0, item);
            resp.items = all.toArray(new SyncItem[0]);
        }
    }
}
