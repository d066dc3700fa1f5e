/*
 * Keeps the current account's login state: it starts from the profile stored in preferences, sends
 * password, third-party and verify-code requests through the network manager, and dispatches their
 * replies in onResp by command id. A successful login reply is turned into a ContactInfo2 by
 * parseUserModel and written to the "userinfo" and "lastuserlogin" preferences, and only then is
 * the user database opened and ILoginEvent listeners told. Failures go out as onLoginFailed
 * events, and verify-code replies go to the ResultCallback saved for the request's sequence.
 * userInfo and loggedIn are shared with LoginSignupListener, which runs the same persist-then-open
 * steps after a signup.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.app.history.IVersionChangeEvent;
import com.rennonix.ga.service.cloudcfg.ICloudConfigChangeEvent;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.user.ILogoutEvent;
import com.rennonix.ga.service.user.signup.ISignupEvent;

import java.security.SecureRandom;
import java.util.Map;

public class LoginManager2 extends BaseManager implements AccountService {

    /**
     * Becomes true only in openDbAndNotifyLogin; logout and the start of each login reply handler
     * set it back to false, so a failed reply leaves the manager logged out.
     */
    private boolean loggedIn = false;
    /**
     * Package-private so LoginSignupListener can set it to true after a signup succeeds.
     */
    boolean firstSignUpLogin = false;

    public LoginManager2() {
        Log.i("LoginManager", "LoginManager construct");
        // Restores the stored profile so getMyAccount and getMyUid have values before any login;
        // loggedIn still stays false.
        userInfo = getLastLoginInfo();
        if (userInfo != null) {
            // The isLastUserLogout call inside this log is not read-only: it may copy the stored
            // pwd from "lastuserlogin" into "userinfo".
            Log.i("LoginManager", "last login user uid=%d, account=%s, phone=%s, nickname=%s, isLastlogout=%s",
                    userInfo.uid, userInfo.account, userInfo.remark, userInfo.displayName,
                    String.valueOf(isLastUserLogout()));
        }
    }

    @Override
    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * Registered with EventCenter in init, not here, so signup events are only received after init
     * runs.
     */
    public ISignupEvent signupListener = new LoginSignupListener(this);

    @Override
    protected Integer[] responseCmd() {
        // These are the only command ids onResp dispatches on: login reply, third-party login
        // reply, fetch verify code and check verify code.
        return new Integer[]{10, 210, 460, 461};
    }

    @Override
    public void init() {
        super.init();
        EventCenter.addHandlerWithSource(this, signupListener);
    }

    @Override
    public String getMyInviteUrl() {
        String inviteUrl = null;
        // A "srv_type" of 1 selects a fixed host; any other value builds the link from the "web"
        // entry of "svr_inf", or its default. With no user, String.format puts the text "null" in
        // place of the account.
        if (ResourceHelper.getPreferencesProxy("tt_voice_app").getInt("srv_type") == 1) {
            inviteUrl = String.format("http://203.0.113.10/p/mission/invite/%s", getMyAccount());
        } else {
            inviteUrl = String.format(ResourceHelper.getPreferencesProxy("svr_inf").getString("web", "http://app.example") + "/p/mission/invite/%s", getMyAccount());
        }
        return inviteUrl;
    }

    @Override
    public void onMemoryLow() {

    }

    ContactInfo2 userInfo;

    @Override
    public String getMyAccount() {
        return userInfo != null ? userInfo.account : null;
    }

    @Override
    public int getMyUid() {
        return userInfo != null ? userInfo.uid : 0;
    }

    @Override
    public ContactInfo2 getMyInfo() {
        try {
            // Hands out userInfo.copy() rather than the field itself; if copying throws
            // CloneNotSupportedException, the trace is printed and null is returned, the same as
            // when no user is known.
            return userInfo != null ? userInfo.copy() : null;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void login(final String userPhone, final String pwd) {
        login(userPhone, pwd, 0);
    }

    @Override
    public void login(final String userPhone, String pwd, long tag) {

        // pwd must be non-null because its length is read first. A 32-character value is sent
        // unchanged, and any other length is replaced by DigestUtils.md5 of it; this happens
        // before the phone check.
        if (pwd.length() != 32)
            pwd = DigestUtils.md5(pwd);

        String errMsg = null;

        if (TextUtils.isEmpty(userPhone)) {
            errMsg = ResourceHelper.getString(R.string.err_def_params_phone);
            // An empty phone fails at once with code -100004 and no request is sent.
            EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", userPhone, -100004, errMsg, null);
            return;
        }

        int status = ManagerProxy.getManager(INetworkManager.class).login(userPhone, pwd, tag);

        // Only a status of zero or below raises onLoginFailed here, carrying that status as the
        // code; a positive status raises no event in this method.
        if (status <= 0) {
            errMsg = ResourceHelper.getString(R.string.err_def_network);
            EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", userPhone, status, errMsg, null);
            return;
        }
    }

    @Override
    public void loginByName(String accountName, String pwd, long tag) {
        // Same hashing and validation rules as login, but the request goes through loginByName
        // with the account name.
        if (pwd.length() != 32)
            pwd = DigestUtils.md5(pwd);

        String errMsg = null;

        if (TextUtils.isEmpty(accountName)) {
            errMsg = ResourceHelper.getString(R.string.err_def_params_phone);
            EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", accountName, -100004, errMsg, null);
            return;
        }

        int status = ManagerProxy.getManager(INetworkManager.class).loginByName(accountName, pwd, tag);

        if (status <= 0) {
            errMsg = ResourceHelper.getString(R.string.err_def_network);
            EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", accountName, status, errMsg, null);
            return;
        }
    }

    @Override
    public void logout() {
        Log.i(className, "logout");
        // firstLoginAtDevice is reset, but the in-memory userInfo is kept, so the onLogout event
        // below still carries the account.
        loggedIn = false;
        firstLoginAtDevice = false;
        ContactInfo2 user = getLastLoginInfo();
        if (user != null) {
            // Clearing alias makes setLastUserLogin write an empty pwd to both preference files,
            // so a later isLastUserLogout returns true. Setting lastActiveTime to 0 also resets
            // the stored guild id through GuildIdStore.
            user.alias = "";
            user.lastActiveTime = 0;
            user.groupId = 0;
            user.sourceType = 0;
            user.starLevel = 0;
            setLastUserLogin(user);
        }
        EventCenter.notifyClients(ILogoutEvent.class, "onLogout", getMyAccount());
    }

    @Override
    public boolean isLastUserLogout() {
        // Returns false whenever "userinfo" already holds a pwd. Otherwise it copies the
        // "lastuserlogin" pwd into "userinfo" and reports a logout when that value is empty too,
        // for example after logout wrote "".
        boolean lastUserLogout = false;
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("userinfo", Context.MODE_PRIVATE);
        if (StringUtils.isEmpty(pref.getString("pwd"))) {
            ResourceHelper.PreferencesProxy lastLoginPref = ResourceHelper.getPreferencesProxy("lastuserlogin");
            String lastPwd = lastLoginPref.getString("pwd");
            pref.putString("pwd", lastPwd);
            lastUserLogout = StringUtils.isEmpty(lastPwd);
        }
        return lastUserLogout;
    }

    private boolean firstLoginAtDevice = false;

    @Override
    public boolean isFirstLoginAtThisDevice() {
        return this.firstLoginAtDevice;
    }

    @Override
    public boolean isContactStaff() {
        // age is filled from the record's flags in parseUserModel, so this holds only for a user
        // with a non-blank nickName and flags of 1 or 2.
        return userInfo != null && !StringUtils.isBlank(userInfo.nickName) && (userInfo.age == 1 || userInfo.age == 2);
    }

    /**
     * tag is forwarded unchanged to onLoginSuccess: 1 from the third-party and signup paths, and
     * the reply's pageIndex from the account login path.
     */
    final void openDbAndNotifyLogin(int tag) {
        // If no database manager is returned, opening the database is skipped but the login is
        // still marked and announced. userInfo must be non-null here.
        DatabaseManager dbManager = (DatabaseManager) ManagerProxy.getManager(IMServiceHolder.class);
        if (dbManager != null)
            dbManager.openDb(userInfo.uid);

        loggedIn = true;
        Log.i(className, "openDbAndNotifyLogin " + loggedIn);
        EventCenter.notifyClients(ILoginEvent.class, "onLoginSuccess", userInfo, tag);
    }

    final void setLastUserLogin(ContactInfo2 info) {
        Log.i("LoginManager", "save last user login");
        ResourceHelper.PreferencesProxy p = ResourceHelper.getPreferencesProxy("userinfo", Context.MODE_PRIVATE);
        // Autocommit is off so each preference file gets its puts written in one commit.
        p.setAutocommit(false);
        // "userinfo" holds only account and pwd, which isLastUserLogout reads; "lastuserlogin"
        // holds the full profile that getLastLoginInfo reads back key by key.
        p.putString("account", info.account);
        p.putString("pwd", info.alias);
        p.commit();

        p = ResourceHelper.getPreferencesProxy("lastuserlogin");
        p.setAutocommit(false);
        p.putString("nickname", info.displayName);
        p.putString("phone", info.remark);
        p.putString("account", info.account);
        p.putInt("uid", info.uid);
        p.putInt("gender", info.status);
        p.putBoolean("verify", info.blocked);
        p.putString("pwd", info.alias);
        p.putString("accountAlias", info.nickName);
        p.putString("invitecode", info.intro);

        // The guild id goes to GuildIdStore instead of the preference file, and getLastLoginInfo
        // reads it back from there.
        GuildIdStore.setGuildId(info.lastActiveTime);

        p.putInt("guildRole", info.groupId);
        p.putInt("loginType", info.sex);
        p.putString("signture", info.namePinyin);
        p.putInt("guildPermission", info.sourceType);
        p.putBoolean("hasface", info.customFace);
        p.putInt("customPermission", info.starLevel);
        p.putBoolean("passwordset", info.selected);
        p.commit();

        // AccountStore saves the account only when a non-empty alias (the value stored as pwd) is
        // present, so logout's cleared record is not saved there.
        if (!TextUtils.isEmpty(info.alias)) {
            AccountStore accountStore = new AccountStore();
            accountStore.saveAccountInfo(ResourceHelper.getContextHolder().get(), info);
        }
    }

    @Override
    public void saveMyGuild(long guildId, int guildRole, int guildPermission) {
        // userInfo must be non-null. The in-memory fields are changed first so the stored values
        // match them.
        userInfo.lastActiveTime = guildId;
        userInfo.groupId = guildRole;
        userInfo.sourceType = guildPermission;
        Log.i("LoginManager", "Login saveMyGuild guild Id " + guildId + " role " + guildRole);
        ResourceHelper.PreferencesProxy p = ResourceHelper.getPreferencesProxy("lastuserlogin");
        p.setAutocommit(false);
        GuildIdStore.setGuildId(userInfo.lastActiveTime);
        p.putInt("guildRole", userInfo.groupId);
        p.putInt("guildPermission", userInfo.sourceType);
        p.commit();
    }

    @Override
    public ContactInfo2 getLastLoginInfo() {
        ContactInfo2 info = null;
        ResourceHelper.PreferencesProxy p = ResourceHelper.getPreferencesProxy("lastuserlogin");
        String nickName = p.getString("nickname");
        String remark = p.getString("phone");
        String account = p.getString("account");
        String pwd = p.getString("pwd");
        int gender = p.getInt("gender");
        String sign = p.getString("signture");
        // Missing keys fall back to verify true, uid 0 and passwordset false.
        boolean verify = p.getBoolean("verify", true);
        int uid = p.getInt("uid", 0);
        String nickname = p.getString("accountAlias");
        int permission = p.getInt("guildPermission");
        boolean hasFace = p.getBoolean("hasface");
        int accountPermission = p.getInt("customPermission");
        String inviteCode = p.getString("invitecode");
        int loginType = p.getInt("loginType");
        // A profile is rebuilt only when both the "nickname" and "phone" reads are non-null;
        // otherwise null is returned, and the constructor then leaves userInfo null.
        if (nickName != null && remark != null) {
            info = new ContactInfo2();
            info.uid = uid;
            info.displayName = nickName;
            info.remark = remark;
            info.account = account;
            info.alias = pwd;
            info.blocked = verify;

            info.lastActiveTime = GuildIdStore.getGuildId();

            info.groupId = p.getInt("guildRole");
            info.status = gender;
            info.namePinyin = sign;
            info.nickName = nickname;
            info.sourceType = permission;
            info.customFace = hasFace;
            info.starLevel = accountPermission;
            info.intro = inviteCode;
            info.sex = loginType;
            info.selected = p.getBoolean("passwordset", false);
        }
        return info;
    }

    /**
     * alias is not set here; each caller fills it after parsing, from the reply password, the
     * request's sortOrder, or not at all.
     */
    public static ContactInfo2 parseUserModel(ArticleRecord m) {
        ContactInfo2 info = new ContactInfo2();
        info.uid = m.pageNumber;
        info.status = m.category;
        info.remark = m.description;
        info.displayName = m.title;
        info.account = m.summary;
        info.namePinyin = m.link;
        info.customFace = m.enabled;
        info.blocked = m.visible;
        info.level = m.priority;
        info.intro = m.note;
        info.sex = m.version;
        info.age = m.flags;
        info.lastActiveTime = m.rank;
        info.nickName = m.source;
        // Only views 1, 2 and 3 pass through as groupId; any other value, for example 5, becomes
        // 0.
        switch (m.views) {
            case 1:
                info.groupId = 1;
                break;
            case 2:
                info.groupId = 2;
                break;
            case 3:
                info.groupId = 3;
                break;
            default:
                info.groupId = 0;
                break;
        }
        Log.i("LoginManager", "guildid=%d, guildrole=%d t=%d", info.lastActiveTime, info.groupId, info.age);
        info.sourceType = m.likes;
        info.starLevel = m.revision;
        info.selected = m.archived;
        return info;
    }

    //第三方登录回应
    void onThirdResponse(int status, int cmd, byte[] data, byte[] sendData) {
        // Handles the third-party login reply. sendData is parsed again as the request so that the
        // failure event can carry the thirdPartyId and a LoginError built from the type, id and
        // token.
        loggedIn = false;

        String errMsg = "";
        String userTel = "";
        int ret = 0;
        LoginError err = null;

        // A transport error skips parsing, so userTel stays empty and err stays null in the
        // failure event.
        if (status != 0) {
            ret = status;
            errMsg = "网络错误" + status;
        } else {
            try {
                ThirdPartyLoginRequest req = ThirdPartyLoginRequest.parseFrom(sendData);
                ThirdLoginResponse authResp = ThirdLoginResponse.parseFrom(data);
                userTel = req.thirdPartyId;
                err = LoginError.newInstanceByThirdParty(req.thirdPartyType, req.thirdPartyId, req.accessToken);
                if (authResp.header == null) {
                    // A missing header is reported with the same -100003 code as a parse failure.
                    ret = -100003;
                } else {
                    Log.i("LoginManager", "authResp code : %d, success : %s", authResp.header.code, String.valueOf(authResp.success));
                    ret = authResp.header.code;
                    if (ret != 0) {
                        Log.i("LoginManager", "authResp ret < 0 !");
                        errMsg = authResp.header.message;
                    } else if (authResp.success) {
                        Log.i("LoginManager", "Login success uid=%d account=%s phone=%s nickname=%s", authResp.record.pageNumber, authResp.record.summary, authResp.record.description, authResp.record.title);

                        // Order matters: the profile is persisted and the first-device check is
                        // done before openDbAndNotifyLogin sets loggedIn and raises
                        // onLoginSuccess.
                        userInfo = parseUserModel(authResp.record);
                        userInfo.alias = authResp.password;
                        setLastUserLogin(userInfo);
                        checkIsUserFirstLoginAtThisDevice(userInfo.getAccount());
                        openDbAndNotifyLogin(1);
                        notifyCloudConfigChange(authResp.record);
                        notifyVersionUpdatedIfNeed();
                        // The updated flag is cleared only after notifyVersionUpdatedIfNeed has
                        // read it.
                        VersionHistory.clearUpdated();
                        return;
                    } else {
                        Log.d("LoginManager", "not account");
                        ret = -100800;
                    }
                }

            } catch (InvalidProtocolBufferNanoException e) {
                Log.e("LoginManager", "parseAuthReq protobuf error %s", e);
                ret = -100003;
            }
        }
        Log.w("LoginManager", "login failed, userPhone %s, ret %d, errMsg %s", userTel, ret, errMsg);

        EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", userTel, ret, errMsg, err);
    }

    /**
     * Handles the account login reply. A zero header code alone counts as success; there is no
     * success flag as in the third-party reply.
     */
    private void onLoginResponse(int status, int cmd, byte[] data, byte[] sendData) {

        loggedIn = false;

        String errMsg = "";
        String userTel = "";
        int ret = 0;
        LoginError err = null;

        if (status != 0) {
            ret = status;
            errMsg = "网络错误" + status;
        } else {
            try {
                // The request is parsed back so that the keyword can be reported as userTel and
                // sortOrder can be stored as the alias.
                SearchRequest req = SearchRequest.parseFrom(sendData);
                ListRequest authResp = ListRequest.parseFrom(data);
                err = LoginError.newInstanceWithAccountType(req.limit, req.keyword, req.sortOrder);
                userTel = req.keyword;
                if (authResp.header == null) {
                    ret = -100003;
                } else {
                    Log.i("LoginManager", "authResp : %s", authResp.toString());
                    if (authResp.header.code == 0) {
                        Log.i("LoginManager", "Login success uid=%d account=%s phone=%s nickname=%s", authResp.extra.pageNumber, authResp.extra.summary, authResp.extra.description, authResp.extra.title);

                        userInfo = parseUserModel(authResp.extra);
                        // The alias comes from the request's sortOrder, not from the reply.
                        userInfo.alias = req.sortOrder;
                        setLastUserLogin(userInfo);
                        checkIsUserFirstLoginAtThisDevice(userInfo.getAccount());
                        // The reply's pageIndex becomes the tag passed to onLoginSuccess.
                        openDbAndNotifyLogin(authResp.pageIndex);
                        notifyCloudConfigChange(authResp.extra);
                        notifyVersionUpdatedIfNeed();
                        VersionHistory.clearUpdated();
                        return;
                    } else {
                        Log.i("LoginManager", "authResp ret < 0 !");
                        ret = authResp.header.code;
                        errMsg = authResp.header.message;
                    }
                }

            } catch (InvalidProtocolBufferNanoException e) {
                Log.e("LoginManager", "parseAuthReq protobuf error %s", e);
                ret = -100003;
            }
        }
        Log.w("LoginManager", "login failed, userPhone %s, ret %d, errMsg %s", userTel, ret, errMsg);

        EventCenter.notifyClients(ILoginEvent.class, "onLoginFailed", userTel, ret, errMsg, err);
    }

    /**
     * A transport error calls back with the status and an empty message. If parseRespData returns
     * null, nothing more is reported here.
     */
    private void onFetchVerifyCode(int status, byte[] data, byte[] sendData, ResultCallback callback) {
        if (status != 0) {
            if (callback != null) {
                callback.onResult(status, "");
            }
        } else {
            DualMessage res = parseRespData(DualMessage.class, data, callback);
            if (res != null) {
                VerifyCode code = null;
                // A VerifyCode is built from the reply's target only on code 0; otherwise the
                // callback gets the server code and message with a null code.
                if (res.origin.code == 0) {
                    code = new VerifyCode(res.target);
                } else {
                    Log.e("LoginManager", "fetch verify code failed ! [%d] [%s]", res.origin.code, res.origin.message);
                }
                if (callback != null) {
                    callback.onResult(res.origin.code, res.origin.message, code);
                }
            }
        }
    }

    private void onCheckVerifyCode(int status, byte[] data, byte[] sendData, ResultCallback callback) {
        if (status != 0) {
            if (callback != null) {
                callback.onResult(status, "");
            }
        } else {
            // The callback receives the header's code and message as they are; a null parse result
            // gives no callback here.
            BaseResponse res = parseRespData(BaseResponse.class, data, callback);
            if (res != null) {
                Log.e("LoginManager", "check verify code failed ! [%d] [%s]", res.header.code, res.header.message);
            }
            if (res != null && callback != null) {
                callback.onResult(res.header.code, res.header.message);
            }
        }
    }

    private void notifyVersionUpdatedIfNeed() {
        if (VersionHistory.isVersionUpdated()) {
            VersionTrace trace = VersionHistory.getTrace();
            int oldVersion = trace.currentVersion.versionInBit;
            // A missing lastVersion is reported as 0.
            int newVersion = trace.lastVersion != null ? trace.lastVersion.versionInBit : 0;
            EventCenter.notifyClients(IVersionChangeEvent.class, "onVersionChange", newVersion, oldVersion);
        }
    }

    private void notifyCloudConfigChange(ArticleRecord resp) {
        // Key 0 always carries resp.status; key 1 is added only for a positive level, so status 3
        // with level 0 gives {0: 3}.
        Map<Integer, Integer> configs = new ArrayMap<>();
        configs.put(0, resp.status);
        if (resp.level > 0) {
            configs.put(1, resp.level);
        }
        EventCenter.notifyClients(ICloudConfigChangeEvent.class, "onCloudConfigChange", configs);
    }

    public void checkIsUserFirstLoginAtThisDevice(String account) {
        // Sets the flag from AuthAccountHistory and adds the account to the history only when it
        // counts as new.
        firstLoginAtDevice = AuthAccountHistory.isNewAccount(account);
        if (firstLoginAtDevice) {
            AuthAccountHistory.addAuthAccount(account);
            Log.i("LoginManager", "user %s first login at this device, write to history.", account);
        }
    }

    @Override
    public void onResp(int errCode, int seq, int cmd, byte[] data, byte[] sendData) {
        // When the manager is disabled, replies are dropped before their callback is removed.
        if (!isEnabled()) return;

        // The callback is removed for every reply, including login replies that never use it; an
        // unknown cmd drops it silently.
        ResultCallback callback = removeCallback(seq);
        switch (cmd) {
            case 10:
                onLoginResponse(errCode, cmd, data, sendData);
                return;
            case 210:
                onThirdResponse(errCode, cmd, data, sendData);
                return;
            case 460:
                onFetchVerifyCode(errCode, data, sendData, callback);
                return;
            case 461:
                onCheckVerifyCode(errCode, data, sendData, callback);
                return;
        }
    }

    @Override
    public void updateUserInfo(ContactInfo2 newInfo) {
        ResourceHelper.PreferencesProxy p = ResourceHelper.getPreferencesProxy("lastuserlogin");
        p.setAutocommit(false);
        // The else-if chain applies at most one field per call, chosen in this order, so a newInfo
        // with both displayName and nickName set updates only displayName. The change listeners
        // are notified even when no branch matched.
        if (!TextUtils.isEmpty(newInfo.displayName)) {
            userInfo.displayName = newInfo.displayName;
            p.putString("nickname", newInfo.displayName);
        } else if (!TextUtils.isEmpty(newInfo.nickName)) {
            userInfo.nickName = newInfo.nickName;
            p.putString("accountAlias", newInfo.nickName);
        } else if (!TextUtils.isEmpty(newInfo.namePinyin)) {
            userInfo.namePinyin = newInfo.namePinyin;
            p.putString("signture", newInfo.namePinyin);
        } else if (newInfo.status == 1 || newInfo.status == 0) {
            userInfo.status = newInfo.status;
            p.putInt("gender", newInfo.status);
        } else if (newInfo.customFace) {
            userInfo.customFace = true;
            p.putBoolean("hasface", true);
        } else if (newInfo.rank > 0) {
            userInfo.rank = 0;
        }
        p.commit();
        EventCenter.notifyClients(ILoginEvent.IMyUserInfoChangeEVent.class, "onMyInfoChangeEvent");
    }

    @Override
    public void updateFaceMD5MemCache(String md5) {
        // Changes only the in-memory profile; nothing is written to preferences, and null is
        // stored as "".
        userInfo.signature = md5 != null ? md5 : "";
    }

    @Override
    public boolean getFirstSignUpLogin() {
        return firstSignUpLogin;
    }

    @Override
    public void setFirstSignUpLogin(boolean firstSignUpLogin) {
        this.firstSignUpLogin = firstSignUpLogin;
    }

    @Override
    public void loginByThirdParty(int type, String id, String token) {
        Log.i(className, "login third party %d, %s", type, id);
        // An empty id or token returns after a log line, without an onLoginFailed event.
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(token)) {
            Log.i(className, "id or accessToken is empty");
            return;
        }
        ThirdPartyLoginRequest req = getProtoReq(ThirdPartyLoginRequest.class);
        req.thirdPartyType = type;
        req.thirdPartyId = id;
        req.accessToken = token;
        req.channel = ChannelInfo2.getChannel();
        req.distChannel = ChannelInfo2.getDistChannel();
        // The access token becomes the network session key before the request goes out.
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(token);
        sendRequest(210, req);
    }

    @Override
    public void requestFetchImageVerifyCodeByPhone(String phone, ResultCallback callback) {
        // Each verify-code request makes a fresh random session key, sets it on the network
        // manager and also sends it in the request.
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);
        SearchRequest2 req = getProtoReq(SearchRequest2.class);
        req.pageNumber = 1;
        req.cursor = phone;
        // pageSize marks the lookup kind: 1 here, 2 for the name lookup and 3 for the third-party
        // lookup, each sent with command 460.
        req.pageSize = 1;
        req.query = md5;
        sendRequest(460, req, callback);
    }

    @Override
    public void requestFetchImageVerifyCodeByName(String name, ResultCallback callback) {
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);
        SearchRequest2 req = getProtoReq(SearchRequest2.class);
        req.pageNumber = 1;
        req.cursor = name;
        req.pageSize = 2;
        req.query = md5;
        sendRequest(460, req, callback);
    }

    @Override
    public void requestFetchThirdPartyLoginImageVerifyCode(int opType, String appKey, String token, ResultCallback callback) {
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);
        SearchRequest2 req = getProtoReq(SearchRequest2.class);
        req.pageNumber = 1;
        req.pageSize = 3;
        req.flags = opType;
        req.locale = appKey;
        req.region = token;
        req.query = md5;
        sendRequest(460, req, callback);
    }

    @Override
    public void requestCheckPhoneLoginVerifyCode(String phone, VerifyCode code, ResultCallback callback) {
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);

        // code must be non-null. Its three fields are packed into a BinaryChunk carried as
        // chunk.extra, and level 1 marks a phone check, against 2 for a name and 3 for a
        // third-party check.
        BinaryChunk blob = new BinaryChunk();
        blob.timestamp = code.key;
        blob.length = code.timestamp;
        blob.blob = code.verifyCode;
        FeedEntry chunk = getProtoReq(FeedEntry.class);
        chunk.text = phone;
        chunk.level = 1;
        chunk.extra = blob;
        chunk.heading = md5;

        sendRequest(461, chunk, callback);
    }

    @Override
    public void requestCheckNameLoginVerifyCode(String name, VerifyCode code, ResultCallback callback) {
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);

        BinaryChunk blob = new BinaryChunk();
        blob.timestamp = code.key;
        blob.length = code.timestamp;
        blob.blob = code.verifyCode;
        FeedEntry chunk = getProtoReq(FeedEntry.class);
        chunk.text = name;
        chunk.level = 2;
        chunk.extra = blob;
        chunk.heading = md5;

        sendRequest(461, chunk, callback);
    }

    @Override
    public void requestCheckThirdPartyLoginVerifyCode(int type, String appKey, String token, VerifyCode code, ResultCallback callback) {
        String md5 = randomPassword();
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(md5);

        // The third-party check leaves text unset and sends type, appKey and token in rank, href
        // and note.
        BinaryChunk blob = new BinaryChunk();
        blob.timestamp = code.key;
        blob.length = code.timestamp;
        blob.blob = code.verifyCode;
        FeedEntry chunk = getProtoReq(FeedEntry.class);
        chunk.extra = blob;
        chunk.level = 3;
        chunk.rank = type;
        chunk.href = appKey;
        chunk.note = token;
        chunk.heading = md5;

        sendRequest(461, chunk, callback);
    }

    private String randomPassword() {
        String str = "";
        SecureRandom random = new SecureRandom();
        double randomNum = random.nextDouble();
        // Hashes the decimal string of a SecureRandom double, so each call yields a new key.
        return DigestUtils.md5(str + randomNum);
    }

}
