/*
 * Stand-in for the app's backend server, which can't be had: the account settings that the
 * settings screens change (password, friend verification).
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.HashMap;
import java.util.Map;

import unnamed.FlagRequest;
import unnamed.HeaderRequest;
import unnamed.HolderMessage;
import unnamed.LoginRequest;
import unnamed.NamedRequest;
import unnamed.ReplyMessage;

/**
 * A logged-in account's settings: cmd 16 changes its password on the account record (the
 * session that changed it stays, the account's other sessions end), cmd 64 keeps whether friend
 * requests to it need a verification, cmd 402 binds a phone with the SMS code sent to it.
 */
public class SettingsBackend {

    private final BackendState state;
    /** uid -> friend requests need a verification (a new account's default: true). */
    private final Map<Integer, Boolean> friendVerify = new HashMap<Integer, Boolean>();

    SettingsBackend(BackendState state) {
        this.state = state;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        BackendState.Account me = state.accountOf(session);
        switch (cmd) {
            case 16:
                return modifyPassword(session, me, NamedRequest.parseFrom(body));
            case 402:
                return bindPhone(session, me, LoginRequest.parseFrom(body));
            default:
                return setFriendVerify(me, FlagRequest.parseFrom(body));
        }
    }

    /**
     * cmd 16. NamedRequest: description = md5 of the old password, title = md5 of the new one.
     * An account that has a password must name it; answer HolderMessage, info = the status.
     */
    private BackendState.Reply modifyPassword(BackendState.Session session, BackendState.Account me, NamedRequest req) {
        HolderMessage resp = new HolderMessage();
        synchronized (state) {
            if (me == null) {
                resp.info = BackendState.status(BackendState.ERR_SESSION_EXPIRED, "not logged in");
            } else if (me.passwordMd5 != null && me.passwordMd5.length() > 0
                    && !me.passwordMd5.equalsIgnoreCase(req.description)) {
                resp.info = BackendState.status(BackendState.ERR_PASSWORD_WRONG, "wrong password");
            } else if (req.title.length() == 0) {
                resp.info = BackendState.status(BackendState.ERR_PASSWORD_WRONG, "empty new password");
            } else {
                me.passwordMd5 = req.title;
                me.wrongPasswords = 0;
                session.passwordMd5 = req.title;
                resp.info = BackendState.status(BackendState.OK, "");
            }
        }
        BackendServer.log("modify password uid %d -> %d", session.uid, resp.info.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 402. LoginRequest: account = the phone, password = the SMS code typed; an account with a
     * password names it (captcha = its md5), one without sets it (deviceId = the new md5). A phone
     * of another account is refused. Answer HeaderRequest, header = the status.
     */
    private BackendState.Reply bindPhone(BackendState.Session session, BackendState.Account me, LoginRequest req) {
        HeaderRequest resp = new HeaderRequest();
        synchronized (state) {
            boolean hasPassword = me != null && me.passwordMd5 != null && me.passwordMd5.length() > 0;
            BackendState.Account owner = state.findByPhone(req.account);
            int code;
            if (me == null) {
                code = BackendState.ERR_SESSION_EXPIRED;
            } else if (owner != null && owner != me) {
                code = BackendState.ERR_PHONE_ALREADY_REGISTERED;
            } else if (hasPassword && !me.passwordMd5.equalsIgnoreCase(req.captcha)) {
                code = BackendState.ERR_PASSWORD_WRONG;
            } else if (!hasPassword && req.deviceId.length() == 0) {
                code = BackendState.ERR_PASSWORD_WRONG;
            } else {
                code = state.checkCode(req.account, req.password);
            }
            if (code == BackendState.OK) {
                me.phone = req.account;
                if (!hasPassword) {
                    me.passwordMd5 = req.deviceId;
                    session.passwordMd5 = req.deviceId;
                }
            }
            resp.header = BackendState.status(code, "");
        }
        BackendServer.log("bind phone %s uid %d -> %d", req.account, session.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 64. FlagRequest: enabled = friend requests need a verification. Answer ReplyMessage. */
    private synchronized BackendState.Reply setFriendVerify(BackendState.Account me, FlagRequest req) {
        ReplyMessage resp = new ReplyMessage();
        if (me == null) {
            resp.result = BackendState.status(BackendState.ERR_SESSION_EXPIRED, "not logged in");
        } else {
            friendVerify.put(me.uid, req.enabled);
            resp.result = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("friend verify %s -> %d", req.enabled, resp.result.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** Whether friend requests to the account need a verification. */
    public synchronized boolean needsFriendVerify(String account) {
        BackendState.Account a = state.findAccount(account);
        Boolean verify = a == null ? null : friendVerify.get(a.uid);
        return verify == null || verify;
    }
}
