/*
 * Stand-in for the app's backend server, which can't be had: temporary groups (create, add, kick,
 * rename, member list: cmds 75-78), official accounts (settings, unfollow, newest message, detail:
 * cmds 181, 183-185) and the sync items (sync type 2) that bring them to the client.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountConfigProto;
import unnamed.AccountProto;
import unnamed.AccountQueryResponse;
import unnamed.AddMemberReq;
import unnamed.AddMemberResp;
import unnamed.BookDetail;
import unnamed.ChangeGroupNameReq;
import unnamed.ChangeGroupNameResp;
import unnamed.GetDetailRequest;
import unnamed.GetDetailResponse;
import unnamed.GetGroupMemberListReq;
import unnamed.GetGroupMemberListResp;
import unnamed.GetNewestMessageRequest;
import unnamed.GetNewestMessageResponse;
import unnamed.GroupMemberData;
import unnamed.KickMemberReq;
import unnamed.KickMemberResp;
import unnamed.MenuNodeDto;
import unnamed.ResponseBatch;
import unnamed.ResultCode;
import unnamed.StatusReport;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.UnsubscribeRequest;
import unnamed.UnsubscribeResponse;
import unnamed.UpdateSettingsRequest;
import unnamed.UpdateSettingsResponse;

/**
 * Stand-in for the app's backend server, which can't be had: the temporary groups ("&lt;id&gt;@group",
 * their name, creator and members), made of friends that ContactBackend keeps. What changes reaches
 * the accounts concerned as sync items of sync type 2, the contact list: item cmd 9 (BookDetail,
 * read by TempGroupManager) for a temp group the account is in or has left. Each item raises the
 * account's key for type 2, and a logged-in connection of the account is told to sync (push cmd 4).
 */
public class GroupBackend {

    /** Sync type whose items carry friends and temp groups. */
    public static final int SYNC_CONTACTS = 2;
    static final int ITEM_TEMP_GROUP = 9;
    static final int ITEM_OFFICIAL_ACCOUNT = 20;
    /** An official account's message settings, as the client sends them. */
    static final int RECEIVE_QUIETLY = 1;
    static final int RECEIVE_AND_REMIND = 2;
    static final int ERR_NOT_FOLLOWING = -1201;
    static final int ERR_NO_OFFICIAL_MESSAGE = -1202;
    /** Members a temp group may hold, creator included. */
    static final int MEMBER_LIMIT = 50;
    static final int ERR_PARAM = -2;
    static final int ERR_NOT_FRIEND = -501;
    static final int ERR_NOT_MEMBER = -511;
    static final int ERR_NOT_CREATOR = -512;
    static final int ERR_GROUP_FULL = -513;

    /** One temp group. */
    public static final class TempGroup {
        public final String account;
        public String name = "";
        /** Set once a member gave the group a name. */
        public boolean named;
        public final String creator;
        public final int createTime;
        public final Set<String> members = new LinkedHashSet<String>();

        TempGroup(String account, String creator) {
            this.account = account;
            this.creator = creator;
            this.createTime = (int) (System.currentTimeMillis() / 1000);
        }
    }

    /** A sync item and the key it was given. */
    static final class Entry {
        final int key;
        final SyncItem item;

        Entry(int key, SyncItem item) {
            this.key = key;
            this.item = item;
        }
    }

    /** One official account and its followers' message settings. */
    public static final class OfficialAccount {
        public final int id;
        public final String name;
        public final String intro;
        final Map<String, Integer> followers = new HashMap<String, Integer>();
        /** The menu its chat shows (AccountConfigProto.entries), or null. */
        MenuNodeDto[] menu;
        /** What it has published, oldest first. */
        final List<String> posts = new ArrayList<String>();

        OfficialAccount(int id, String name, String intro) {
            this.id = id;
            this.name = name;
            this.intro = intro;
        }
    }

    private final BackendState state;
    private final Map<Integer, OfficialAccount> officials = new HashMap<Integer, OfficialAccount>();
    private int nextOfficialId = 900001;
    private final Map<String, TempGroup> groups = new HashMap<String, TempGroup>();
    private final Map<Integer, List<Entry>> items = new HashMap<Integer, List<Entry>>();
    private int nextGroupId = 500001;

    GroupBackend(BackendState state) {
        this.state = state;
    }

    /**
     * Answers one of the temp group (75-78) or official account (181, 183-185) commands; null
     * when the command is not one of them.
     */
    BackendState.Reply handle(BackendState.Account me, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            return answer(me, cmd, body);
        }
    }

    private BackendState.Reply answer(BackendState.Account me, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        switch (cmd) {
            case 75:
                return reply(addMembers(me, AddMemberReq.parseFrom(body)));
            case 76:
                return reply(kick(me, KickMemberReq.parseFrom(body)));
            case 77:
                return reply(rename(me, ChangeGroupNameReq.parseFrom(body)));
            case 78:
                return reply(memberList(me, GetGroupMemberListReq.parseFrom(body)));
            case 181:
                return reply(officialSettings(me, UpdateSettingsRequest.parseFrom(body)));
            case 183:
                return reply(unfollow(me, UnsubscribeRequest.parseFrom(body)));
            case 184:
                return reply(newestMessage(me, GetNewestMessageRequest.parseFrom(body)));
            case 185:
                return reply(officialDetail(me, GetDetailRequest.parseFrom(body)));
            default:
                return null;
        }
    }

    private static BackendState.Reply reply(MessageNano message) {
        return new BackendState.Reply(BackendState.OK, message, false);
    }

    /**
     * Acts as the creator's client: makes a temp group of the creator and the members (its
     * friends) and, with a name, names it (cmds 75 and 77). Returns the group account, or null
     * when the backend refused.
     */
    public String createGroup(String creator, String name, String... members) {
        synchronized (state) {
            BackendState.Account me = state.findAccount(creator);
            AddMemberReq add = new AddMemberReq();
            add.userAccounts = members;
            AddMemberResp made = addMembers(me, add);
            if (made.header.code != BackendState.OK) {
                return null;
            }
            if (name != null) {
                ChangeGroupNameReq rename = new ChangeGroupNameReq();
                rename.groupAccount = made.groupAccount;
                rename.groupName = name;
                rename(me, rename);
            }
            return made.groupAccount;
        }
    }

    /**
     * An official account that the accounts given follow, with messages and reminders (setting 2);
     * each follower gets it through sync (item cmd 20). Returns its id.
     */
    public int addOfficialAccount(String name, String intro, String... followers) {
        synchronized (state) {
            OfficialAccount o = new OfficialAccount(nextOfficialId++, name, intro);
            officials.put(o.id, o);
            for (String follower : followers) {
                BackendState.Account a = state.findAccount(follower);
                o.followers.put(a.account, RECEIVE_AND_REMIND);
                tellFollower(o, a);
            }
            return o.id;
        }
    }

    /**
     * The account (name or phone) follows the official account, as it does by following the
     * account's game circle; it gets the account through sync (item cmd 20).
     */
    public void followOfficialAccount(int id, String follower) {
        synchronized (state) {
            OfficialAccount o = officials.get(id);
            BackendState.Account a = state.findAccount(follower);
            o.followers.put(a.account, RECEIVE_AND_REMIND);
            tellFollower(o, a);
        }
    }

    /** Gives the official account the menu of its chat; its followers get it through sync. */
    public void setOfficialMenu(int id, MenuNodeDto... entries) {
        synchronized (state) {
            OfficialAccount o = officials.get(id);
            o.menu = entries;
            for (String follower : o.followers.keySet()) {
                tellFollower(o, state.findAccount(follower));
            }
        }
    }

    /**
     * The official account publishes a text: each follower receives it as a chat message from
     * "&lt;id&gt;@public" (sync type 11), and it becomes the newest message cmd 184 hands out.
     */
    public void publishOfficial(int id, String text) {
        synchronized (state) {
            OfficialAccount o = officials.get(id);
            o.posts.add(text);
            for (String follower : o.followers.keySet()) {
                state.chat.sendFrom(o.id + "@public", o.name, follower, text);
            }
        }
    }

    /** The follower's message setting of the official account (1 quiet, 2 remind), or null. */
    public Integer officialSetting(int id, String follower) {
        synchronized (state) {
            OfficialAccount o = officials.get(id);
            return o == null ? null : o.followers.get(follower);
        }
    }

    /** The temp group, or null. */
    public TempGroup group(String groupAccount) {
        synchronized (state) {
            return groups.get(groupAccount);
        }
    }

    /** The temp groups the account (name or phone) is in. */
    public List<TempGroup> groupsOf(String account) {
        synchronized (state) {
            return groupsOf(state.findAccount(account));
        }
    }

    private List<TempGroup> groupsOf(BackendState.Account a) {
        List<TempGroup> list = new ArrayList<TempGroup>();
        for (TempGroup g : groups.values()) {
            if (a != null && g.members.contains(a.account)) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * Adds the account's temp group items newer than the client's key to the sync answer. Called
     * with the state's lock held, which guards everything here.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        List<Entry> list = items.get(a.uid);
        if (req.syncType != SYNC_CONTACTS || list == null) {
            return;
        }
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        for (Entry e : list) {
            if (e.key > req.syncKey) {
                all.add(e.item);
            }
        }
        resp.items = all.toArray(new SyncItem[all.size()]);
    }

    /**
     * cmd 75. Without a group account: a new group of the sender and the accounts given (the
     * sender's friends; at least two, the picker's rule). With one: the accounts join that group,
     * which the sender is in. The answer names the group, the accounts added and those that
     * could not be (not friends, unknown, already in); groupInfo is the group's name.
     */
    private AddMemberResp addMembers(BackendState.Account me, AddMemberReq req) {
        AddMemberResp resp = new AddMemberResp();
        TempGroup g;
        if (req.groupAccount.length() == 0) {
            g = new TempGroup((nextGroupId++) + "@group", me.account);
            g.members.add(me.account);
        } else {
            g = groups.get(req.groupAccount);
            if (g == null || !g.members.contains(me.account)) {
                resp.header = status(ERR_NOT_MEMBER, "not in this group");
                resp.groupAccount = req.groupAccount;
                return resp;
            }
        }
        List<BackendState.Account> added = new ArrayList<BackendState.Account>();
        List<String> failed = new ArrayList<String>();
        for (String account : req.userAccounts) {
            BackendState.Account a = state.findAccount(account);
            if (a == null || !state.contacts.friendsOf(me.account).contains(a.account) || g.members.contains(a.account)
                    || added.contains(a)) {
                failed.add(account);
            } else {
                added.add(a);
            }
        }
        resp.groupAccount = g.account;
        if (req.groupAccount.length() == 0 && added.size() < 2) {
            resp.header = status(ERR_PARAM, "a group needs two or more friends");
        } else if (added.isEmpty()) {
            resp.header = status(ERR_NOT_FRIEND, "nobody could be added");
        } else if (g.members.size() + added.size() > MEMBER_LIMIT) {
            resp.header = status(ERR_GROUP_FULL, "the group is full");
        } else {
            groups.put(g.account, g);
            for (BackendState.Account a : added) {
                g.members.add(a.account);
            }
            if (!g.named) {
                g.name = defaultName(g);
            }
            resp.header = status(BackendState.OK, "");
            resp.addedAccounts = accountsOf(added);
            resp.failedAccounts = failed.toArray(new String[failed.size()]);
            resp.groupInfo = g.name;
            tellMembers(g, true);
        }
        BackendServer.log("temp group %s add %d by %s -> %d (members %s)", g.account, req.userAccounts.length,
                me.account, resp.header.code, g.members);
        return resp;
    }

    /**
     * cmd 76. A member leaves (the account is the sender's own) or the creator removes another
     * member. The one who left gets the group deleted from its list; the others get the new
     * member count.
     */
    private KickMemberResp kick(BackendState.Account me, KickMemberReq req) {
        KickMemberResp resp = new KickMemberResp();
        resp.groupAccount = req.groupAccount;
        resp.userAccount = req.userAccount;
        TempGroup g = groups.get(req.groupAccount);
        if (g == null || !g.members.contains(me.account)) {
            resp.header = status(ERR_NOT_MEMBER, "not in this group");
        } else if (!g.members.contains(req.userAccount)) {
            resp.header = status(ERR_PARAM, "not a member");
        } else if (!req.userAccount.equals(me.account) && !g.creator.equals(me.account)) {
            resp.header = status(ERR_NOT_CREATOR, "only the creator removes members");
        } else {
            g.members.remove(req.userAccount);
            BackendState.Account gone = state.findAccount(req.userAccount);
            if (gone != null) {
                addItem(gone, ITEM_TEMP_GROUP, groupItem(g, true));
            }
            if (!g.named) {
                g.name = defaultName(g);
            }
            if (g.members.isEmpty()) {
                groups.remove(g.account);
            } else {
                tellMembers(g, true);
            }
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("temp group %s kick %s by %s -> %d", req.groupAccount, req.userAccount, me.account,
                resp.header.code);
        return resp;
    }

    /** cmd 77. A member names the group; an empty name is refused. */
    private ChangeGroupNameResp rename(BackendState.Account me, ChangeGroupNameReq req) {
        ChangeGroupNameResp resp = new ChangeGroupNameResp();
        resp.groupAccount = req.groupAccount;
        TempGroup g = groups.get(req.groupAccount);
        String name = req.groupName.trim();
        if (g == null || !g.members.contains(me.account)) {
            resp.header = status(ERR_NOT_MEMBER, "not in this group");
        } else if (name.length() == 0) {
            resp.header = status(ERR_PARAM, "empty name");
        } else {
            g.name = name;
            g.named = true;
            resp.newName = name;
            resp.header = status(BackendState.OK, "");
            tellMembers(g, false);
        }
        BackendServer.log("temp group %s rename [%s] by %s -> %d", req.groupAccount, name, me.account,
                resp.header.code);
        return resp;
    }

    /**
     * cmd 181. UpdateSettingsRequest: total = the official account, resultCode.code = 1 (receive
     * quietly) or 2 (receive and remind). Answer UpdateSettingsResponse: code = the account,
     * result = the setting kept.
     */
    private UpdateSettingsResponse officialSettings(BackendState.Account me, UpdateSettingsRequest req) {
        UpdateSettingsResponse resp = new UpdateSettingsResponse();
        resp.code = req.total;
        OfficialAccount o = officials.get(req.total);
        int setting = req.resultCode == null ? 0 : req.resultCode.code;
        if (o == null || !o.followers.containsKey(me.account)) {
            resp.header = status(ERR_NOT_FOLLOWING, "not following this account");
        } else if (setting != RECEIVE_QUIETLY && setting != RECEIVE_AND_REMIND) {
            resp.header = status(ERR_PARAM, "unknown setting");
        } else {
            o.followers.put(me.account, setting);
            resp.header = status(BackendState.OK, "");
            resp.result = new ResultCode();
            resp.result.code = setting;
        }
        BackendServer.log("official account %d setting %d by %s -> %d", req.total, setting, me.account, resp.header.code);
        return resp;
    }

    /** The follower's record of the official account, as a sync item (cmd 20). */
    private void tellFollower(OfficialAccount o, BackendState.Account a) {
        AccountQueryResponse item = new AccountQueryResponse();
        item.account = officialProto(o, o.followers.get(a.account));
        addItem(a, ITEM_OFFICIAL_ACCOUNT, item);
    }

    /**
     * cmd 183. UnsubscribeRequest: count = the official account. The follower leaves it; its other
     * devices learn of it by a sync item marked blocked (rawId = the account). Answer
     * UnsubscribeResponse: count = the account.
     */
    private UnsubscribeResponse unfollow(BackendState.Account me, UnsubscribeRequest req) {
        UnsubscribeResponse resp = new UnsubscribeResponse();
        resp.count = req.count;
        OfficialAccount o = officials.get(req.count);
        if (o == null || o.followers.remove(me.account) == null) {
            resp.header = status(ERR_NOT_FOLLOWING, "not following this account");
        } else {
            resp.header = status(BackendState.OK, "");
            AccountQueryResponse item = new AccountQueryResponse();
            item.blocked = true;
            item.rawId = o.id;
            addItem(me, ITEM_OFFICIAL_ACCOUNT, item);
        }
        BackendServer.log("official account %d unfollowed by %s -> %d", req.count, me.account, resp.header.code);
        return resp;
    }

    /**
     * cmd 184. GetNewestMessageRequest: count = the official account. A follower gets the
     * account's newest post again as a chat message (sync type 11). Answer GetNewestMessageResponse:
     * item = status, index = the account, enabled = received quietly.
     */
    private GetNewestMessageResponse newestMessage(BackendState.Account me, GetNewestMessageRequest req) {
        GetNewestMessageResponse resp = new GetNewestMessageResponse();
        resp.index = req.count;
        OfficialAccount o = officials.get(req.count);
        Integer setting = o == null ? null : o.followers.get(me.account);
        if (setting == null) {
            resp.item = status(ERR_NOT_FOLLOWING, "not following this account");
        } else if (o.posts.isEmpty()) {
            resp.item = status(ERR_NO_OFFICIAL_MESSAGE, "nothing published yet");
        } else {
            resp.item = status(BackendState.OK, "");
            resp.enabled = setting == RECEIVE_QUIETLY;
            state.chat.sendFrom(o.id + "@public", o.name, me.account, o.posts.get(o.posts.size() - 1));
        }
        BackendServer.log("official account %d newest message for %s -> %d", req.count, me.account, resp.item.code);
        return resp;
    }

    /** cmd 185. GetDetailRequest: limit = the official account. Answer its record. */
    private GetDetailResponse officialDetail(BackendState.Account me, GetDetailRequest req) {
        GetDetailResponse resp = new GetDetailResponse();
        OfficialAccount o = officials.get(req.limit);
        if (o == null) {
            resp.header = status(ERR_NOT_FOLLOWING, "no such official account");
        } else {
            Integer setting = o.followers.get(me.account);
            resp.header = status(BackendState.OK, "");
            resp.attachments = officialProto(o, setting == null ? RECEIVE_AND_REMIND : setting);
        }
        BackendServer.log("official account %d detail for %s -> %d", req.limit, me.account, resp.header.code);
        return resp;
    }

    /**
     * The record OfficialAccount.copyFrom reads: label = account, sequence = id, color = name,
     * subtitle = introduction, icon = name pinyin, size = the reader's setting (1 quiet), options =
     * its chat's menu (enabled: the chat offers the keyboard beside it).
     */
    private static AccountProto officialProto(OfficialAccount o, int setting) {
        AccountProto p = new AccountProto();
        p.label = o.id + "@public";
        p.sequence = o.id;
        p.color = o.name;
        p.subtitle = o.intro;
        p.icon = o.name.toLowerCase();
        p.size = setting;
        if (o.menu != null) {
            p.options = new AccountConfigProto();
            p.options.enabled = true;
            p.options.entries = o.menu;
        }
        return p;
    }

    /** cmd 78. The members, creator first (role 1). */
    private GetGroupMemberListResp memberList(BackendState.Account me, GetGroupMemberListReq req) {
        GetGroupMemberListResp resp = new GetGroupMemberListResp();
        resp.groupAccount = req.groupAccount;
        TempGroup g = groups.get(req.groupAccount);
        if (g == null || !g.members.contains(me.account)) {
            resp.header = status(ERR_NOT_MEMBER, "not in this group");
            return resp;
        }
        resp.header = status(BackendState.OK, "");
        List<GroupMemberData> list = new ArrayList<GroupMemberData>();
        for (String account : g.members) {
            BackendState.Account a = state.findAccount(account);
            GroupMemberData m = new GroupMemberData();
            m.userAccount = account;
            m.userNick = a == null ? account : a.nickname;
            m.nickPinyin = m.userNick.toLowerCase();
            m.sex = a == null ? 0 : a.gender;
            m.role = account.equals(g.creator) ? 1 : 0;
            if (m.role == 1) {
                list.add(0, m);
            } else {
                list.add(m);
            }
        }
        resp.members = list.toArray(new GroupMemberData[list.size()]);
        return resp;
    }

    /**
     * Each member gets the group's record; membersChanged marks the member list for a refresh.
     */
    private void tellMembers(TempGroup g, boolean membersChanged) {
        for (String account : g.members) {
            BackendState.Account a = state.findAccount(account);
            if (a != null) {
                BookDetail item = groupItem(g, false);
                item.selected = membersChanged;
                addItem(a, ITEM_TEMP_GROUP, item);
            }
        }
    }

    /**
     * The record TempGroupContactMapper.tempGroupFromInfo reads: id, name, face, create time,
     * member count, member limit, creator, removed (enabled), named (visible), members changed
     * (selected), name pinyin.
     */
    private static BookDetail groupItem(TempGroup g, boolean removed) {
        BookDetail d = new BookDetail();
        d.id = g.account;
        d.title = g.name;
        d.count = g.createTime;
        d.total = g.members.size();
        d.status = MEMBER_LIMIT;
        d.extra = g.creator;
        d.enabled = removed;
        d.visible = g.named;
        d.note = g.name.toLowerCase();
        return d;
    }

    /** The members' nicknames, as a group without a name is called. */
    private String defaultName(TempGroup g) {
        StringBuilder sb = new StringBuilder();
        for (String account : g.members) {
            BackendState.Account a = state.findAccount(account);
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(a == null ? account : a.nickname);
        }
        return sb.toString();
    }

    private void addItem(BackendState.Account a, int cmd, MessageNano data) {
        int key = state.nextSyncKey(a, SYNC_CONTACTS);
        SyncItem item = new SyncItem();
        item.cmd = cmd;
        item.data = MessageNano.toByteArray(data);
        List<Entry> list = items.get(a.uid);
        if (list == null) {
            list = new ArrayList<Entry>();
            items.put(a.uid, list);
        }
        list.add(new Entry(key, item));
        state.notifySync(a.uid, SYNC_CONTACTS);
    }

    private static String[] accountsOf(List<BackendState.Account> list) {
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i).account;
        }
        return out;
    }

    private static StatusReport status(int code, String message) {
        StatusReport s = new StatusReport();
        s.code = code;
        s.message = message;
        return s;
    }
}
