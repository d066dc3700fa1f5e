/*
 * Stand-in for the app's backend server, which can't be had: its QQ / WeChat accounts, third-party
 * login (cmd 210) and third-party sign-up (cmd 211). Part of BackendState.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.HashMap;
import java.util.Map;

import unnamed.ArticleRecord;
import unnamed.ItemDetail;
import unnamed.ThirdLoginResponse;
import unnamed.ThirdPartyLoginRequest;
import unnamed.ThirdPartyRegRequest;

/**
 * Keeps which platform user (third-party type 1 QQ / 2 WeChat and open id) is bound to which
 * account; the accounts are BackendState's. The access token is taken as the platform's word,
 * as the platform itself can't be asked here.
 */
final class ThirdPartyBackend {

    private final BackendState state;
    /** "type:openId" to uid. */
    private final Map<String, Integer> bound = new HashMap<String, Integer>();

    ThirdPartyBackend(BackendState state) {
        this.state = state;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        if (cmd == 210) {
            return login(session, ThirdPartyLoginRequest.parseFrom(body));
        }
        return register(session, ThirdPartyRegRequest.parseFrom(body));
    }

    /**
     * The account bound to the platform user, or null.
     */
    synchronized BackendState.Account find(int type, String openId) {
        Integer uid = bound.get(type + ":" + openId);
        return uid == null ? null : state.accountOf(uid);
    }

    /**
     * cmd 210. A bound platform user logs in to its account (success, record); an unknown one is
     * answered "no account" (success false), after which the client offers the third-party
     * sign-up.
     */
    private synchronized BackendState.Reply login(BackendState.Session session, ThirdPartyLoginRequest req) {
        ThirdLoginResponse resp = new ThirdLoginResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        BackendState.Account a = find(req.thirdPartyType, req.thirdPartyId);
        if (a != null) {
            resp.success = true;
            resp.record = session(session, a, req.thirdPartyType);
        }
        BackendServer.log("third-party login type %d id %s -> %s", req.thirdPartyType, req.thirdPartyId,
                a == null ? "no account" : "uid " + a.uid);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 211. ThirdPartyRegRequest as RegisterProtocol.registerByThirdParty fills it: pvid = type,
     * openId, token, expiration = nickname, platform = gender, features = invite code. Makes the
     * account, binds the platform user to it and logs it in; a platform user already bound logs in
     * to its account. Answer ItemDetail: info = status, detail = the user, status = type.
     */
    private synchronized BackendState.Reply register(BackendState.Session session, ThirdPartyRegRequest req) {
        ItemDetail resp = new ItemDetail();
        BackendState.Account a = find(req.pvid, req.openId);
        if (a == null) {
            a = state.addAccount("", "", "", req.expiration);
            a.account = "tt" + a.uid;
            if (a.nickname.length() == 0) {
                a.nickname = a.account;
            }
            a.gender = req.platform;
            bound.put(req.pvid + ":" + req.openId, a.uid);
        }
        resp.info = BackendState.status(BackendState.OK, "");
        resp.detail = session(session, a, req.pvid);
        resp.status = req.pvid;
        BackendServer.log("third-party sign-up type %d id %s invite code '%s' -> uid %d", req.pvid, req.openId,
                req.features, a.uid);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private ArticleRecord session(BackendState.Session session, BackendState.Account a, int type) {
        ArticleRecord r = state.startSession(session, a);
        r.version = type;
        return r;
    }
}
