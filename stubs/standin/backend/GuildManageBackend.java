/*
 * Stand-in for the app's backend server, which can't be had: what the guild-assistant account
 * tells guild chairmen and admins in chat (join applications, kicked members, results of
 * applications) and the guild management commands.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AddAdminRequest;
import unnamed.AddAdminResponse;
import unnamed.ApiResponse;
import unnamed.BatchRequest3;
import unnamed.CountRequest5;
import unnamed.GuildModifyRequest;
import unnamed.GuildModifyResponse;
import unnamed.ListItem;
import unnamed.ListResponse4;
import unnamed.MessagePair;
import unnamed.PagedRequest3;
import unnamed.ResultHolder;

/**
 * Stand-in for the app's backend server, which can't be had: the guild assistant
 * ("ttgonghuizhushou") and the management of a guild, on the guilds that
 * {@link HomeShortcutBackend} keeps. Around apply (cmd 48, answered by {@link GuildBackend}),
 * accept or refuse (cmd 51) and kick (cmd 91, both answered by {@link GuildMemberBackend}) it
 * sends the assistant's chat messages: an application (type 17, from the applicant) to the
 * chairman and the admins who may verify, the result (type 19) to the applicant, and a kicked
 * member (type 28, from him, with who kicked him) to the chairman and the admins. Answers the
 * management commands: modify the guild's name, brief, prefix or manifesto (cmd 41) and dissolve
 * it (cmd 50). Shares the lock of {@link BackendState}.
 */
public class GuildManageBackend {

    /** The guild assistant's account and name. */
    public static final String ASSISTANT = "ttgonghuizhushou";
    static final String ASSISTANT_NAME = "公会助手";
    /** Chat message types the assistant sends. */
    static final int MSG_APPLY_JOIN = 17;
    static final int MSG_CONTENT = 19;
    static final int MSG_KICKOUT = 28;

    private final BackendState state;
    private final HomeShortcutBackend keeper;

    GuildManageBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            switch (cmd) {
                case 48: {
                    PagedRequest3 req = PagedRequest3.parseFrom(body);
                    HomeShortcutBackend.Guild g = keeper.guilds.get(req.pageIndex);
                    boolean waiting = me != null && g != null && g.applications.containsKey(me.uid);
                    BackendState.Reply reply = state.guilds.handle(session, cmd, body);
                    MessagePair resp = (MessagePair) reply.message;
                    if (!waiting && resp.head.code == BackendState.OK && resp.body == null) {
                        tellApplication(g, me, req.keyword);
                    }
                    return reply;
                }
                case 51: {
                    HomeShortcutBackend.Guild g = me == null ? null : keeper.guilds.get(me.guildId);
                    ApiResponse req = ApiResponse.parseFrom(body);
                    BackendState.Reply reply = state.guildMembers.handle(session, cmd, body);
                    if (((ListItem) reply.message).info.code == BackendState.OK) {
                        tellResult(g, state.findAccount(req.message), req.success);
                    }
                    return reply;
                }
                case 91: {
                    HomeShortcutBackend.Guild g = me == null ? null : keeper.guilds.get(me.guildId);
                    BackendState.Reply reply = state.guildMembers.handle(session, cmd, body);
                    ListResponse4 resp = (ListResponse4) reply.message;
                    for (int uid : resp.ids) {
                        tellKickout(g, state.accountOf(uid), me);
                    }
                    for (String account : resp.names) {
                        tellKickout(g, state.findAccount(account), me);
                    }
                    return reply;
                }
                case 41:
                    return modify(me, GuildModifyRequest.parseFrom(body));
                case 50:
                    return dismiss(me, CountRequest5.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /** A field of cmd 41: null or empty is left as it is, a single space empties it. */
    private static String field(String sent, String old) {
        return sent == null || sent.isEmpty() ? old : sent.trim();
    }

    /**
     * cmd 41. GuildModifyRequest: guildId and the one field changed (name, desc, prefix,
     * manifesto). The chairman, or an admin who may modify the guild's info, changes his own guild;
     * a name another guild has is refused (ERR_GUILD_FAILED). Answer GuildModifyResponse: the
     * guild; its members sync again (type 10).
     */
    private BackendState.Reply modify(BackendState.Account me, GuildModifyRequest req) {
        GuildModifyResponse resp = new GuildModifyResponse();
        HomeShortcutBackend.Guild g = keeper.guilds.get(req.guildId);
        String name = g == null ? "" : field(req.name, g.name);
        if (g == null || me == null || me.guildId != g.id
                || !handlers(g, GuildPermission.PERMISSION_MODIFY_GUILD_INFO).contains(me.uid)) {
            resp.baseResp = BackendState.status(GuildMemberBackend.ERR_NO_PERMISSION, "may not modify the guild");
        } else if (name.isEmpty() || !name.equals(g.name) && taken(name)) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "guild name not allowed");
        } else {
            g.name = name;
            g.desc = field(req.desc, g.desc);
            g.prefix = field(req.prefix, g.prefix);
            g.manifesto = field(req.manifesto, g.manifesto);
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.guild = state.guilds.profileFor(g, me.uid);
            keeper.changed(g);
        }
        BackendServer.log("modify guild %d -> %d", req.guildId, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private boolean taken(String name) {
        for (HomeShortcutBackend.Guild g : keeper.guilds.values()) {
            if (g.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * cmd 50. CountRequest5: count = guild id. The chairman dissolves his guild: every member is
     * out of it (his guild sync moves on) and the others hear it from the assistant (type 19); the
     * guild and its applications are gone. Answer ResultHolder: payload = status.
     */
    private BackendState.Reply dismiss(BackendState.Account me, CountRequest5 req) {
        ResultHolder resp = new ResultHolder();
        HomeShortcutBackend.Guild g = keeper.guilds.get(req.count);
        if (g == null || GuildMemberBackend.role(g, me) != HomeShortcutBackend.ROLE_CHAIRMAN) {
            resp.payload = BackendState.status(GuildMemberBackend.ERR_NO_PERMISSION, "only the chairman dissolves");
        } else {
            keeper.guilds.remove(g.id);
            for (Integer uid : g.roles.keySet()) {
                BackendState.Account a = state.accountOf(uid);
                a.guildId = 0;
                state.guildMembers.permissions.remove(uid);
                state.nextSyncKey(a, HomeShortcutBackend.SYNC_TYPE_GUILD);
                state.notifySync(uid, HomeShortcutBackend.SYNC_TYPE_GUILD);
                if (uid != me.uid) {
                    JsonObject json = new JsonObject();
                    json.addProperty("type", MSG_CONTENT);
                    json.addProperty("title", "公会已解散");
                    json.addProperty("content", "公会 " + g.name + " 已被会长解散");
                    state.chat.sendTyped(ASSISTANT, ASSISTANT_NAME, a.account, MSG_CONTENT, json.toString());
                }
            }
            resp.payload = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("dismiss guild %d -> %d", req.count, resp.payload.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The account applies to the guild with the message, as cmd 48 to a guild that verifies
     * does: the application waits and the assistant tells those who may handle it.
     */
    public void apply(HomeShortcutBackend.Guild g, BackendState.Account applicant, String message) {
        synchronized (state) {
            state.guildMembers.apply(g, applicant, message);
            tellApplication(g, applicant, message);
        }
    }

    /**
     * The chairman (on another client) makes the member an admin with the permissions, as cmd 84
     * does; returns the answer code.
     */
    public int appointAdmin(BackendState.Account chairman, BackendState.Account member, int permissions) {
        synchronized (state) {
            BackendState.Session asChairman = new BackendState.Session();
            asChairman.uid = chairman.uid;
            AddAdminRequest req = new AddAdminRequest();
            req.uid = member.uid;
            req.permissions = permissions;
            try {
                BackendState.Reply reply = state.guildMembers.handle(asChairman, 84, MessageNano.toByteArray(req));
                return ((AddAdminResponse) reply.message).baseResp.code;
            } catch (InvalidProtocolBufferNanoException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The chairman and the admins whose permissions hold the bit. */
    private List<Integer> handlers(HomeShortcutBackend.Guild g, int permission) {
        List<Integer> uids = new ArrayList<Integer>();
        for (Map.Entry<Integer, Integer> member : g.roles.entrySet()) {
            int role = member.getValue();
            Integer custom = state.guildMembers.permissions.get(member.getKey());
            int admin = GuildPermission.getGuildPermission(custom == null ? 0 : custom, GuildMemberBackend.ROLE_ADMIN);
            if (role == HomeShortcutBackend.ROLE_CHAIRMAN
                    || role == GuildMemberBackend.ROLE_ADMIN && (admin & permission) == permission) {
                uids.add(member.getKey());
            }
        }
        return uids;
    }

    /**
     * Type 17, from the applicant to the assistant, to each handler: title, content, applyId (the
     * applicant's uid, as cmd 51 takes it), applyMsg, accountAlias, applyState 0.
     */
    private void tellApplication(HomeShortcutBackend.Guild g, BackendState.Account applicant, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("type", MSG_APPLY_JOIN);
        json.addProperty("title", "入会申请");
        json.addProperty("content", "申请加入公会 " + g.name);
        json.addProperty("applyId", applicant.uid);
        json.addProperty("applyMsg", message == null ? "" : message);
        json.addProperty("accountAlias", applicant.account);
        json.addProperty("applyState", 0);
        state.chat.sendToGroup(applicant.account, ASSISTANT,
                handlers(g, GuildPermission.PERMISSION_VERIFY_JOIN_GUILD_APPLY), MSG_APPLY_JOIN, json.toString());
        BackendServer.log("assistant: %s applies to guild %d", applicant.account, g.id);
    }

    /** Type 19, from the assistant to the applicant: the guild took or refused him. */
    private void tellResult(HomeShortcutBackend.Guild g, BackendState.Account applicant, boolean accepted) {
        JsonObject json = new JsonObject();
        json.addProperty("type", MSG_CONTENT);
        json.addProperty("title", accepted ? "申请已通过" : "申请未通过");
        json.addProperty("content", (accepted ? "你已加入公会 " : "公会拒绝了你的申请: ") + g.name);
        state.chat.sendTyped(ASSISTANT, ASSISTANT_NAME, applicant.account, MSG_CONTENT, json.toString());
    }

    /**
     * Type 28, from the kicked member to the assistant, to the chairman and the admins who may
     * remove members: content, accountAlias and who kicked him (KickoutHandler*).
     */
    private void tellKickout(HomeShortcutBackend.Guild g, BackendState.Account kicked, BackendState.Account handler) {
        JsonObject json = new JsonObject();
        json.addProperty("type", MSG_KICKOUT);
        json.addProperty("title", "成员被移出公会");
        json.addProperty("content", kicked.nickname + " 已被移出公会 " + g.name);
        json.addProperty("accountAlias", kicked.account);
        json.addProperty("KickoutHandlerAlias", handler.account);
        json.addProperty("KickoutHandlerNickname", handler.nickname);
        json.addProperty("KickoutHandlerUsername", handler.account);
        state.chat.sendToGroup(kicked.account, ASSISTANT,
                handlers(g, GuildPermission.PERMISSION_REMOVE_GUILD_MEMBER), MSG_KICKOUT, json.toString());
    }
}
