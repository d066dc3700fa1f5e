/*
 * Stand-in for the app's backend server, which can't be had: a guild's members and admins, kicking
 * members, join applications and the verification setting.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AddAdminRequest;
import unnamed.AddAdminResponse;
import unnamed.AdminSyncPb;
import unnamed.ApiResponse;
import unnamed.ApplyListPb;
import unnamed.BatchRequest3;
import unnamed.CustomPermissionRequest;
import unnamed.DeleteAdminRequest;
import unnamed.DeleteAdminResponse;
import unnamed.GuildApplyProto;
import unnamed.GuildMemberListRequest;
import unnamed.GuildMemberListResponse;
import unnamed.GuildVerifyResponse;
import unnamed.ItemListRequest;
import unnamed.ListItem;
import unnamed.ListResponse4;
import unnamed.Owner;
import unnamed.RecordEnvelope2;
import unnamed.ResponseBatch;
import unnamed.StatusRequest;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.ToggleRecord;

/**
 * Stand-in for the app's backend server, which can't be had: the members of the guilds that
 * {@link HomeShortcutBackend} keeps, their admins with the admins' own permissions, kicking, the
 * join applications that {@link GuildBackend} took (cmd 48) and the "needs verification" setting.
 * Answers the member list and member search (cmd 46), make an admin (84), unmake admins (85),
 * kick members (91), an admin's permissions (105), accept or refuse an application (51) and the
 * verification setting (130) and which of some accounts are in the asker's guild (354); in the
 * guild sync (cmd 32, type 10) it adds the applications an account sent (sync cmd 7) and the
 * guild's admins to the chairman that HomeShortcutBackend sends (sync cmd 25). Shares the lock of {@link BackendState}.
 */
public class GuildMemberBackend {

    public static final int ROLE_ADMIN = 2;
    static final int SYNC_CMD_APPLY_LIST = 7;
    /** Answer code of a guild request the asker's role doesn't allow. */
    static final int ERR_NO_PERMISSION = -505;

    private final BackendState state;
    private final HomeShortcutBackend keeper;
    /** Admins' custom permissions by uid (an account is in one guild at a time). */
    public final Map<Integer, Integer> permissions = new HashMap<Integer, Integer>();
    /** The guilds that accepted an account's application, by the applicant's uid. */
    private final Map<Integer, Set<Integer>> passed = new HashMap<Integer, Set<Integer>>();

    GuildMemberBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            HomeShortcutBackend.Guild g = me == null ? null : keeper.guilds.get(me.guildId);
            switch (cmd) {
                case 46:
                    return memberList(g, GuildMemberListRequest.parseFrom(body));
                case 84:
                    return addAdmin(me, g, AddAdminRequest.parseFrom(body));
                case 85:
                    return deleteAdmins(me, g, DeleteAdminRequest.parseFrom(body));
                case 91:
                    return kick(me, g, BatchRequest3.parseFrom(body));
                case 105:
                    return customPermissions(me, g, CustomPermissionRequest.parseFrom(body));
                case 51:
                    return handleApplication(me, g, ApiResponse.parseFrom(body));
                case 130:
                    return verify(me, g, StatusRequest.parseFrom(body));
                case 354:
                    return membersIn(g, ItemListRequest.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /** The role the account has in the guild, 0 outside. */
    public static int role(HomeShortcutBackend.Guild g, BackendState.Account a) {
        Integer role = g == null || a == null ? null : g.roles.get(a.uid);
        return role == null ? 0 : role;
    }

    /** Whether the account is the chairman, or an admin whose permissions hold the bit. */
    boolean may(HomeShortcutBackend.Guild g, BackendState.Account a, int permission) {
        int role = role(g, a);
        return role == HomeShortcutBackend.ROLE_CHAIRMAN
                || role == ROLE_ADMIN && (permissionsOf(a.uid) & permission) == permission;
    }

    /** An admin's custom permissions, or GuildPermission's admin defaults while none were set. */
    private int permissionsOf(int uid) {
        Integer custom = permissions.get(uid);
        return GuildPermission.getGuildPermission(custom == null ? 0 : custom, ROLE_ADMIN);
    }

    private Owner owner(HomeShortcutBackend.Guild g, int uid) {
        BackendState.Account a = state.accountOf(uid);
        Owner o = new Owner();
        o.guildId = g.id;
        o.uid = uid;
        o.name = a.nickname;
        o.account = a.account;
        o.accountAlias = a.account;
        o.sex = a.gender;
        o.role = g.roles.get(uid);
        o.permissions = o.role == ROLE_ADMIN && permissions.containsKey(uid) ? permissions.get(uid) : 0;
        return o;
    }

    /**
     * cmd 46. GuildMemberListRequest: guildId, offset, count, keyword. Answer
     * GuildMemberListResponse: offset and that page of the plain members in the order they joined
     * (the chairman and admins the client has from the guild sync); with a keyword, a search: all
     * members whose name or account holds it. Asking for a guild one isn't in gets
     * ERR_NO_PERMISSION.
     */
    private BackendState.Reply memberList(HomeShortcutBackend.Guild g, GuildMemberListRequest req) {
        GuildMemberListResponse resp = new GuildMemberListResponse();
        resp.offset = req.offset;
        List<Owner> found = new ArrayList<Owner>();
        if (g == null || g.id != req.guildId) {
            resp.baseResp = BackendState.status(ERR_NO_PERMISSION, "not in this guild");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            String key = req.keyword == null ? "" : req.keyword.trim();
            for (Integer uid : g.roles.keySet()) {
                BackendState.Account a = state.accountOf(uid);
                boolean plain = g.roles.get(uid) == HomeShortcutBackend.ROLE_MEMBER;
                if (key.isEmpty() ? plain : a.nickname.contains(key) || a.account.contains(key)) {
                    found.add(owner(g, uid));
                }
            }
            int from = Math.min(Math.max(0, req.offset), found.size());
            found = found.subList(from, Math.min(found.size(), from + Math.max(0, req.count)));
        }
        resp.members = found.toArray(new Owner[0]);
        BackendServer.log("guild %d members from %d '%s' -> %d", req.guildId, req.offset, req.keyword, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 354. ItemListRequest: limit (the asker's guild id), names (accounts). Answer
     * GuildVerifyResponse: the accounts among them that are members of that guild. Asking about a
     * guild one isn't in gets ERR_NO_PERMISSION.
     */
    private BackendState.Reply membersIn(HomeShortcutBackend.Guild g, ItemListRequest req) {
        GuildVerifyResponse resp = new GuildVerifyResponse();
        List<String> found = new ArrayList<String>();
        if (g == null || g.id != req.limit) {
            resp.baseResp = BackendState.status(ERR_NO_PERMISSION, "not in this guild");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            for (String name : req.names) {
                if (role(g, state.findAccount(name)) != 0) {
                    found.add(name);
                }
            }
        }
        resp.accounts = found.toArray(new String[0]);
        BackendServer.log("guild %d verify members %s -> %s", req.limit, Arrays.toString(req.names), found);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 84. AddAdminRequest: uid, permissions. The chairman makes a member of his guild an admin
     * with those permissions. Answer AddAdminResponse: uid and permissions. Another asker, or one
     * who is no plain member there, gets ERR_NO_PERMISSION / ERR_GUILD_FAILED.
     */
    private BackendState.Reply addAdmin(BackendState.Account me, HomeShortcutBackend.Guild g, AddAdminRequest req) {
        AddAdminResponse resp = new AddAdminResponse();
        if (role(g, me) != HomeShortcutBackend.ROLE_CHAIRMAN) {
            resp.baseResp = BackendState.status(ERR_NO_PERMISSION, "only the chairman appoints admins");
        } else if (role(g, state.accountOf(req.uid)) != HomeShortcutBackend.ROLE_MEMBER) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "not a member of the guild");
        } else {
            g.roles.put(req.uid, ROLE_ADMIN);
            permissions.put(req.uid, req.permissions);
            keeper.changed(g);
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.uid = req.uid;
            resp.permissions = req.permissions;
        }
        BackendServer.log("guild admin %d permissions %x -> %d", req.uid, req.permissions, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 85. DeleteAdminRequest: uids. The chairman makes admins plain members again. Answer DeleteAdminResponse: the uids unmade. */
    private BackendState.Reply deleteAdmins(BackendState.Account me, HomeShortcutBackend.Guild g, DeleteAdminRequest req) {
        DeleteAdminResponse resp = new DeleteAdminResponse();
        List<Integer> done = new ArrayList<Integer>();
        if (role(g, me) != HomeShortcutBackend.ROLE_CHAIRMAN) {
            resp.baseResp = BackendState.status(ERR_NO_PERMISSION, "only the chairman removes admins");
        } else {
            for (int uid : req.uids) {
                if (role(g, state.accountOf(uid)) == ROLE_ADMIN) {
                    g.roles.put(uid, HomeShortcutBackend.ROLE_MEMBER);
                    permissions.remove(uid);
                    done.add(uid);
                }
            }
            keeper.changed(g);
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        resp.uids = BackendState.ints(done);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 91. BatchRequest3: ids (uids) or names (accounts). The chairman, or an admin who may
     * remove members, puts them out of his guild; only roles below the asker's go. Answer
     * ListResponse4: the uids and accounts put out.
     */
    private BackendState.Reply kick(BackendState.Account me, HomeShortcutBackend.Guild g, BatchRequest3 req) {
        ListResponse4 resp = new ListResponse4();
        List<BackendState.Account> targets = new ArrayList<BackendState.Account>();
        for (int uid : req.ids) {
            targets.add(state.accountOf(uid));
        }
        for (String name : req.names) {
            targets.add(state.findAccount(name));
        }
        List<Integer> uids = new ArrayList<Integer>();
        List<String> accounts = new ArrayList<String>();
        if (!may(g, me, GuildPermission.PERMISSION_REMOVE_GUILD_MEMBER)) {
            resp.header = BackendState.status(ERR_NO_PERMISSION, "may not remove members");
        } else {
            for (BackendState.Account a : targets) {
                if (role(g, a) > role(g, me)) {
                    g.roles.remove(a.uid);
                    permissions.remove(a.uid);
                    a.guildId = 0;
                    state.nextSyncKey(a, HomeShortcutBackend.SYNC_TYPE_GUILD);
                    uids.add(a.uid);
                    accounts.add(a.account);
                }
            }
            resp.header = BackendState.status(BackendState.OK, "");
        }
        if (req.names.length > 0) {
            resp.names = accounts.toArray(new String[0]);
        } else {
            resp.ids = BackendState.ints(uids);
        }
        BackendServer.log("kick from guild %d -> %s", g == null ? 0 : g.id, accounts);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 105. CustomPermissionRequest: account, permissions. The chairman sets an admin's
     * permissions. Answer RecordEnvelope2: label = the account, count = the permissions.
     */
    private BackendState.Reply customPermissions(BackendState.Account me, HomeShortcutBackend.Guild g,
                                                 CustomPermissionRequest req) {
        RecordEnvelope2 resp = new RecordEnvelope2();
        BackendState.Account admin = state.findAccount(req.account);
        if (role(g, me) != HomeShortcutBackend.ROLE_CHAIRMAN) {
            resp.header = BackendState.status(ERR_NO_PERMISSION, "only the chairman sets permissions");
        } else if (role(g, admin) != ROLE_ADMIN) {
            resp.header = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "not an admin");
        } else {
            permissions.put(admin.uid, req.permissions);
            keeper.changed(g);
            resp.header = BackendState.status(BackendState.OK, "");
            resp.label = req.account;
            resp.count = req.permissions;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 51. ApiResponse: message = the applicant's account, code = the application id (the
     * applicant's uid), success = accept. Accepted, the applicant becomes a member (one who joined
     * another guild meanwhile is not taken); either way the application is done. Answer ListItem:
     * info. The asker needs the chairman's role or an admin's "verify applications".
     */
    private BackendState.Reply handleApplication(BackendState.Account me, HomeShortcutBackend.Guild g, ApiResponse req) {
        ListItem resp = new ListItem();
        BackendState.Account applicant = state.findAccount(req.message);
        if (!may(g, me, GuildPermission.PERMISSION_VERIFY_JOIN_GUILD_APPLY)) {
            resp.info = BackendState.status(ERR_NO_PERMISSION, "may not handle applications");
        } else if (applicant == null || !g.applications.containsKey(applicant.uid)) {
            resp.info = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "no such application");
        } else {
            g.applications.remove(applicant.uid);
            if (req.success && applicant.guildId != 0) {
                resp.info = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "already in a guild");
            } else {
                if (req.success) {
                    keeper.join(g, applicant);
                    passedOf(applicant.uid).add(g.id);
                    keeper.changed(g);
                }
                resp.info = BackendState.status(BackendState.OK, "");
            }
            state.nextSyncKey(applicant, HomeShortcutBackend.SYNC_TYPE_GUILD);
            state.notifySync(applicant.uid, HomeShortcutBackend.SYNC_TYPE_GUILD);
        }
        BackendServer.log("application of %s accept %b -> %d", req.message, req.success, resp.info.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 130. StatusRequest: level = guild id, enabled = joining needs verification. Answer
     * ToggleRecord: level and enabled as set. Needs the chairman or an admin who may set it.
     */
    private BackendState.Reply verify(BackendState.Account me, HomeShortcutBackend.Guild g, StatusRequest req) {
        ToggleRecord resp = new ToggleRecord();
        resp.level = req.level;
        if (g == null || g.id != req.level || !may(g, me, GuildPermission.PERMISSION_SETTING_JOIN_GUILD_VERIFY)) {
            resp.header = BackendState.status(ERR_NO_PERMISSION, "may not change verification");
        } else {
            g.needVerify = req.enabled;
            resp.header = BackendState.status(BackendState.OK, "");
            resp.enabled = g.needVerify;
        }
        BackendServer.log("guild %d needs verification %b -> %d", req.level, req.enabled, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Set<Integer> passedOf(int uid) {
        Set<Integer> guilds = passed.get(uid);
        if (guilds == null) {
            guilds = new LinkedHashSet<Integer>();
            passed.put(uid, guilds);
        }
        return guilds;
    }

    /**
     * The account applies to the guild with the message, as cmd 48 to a guild that verifies
     * does; his guild sync then lists it.
     */
    public void apply(HomeShortcutBackend.Guild g, BackendState.Account applicant, String message) {
        synchronized (state) {
            g.applications.put(applicant.uid, message);
            state.nextSyncKey(applicant, HomeShortcutBackend.SYNC_TYPE_GUILD);
            state.notifySync(applicant.uid, HomeShortcutBackend.SYNC_TYPE_GUILD);
        }
    }

    /**
     * The account (a chairman or admin on another client) accepts or refuses the applicant, as
     * cmd 51 does; returns the answer code.
     */
    public int handleApplication(BackendState.Account handler, BackendState.Account applicant, boolean accept) {
        synchronized (state) {
            ApiResponse req = new ApiResponse();
            req.message = applicant.account;
            req.code = applicant.uid;
            req.success = accept;
            ListItem resp = (ListItem) handleApplication(handler, keeper.guilds.get(handler.guildId), req).message;
            return resp.info.code;
        }
    }

    /**
     * The guild sync (type 10) of an account that is behind: the applications he sent (sync cmd 7:
     * those waiting, and those accepted) and, after the chairman that HomeShortcutBackend sends,
     * one item (sync cmd 25) per admin of his guild with his permissions.
     */
    void addSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != HomeShortcutBackend.SYNC_TYPE_GUILD || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        if (resp.items != null) {
            Collections.addAll(items, resp.items);
        }
        ApplyListPb applied = new ApplyListPb();
        List<GuildApplyProto> list = new ArrayList<GuildApplyProto>();
        for (HomeShortcutBackend.Guild g : keeper.guilds.values()) {
            boolean accepted = passedOf(a.uid).contains(g.id);
            if (accepted || g.applications.containsKey(a.uid)) {
                GuildApplyProto p = new GuildApplyProto();
                p.guildId = g.id;
                p.guildDisplayId = g.displayId;
                p.name = g.name;
                p.state = accepted ? 1 : 0;
                p.applyId = a.uid;
                list.add(p);
            }
        }
        applied.items = list.toArray(new GuildApplyProto[0]);
        SyncItem applyItem = new SyncItem();
        applyItem.cmd = SYNC_CMD_APPLY_LIST;
        applyItem.data = MessageNano.toByteArray(applied);
        items.add(applyItem);
        HomeShortcutBackend.Guild g = keeper.guilds.get(a.guildId);
        for (Map.Entry<Integer, Integer> member : g == null ? new HashMap<Integer, Integer>().entrySet() : g.roles.entrySet()) {
            if (member.getValue() != ROLE_ADMIN) {
                continue;
            }
            AdminSyncPb admin = new AdminSyncPb();
            admin.uid = member.getKey();
            admin.admin = owner(g, member.getKey());
            admin.account = admin.admin.account;
            SyncItem item = new SyncItem();
            item.cmd = HomeShortcutBackend.SYNC_CMD_GUILD_ADMIN;
            item.data = MessageNano.toByteArray(admin);
            items.add(item);
        }
        resp.items = items.toArray(new SyncItem[0]);
    }
}
