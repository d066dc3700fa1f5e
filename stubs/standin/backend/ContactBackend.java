/*
 * Stand-in for the app's backend server, which can't be had: friends, friend requests and remarks
 * (contact commands 24, 27, 30, 31, 33, 36) and what the contact sync type carries.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AddContactRequest;
import unnamed.AddContactResponse;
import unnamed.ContactDetailRequest;
import unnamed.ContactDetailResponse;
import unnamed.ContactItem;
import unnamed.DeleteContactRequest;
import unnamed.DeleteContactResponse;
import unnamed.SearchContactRequest;
import unnamed.SearchContactResponse;
import unnamed.SetContactRemarkRequest;
import unnamed.SetContactRemarkResponse;
import unnamed.StatusReport;
import unnamed.SyncItem;
import unnamed.VerifyContactRequest;
import unnamed.VerifyContactResponse;

/**
 * Stand-in for the app's backend server, which can't be had: who is whose friend (with the remark
 * each side gave the other) and the friend requests waiting for an answer. Each account's friends
 * and requests reach its client through sync type {@link #SYNC_TYPE}: a friend is a sync item of
 * cmd 2, a request one of cmd 3 (item type 1 = waiting for this account's answer), each a
 * ContactItem as ContactConverter reads it (nickname = the name shown, the remark when one was
 * given; defaultName = nickname, sortOrder = gender, faceUrl = signature, type = uid, timestamp =
 * guild, extraInfo = the request message).
 * Every change gets the next key of the account's sync type; a sync answers the items changed
 * after the client's key. What another account does is pushed to the account's connections (cmd
 * 4 with the sync type), so its client syncs at once.
 */
public class ContactBackend {

    /** The sync type that carries friends and friend requests. */
    public static final int SYNC_TYPE = 2;
    static final int ITEM_CONTACT = 2;
    static final int ITEM_NEW_CONTACT = 3;
    /** Item type of a request waiting for the account's answer. */
    static final int REQUEST_PENDING = 1;
    /** Codes the client's ErrorCodes and VerifyCallback read. */
    public static final int ERR_ALREADY_FRIEND = -401;
    public static final int ERR_CONTACT_FAILED = -402;

    private final BackendState state;
    /** uid → friend uid → the remark uid gave the friend. */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<Integer, Map<Integer, String>>();
    /** uid → uid of the requester → the request message, in arrival order. */
    private final Map<Integer, Map<Integer, String>> requests = new HashMap<Integer, Map<Integer, String>>();
    /** uid → "cmd:account" → the item and the key it changed at. */
    private final Map<Integer, Map<String, Keyed>> items = new HashMap<Integer, Map<String, Keyed>>();

    private static final class Keyed {
        final int key;
        final SyncItem item;

        Keyed(int key, SyncItem item) {
            this.key = key;
            this.item = item;
        }
    }

    ContactBackend(BackendState state) {
        this.state = state;
    }

    /**
     * Answers the contact commands; null for any other.
     */
    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            return answer(session, cmd, body);
        }
    }

    private BackendState.Reply answer(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        switch (cmd) {
            case 24:
                return delete(session, DeleteContactRequest.parseFrom(body));
            case 27:
                return detail(session, ContactDetailRequest.parseFrom(body));
            case 30:
                return add(session, AddContactRequest.parseFrom(body));
            case 31:
                return verify(session, VerifyContactRequest.parseFrom(body));
            case 33:
                return remark(session, SetContactRemarkRequest.parseFrom(body));
            case 36:
                return search(SearchContactRequest.parseFrom(body));
            default:
                return null;
        }
    }

    /**
     * cmd 36. keyword (lower-cased by the client) = an account name or phone, or a part of a
     * nickname. Answer SearchContactResponse: the accounts found, none when nothing matches.
     */
    private BackendState.Reply search(SearchContactRequest req) {
        SearchContactResponse resp = new SearchContactResponse();
        List<ContactItem> found = new ArrayList<ContactItem>();
        String key = req.keyword.trim().toLowerCase(Locale.ROOT);
        for (BackendState.Account a : state.allAccounts()) {
            if (key.length() > 0 && (key.equalsIgnoreCase(a.account) || key.equals(a.phone)
                    || a.nickname.toLowerCase(Locale.ROOT).contains(key))) {
                found.add(item(a, "", ""));
            }
        }
        resp.baseResp = status(BackendState.OK, "");
        resp.contacts = found.toArray(new ContactItem[0]);
        BackendServer.log("search contact [%s] -> %d found", req.keyword, found.size());
        return reply(resp);
    }

    /**
     * cmd 27. Answer ContactDetailResponse: the account's profile, with the remark the asker gave it
     * and its level and medals (MeBackend).
     */
    private BackendState.Reply detail(BackendState.Session session, ContactDetailRequest req) {
        ContactDetailResponse resp = new ContactDetailResponse();
        BackendState.Account a = state.findAccount(req.account);
        if (a == null) {
            resp.header = status(BackendState.ERR_ACCOUNT_NOT_EXIST, "account " + req.account + " does not exist");
        } else {
            resp.header = status(BackendState.OK, "");
            resp.body = item(a, remarkOf(session.uid, a.uid), "");
            resp.body.growInfo = state.me.extraInfo(a.uid);
        }
        return reply(resp);
    }

    /**
     * cmd 30. AddContactRequest: account = whom to add, remark = the request message. The other
     * account gets the request (pushed); a friend already held is refused with -401.
     */
    private BackendState.Reply add(BackendState.Session session, AddContactRequest req) {
        AddContactResponse resp = new AddContactResponse();
        BackendState.Account to = state.findAccount(req.account);
        int code;
        if (to == null) {
            code = BackendState.ERR_ACCOUNT_NOT_EXIST;
        } else if (to.uid == session.uid) {
            code = ERR_CONTACT_FAILED;
        } else if (isFriend(session.uid, to.uid)) {
            code = ERR_ALREADY_FRIEND;
        } else {
            code = request(session.uid, to, req.remark);
        }
        resp.baseResp = status(code, code == BackendState.OK ? "" : "friend request not sent");
        BackendServer.log("uid %d asks %s to be friends [%s] -> %d", session.uid, req.account, req.remark, code);
        return reply(resp);
    }

    /**
     * cmd 31. VerifyContactRequest: text = the account that asked, enabled = accept, extra = a
     * remark. Accepting makes both friends (each side's client syncs the other); refusing drops
     * the request. Answer VerifyContactResponse: label = that account.
     */
    private BackendState.Reply verify(BackendState.Session session, VerifyContactRequest req) {
        VerifyContactResponse resp = new VerifyContactResponse();
        resp.label = req.text;
        BackendState.Account from = state.findAccount(req.text);
        Map<Integer, String> mine = map(requests, session.uid);
        int code;
        if (from == null) {
            code = BackendState.ERR_ACCOUNT_NOT_EXIST;
        } else if (isFriend(session.uid, from.uid)) {
            code = ERR_ALREADY_FRIEND;
        } else if (!mine.containsKey(from.uid)) {
            code = ERR_CONTACT_FAILED;
        } else {
            mine.remove(from.uid);
            itemsOf(session.uid).remove(ITEM_NEW_CONTACT + ":" + from.account);
            if (req.enabled) {
                befriend(session.uid, from.uid, req.extra);
            }
            code = BackendState.OK;
        }
        resp.header = status(code, code == BackendState.OK ? "" : "no friend request to answer");
        BackendServer.log("uid %d answers %s (accept %b) -> %d", session.uid, req.text, req.enabled, code);
        return reply(resp);
    }

    /**
     * cmd 24. DeleteContactRequest: account = the friend. Both sides lose the friendship. Answer
     * DeleteContactResponse: account = that friend.
     */
    private BackendState.Reply delete(BackendState.Session session, DeleteContactRequest req) {
        DeleteContactResponse resp = new DeleteContactResponse();
        resp.account = req.account;
        BackendState.Account friend = state.findAccount(req.account);
        int code;
        if (friend == null || !isFriend(session.uid, friend.uid)) {
            code = ERR_CONTACT_FAILED;
        } else {
            map(friends, session.uid).remove(friend.uid);
            map(friends, friend.uid).remove(session.uid);
            itemsOf(session.uid).remove(ITEM_CONTACT + ":" + friend.account);
            itemsOf(friend.uid).remove(ITEM_CONTACT + ":" + state.accountOf(session.uid).account);
            code = BackendState.OK;
        }
        resp.baseResp = status(code, code == BackendState.OK ? "" : "not a friend");
        BackendServer.log("uid %d deletes friend %s -> %d", session.uid, req.account, code);
        return reply(resp);
    }

    /**
     * cmd 33. SetContactRemarkRequest: account = the friend, remark (a single space clears it).
     */
    private BackendState.Reply remark(BackendState.Session session, SetContactRemarkRequest req) {
        SetContactRemarkResponse resp = new SetContactRemarkResponse();
        BackendState.Account friend = state.findAccount(req.account);
        int code;
        if (friend == null || !isFriend(session.uid, friend.uid)) {
            code = ERR_CONTACT_FAILED;
        } else {
            map(friends, session.uid).put(friend.uid, req.remark.trim());
            putItem(session.uid, ITEM_CONTACT, 0, friendItem(friend, req.remark.trim()));
            push(session.uid);
            code = BackendState.OK;
        }
        resp.header = status(code, code == BackendState.OK ? "" : "not a friend");
        BackendServer.log("uid %d remarks %s as [%s] -> %d", session.uid, req.account, req.remark, code);
        return reply(resp);
    }

    /**
     * The items of the account's contact sync after the key, and the account's newest key.
     */
    SyncItem[] syncItems(BackendState.Account a, int afterKey) {
        List<SyncItem> out = new ArrayList<SyncItem>();
        for (Keyed k : itemsOf(a.uid).values()) {
            if (k.key > afterKey) {
                out.add(k.item);
            }
        }
        return out.toArray(new SyncItem[0]);
    }

    // ---- acting as another account (tests); each holds the state's lock, as the commands do ----

    /**
     * The account (name or phone) asks the other to be friends with the message; the other's
     * client hears of it at once if it is connected, else at its next sync. Returns the code the
     * app would get.
     */
    public int sendRequest(String fromAccount, String toAccount, String message) {
        synchronized (state) {
            BackendState.Account from = state.findAccount(fromAccount);
            BackendState.Account to = state.findAccount(toAccount);
            if (from == null || to == null) {
                return BackendState.ERR_ACCOUNT_NOT_EXIST;
            }
            if (isFriend(from.uid, to.uid)) {
                return ERR_ALREADY_FRIEND;
            }
            return request(from.uid, to, message);
        }
    }

    /**
     * The account (name or phone) accepts the request that the other sent it; both are then
     * friends. Returns OK or the code of a missing request.
     */
    public int acceptRequest(String account, String fromAccount) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            BackendState.Account from = state.findAccount(fromAccount);
            if (a == null || from == null || map(requests, a.uid).remove(from.uid) == null) {
                return ERR_CONTACT_FAILED;
            }
            itemsOf(a.uid).remove(ITEM_NEW_CONTACT + ":" + from.account);
            befriend(a.uid, from.uid, "");
            return BackendState.OK;
        }
    }

    /** Makes the two accounts (names or phones) friends at once, as an accepted request does. */
    public void makeFriends(String account, String otherAccount) {
        synchronized (state) {
            befriend(state.findAccount(account).uid, state.findAccount(otherAccount).uid, "");
        }
    }

    /** The accounts (names) that the account (name or phone) holds as friends. */
    public List<String> friendsOf(String account) {
        synchronized (state) {
            List<String> names = new ArrayList<String>();
            for (int uid : map(friends, state.findAccount(account).uid).keySet()) {
                names.add(state.accountOf(uid).account);
            }
            return names;
        }
    }

    /** The remark the account gave its friend, or null when they aren't friends. */
    public String remarkOf(String account, String friend) {
        synchronized (state) {
            return map(friends, state.findAccount(account).uid).get(state.findAccount(friend).uid);
        }
    }

    /** The messages of the requests waiting for the account's answer, by the asking account. */
    public Map<String, String> requestsTo(String account) {
        synchronized (state) {
            Map<String, String> out = new LinkedHashMap<String, String>();
            for (Map.Entry<Integer, String> e : map(requests, state.findAccount(account).uid).entrySet()) {
                out.put(state.accountOf(e.getKey()).account, e.getValue());
            }
            return out;
        }
    }

    // ---- state ----

    private int request(int fromUid, BackendState.Account to, String message) {
        BackendState.Account from = state.accountOf(fromUid);
        map(requests, to.uid).put(fromUid, message);
        putItem(to.uid, ITEM_NEW_CONTACT, REQUEST_PENDING, item(from, "", message));
        push(to.uid);
        return BackendState.OK;
    }

    /**
     * Both become friends, each with a contact item; both are pushed.
     */
    private void befriend(int uid, int otherUid, String remark) {
        map(requests, otherUid).remove(uid);
        itemsOf(otherUid).remove(ITEM_NEW_CONTACT + ":" + state.accountOf(uid).account);
        map(friends, uid).put(otherUid, remark == null ? "" : remark);
        map(friends, otherUid).put(uid, "");
        putItem(uid, ITEM_CONTACT, 0, friendItem(state.accountOf(otherUid), remark));
        putItem(otherUid, ITEM_CONTACT, 0, friendItem(state.accountOf(uid), ""));
        push(uid);
        push(otherUid);
    }

    private boolean isFriend(int uid, int otherUid) {
        return map(friends, uid).containsKey(otherUid);
    }

    private String remarkOf(int uid, int otherUid) {
        String remark = map(friends, uid).get(otherUid);
        return remark == null ? "" : remark;
    }

    private void putItem(int uid, int cmd, int type, ContactItem contact) {
        BackendState.Account a = state.accountOf(uid);
        int key = state.nextSyncKey(a, SYNC_TYPE);
        SyncItem item = new SyncItem();
        item.cmd = cmd;
        item.type = type;
        item.data = MessageNano.toByteArray(contact);
        itemsOf(uid).put(cmd + ":" + contact.account, new Keyed(key, item));
    }

    private void push(int uid) {
        if (state.server != null) {
            state.server.pushSync(uid, SYNC_TYPE);
        }
    }

    private static <V> Map<Integer, V> map(Map<Integer, Map<Integer, V>> all, int uid) {
        Map<Integer, V> m = all.get(uid);
        if (m == null) {
            m = new LinkedHashMap<Integer, V>();
            all.put(uid, m);
        }
        return m;
    }

    private Map<String, Keyed> itemsOf(int uid) {
        Map<String, Keyed> m = items.get(uid);
        if (m == null) {
            m = new LinkedHashMap<String, Keyed>();
            items.put(uid, m);
        }
        return m;
    }

    /**
     * A friend as the contact list shows it: the shown name (nickname, pinyin) is the remark when
     * one was given, as the client keeps it after a remark; defaultName stays the nickname.
     */
    private static ContactItem friendItem(BackendState.Account a, String remark) {
        ContactItem c = item(a, remark, "");
        if (c.remark.trim().length() > 0) {
            c.nickname = c.remark;
            c.pinyinName = c.remark;
        }
        return c;
    }

    /** The account as another account sees it, with the remark that one gave it. */
    private static ContactItem item(BackendState.Account a, String remark, String message) {
        ContactItem c = new ContactItem();
        c.account = a.account;
        c.nickname = a.nickname;
        c.defaultName = a.nickname;
        c.pinyinName = a.nickname;
        c.sortOrder = a.gender;
        c.faceUrl = a.signature;
        c.type = a.uid;
        c.timestamp = a.guildId;
        c.remark = remark == null ? "" : remark;
        c.extraInfo = message == null ? "" : message;
        return c;
    }

    private static StatusReport status(int code, String message) {
        StatusReport s = new StatusReport();
        s.code = code;
        s.message = message;
        return s;
    }

    private static BackendState.Reply reply(MessageNano message) {
        return new BackendState.Reply(BackendState.OK, message, false);
    }
}
