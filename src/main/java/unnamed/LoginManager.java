/*
 * Keeps the process-wide login session for one account. It sends login and register requests,
 * parses the server's replies, and on success stores uid, login key, guild id and session id in
 * fields, passes them to YProtocol and saves them in the "auth" preferences. Each reply handler
 * parses its protobuf bytes and calls setupAuthInfo when the header code is 0; otherwise it sets
 * state to NOT_LOGIN and returns false. The saved account, password and auto_auth flag let
 * autoLogin resend credentials later. State moves to LOGGING when a send succeeds and to LOGGED
 * inside setupAuthInfo.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.util.DeviceUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.net.protocol.YProtocol;

import java.lang.ref.WeakReference;

public class LoginManager {

    private static final String tag = LoginManager.class.getSimpleName();
    /**
     * Created lazily by getInstance, which is synchronized so only one instance is ever built.
     */
    private static LoginManager instance;
    private String sessionId;
    /**
     * Positive only while a login is set up; resetSession sets it back to 0, which isLoggedIn and
     * getSessionKey treat as logged out.
     */
    private int uid;
    private String loginKey;
    private int guildId;

    /**
     * Written by the send, reply and logout paths; resetSession does not touch it.
     */
    private LoginState state;

    private LoginManager() {
    }

    protected static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * A parse error and a nonzero header code both fall through to the shared failure lines at the
     * end.
     */
    protected synchronized boolean onResetAccountResponse(byte[] data) {
        Log.i(tag, "onRegResetAccount");
        try {
            ResetAccountResponse msg = ResetAccountResponse.parseFrom(data);
            // Code 0 means success; the one-argument setupAuthInfo stores account type 1.
            if (msg.header.code == 0) {
                setupAuthInfo(msg.record);

                Log.d(tag, "finish reset account, uid = %d", uid);
                return true;
            } else {
                Log.i(tag, "reset account failed, ret %d", msg.header.code);
            }

        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "onRegResetAccount error", e);
        }

        Log.i(tag, "onRegResetAccount return false");
        state = LoginState.NOT_LOGIN;
        return false;
    }

    /**
     * Follows the same success and failure paths as onResetAccountResponse.
     */
    protected synchronized boolean onRegisterExistPhoneResponse(byte[] data) {
        Log.i(tag, "onRegisterExistPhoneResponse");
        try {
            RegisterExistPhoneResponse msg = RegisterExistPhoneResponse.parseFrom(data);
            if (msg.header.code == 0) {
                setupAuthInfo(msg.record);

                Log.d(tag, "finish register exist phone, uid = %d", uid);
                return true;
            } else {
                Log.i(tag, "register exist phone failed, ret %d", msg.header.code);
            }

        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "onRegisterExistPhoneResponse error", e);
        }

        Log.i(tag, "onRegisterExistPhoneResponse return false");
        state = LoginState.NOT_LOGIN;
        return false;
    }

    protected synchronized boolean onRegisterResponse(byte[] data) {
        Log.i(tag, "onRegisterResponse ");
        try {
            RegisterResponse msg = RegisterResponse.parseFrom(data);
            if (msg.header.code == 0) {
                setupAuthInfo(msg.record);

                Log.d(tag, "finish register, uid = %d", uid);
                return true;
            } else if (msg.header != null) {
                Log.i(tag, "register failed, ret %d", msg.header.code);
            }

        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "onRegisterResponse error", e);
        }

        Log.i(tag, "onRegisterResponse return false");
        state = LoginState.NOT_LOGIN;
        return false;
    }

    /**
     * Unlike the register replies, a successful login also runs initSyncFlags, which needs the uid
     * that setupAuthInfo has just stored.
     */
    protected synchronized boolean onLoginResponse(byte[] data) {
        Log.i(tag, "onLoginResponse ");
        try {
            ListRequest msg = ListRequest.parseFrom(data);
            if (msg.header.code == 0) {
                // The reply carries the account record in extra and the account type in pageSize.
                setupAuthInfo(msg.extra, msg.pageSize);
                initSyncFlags();
                Log.w(tag, "finish login, uid = %d", uid);
                return true;
            } else {
                Log.i(tag, "login failed %d", msg.header.code);
                // 自动登录失败
                if (msg.pageIndex == 3) {
                    // Turning auto-login off stops autoLogin from resending the saved credentials
                    // that just failed; message 603 carries the error code as arg1 and the server
                    // text as obj.
                    setAutoLogin(false);
                    Log.w(tag, "auto login failed [%d], reason [%s]", msg.header.code, msg.header.message);
                    NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(603,
                            msg.header.code, 0, msg.header.message));
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "onLoginResponse error", e);
        }

        state = LoginState.NOT_LOGIN;
        return false;
    }


    /**
     * Third-party logins are stored with account type 2, so setupAuthInfo saves record.summary as
     * the account name.
     */
    protected synchronized boolean onThirdLoginResponse(byte[] data) {
        Log.i(tag, "on 3rd login response");
        try {
            ThirdLoginResponse msg = ThirdLoginResponse.parseFrom(data);
            if (msg.header.code == 0) {
                // A zero code with success false returns at once without touching state, so state
                // stays as the send left it.
                if (!msg.success) {
                    return false;
                }
                setupAuthInfo(msg.record, 2);
                // The password from the reply replaces the one saved at send time, so a later
                // autoLogin sends this one.
                savePassword(msg.password);
                initSyncFlags();
                Log.w(tag, "finish login, uid = %d", uid);
                return true;
            } else {
                Log.i(tag, "login failed %d", msg.header.code);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        state = LoginState.NOT_LOGIN;
        return false;
    }

    protected synchronized boolean onThirdRegisterResponse(byte[] data) {
        Log.i(tag, "on 3rd reg response ");
        try {
            // The reply is read as ItemDetail: info holds the result code, detail the account
            // record and title the password.
            ItemDetail msg = ItemDetail.parseFrom(data);
            if (msg.info.code == 0) {
                setupAuthInfo(msg.detail, 2);
                savePassword(msg.title);

                Log.d(tag, "finish register, uid = %d", uid);
                return true;
            } else {
                Log.i(tag, "register failed, ret %d", msg.info.code);
            }

        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "onRegisterResponse error", e);
        }

        Log.i(tag, "onRegisterResponse return false");
        state = LoginState.NOT_LOGIN;
        return false;
    }

    /**
     * Parses the outgoing request only to read its record and password, then sends the same bytes
     * as command 12 with flag as the third sendData argument.
     */
    protected synchronized int sendRegister(byte[] data, long flag) {
        // Returned unchanged if parsing throws, since sendData is then never reached.
        int result = -100003;
        try {
            SendRegisterResponse msg = SendRegisterResponse.parseFrom(data);
            result = ConnectionCore.getInstance().sendData(12,
                    data, flag);
            // setAutoLogin(false) runs first, but setupAuthInfo sets the flag to true again when a
            // record is present; resetSession afterwards zeroes uid, login key and guild id.
            if (result > 0) {
                setAutoLogin(false);
                if (msg.record != null) setupAuthInfo(msg.record, 1);
                savePassword(msg.password);
                resetSession();
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(tag, "sendRegister error", e);
        }
        return result;
    }

    protected synchronized int loginByAccount(String account, String password, int accountLen, long flag) {
        return sendLogin(account, 1, password, accountLen, flag);
    }

    /**
     * Type 2 marks a third-party account; thirdType is still sent as 0 on this path.
     */
    protected synchronized int loginByThirdAccount(String username, String password, int accountLen, long flag) {
        return sendLogin(username, 2, password, accountLen, flag);
    }

    /**
     * Clears the saved auto-login flag, so isLoggedIn turns false and autoLogin stops resending;
     * the saved account and password stay in preferences.
     */
    protected synchronized void logout() {
        setAutoLogin(false);
        state = LoginState.NOT_LOGIN;
        resetSession();
        YProtocol.a(0);
        YProtocol.native_setSessionKey("");
    }

    protected void setSessionId(String sid) {
        this.sessionId = sid;
    }

    /**
     * Example: live uid 0, auto-login on and saved uid 42 gives 42; with auto-login off it gives 0
     * whatever is saved.
     */
    protected int getUidOrSaved() {
        int tmp = getUid();
        if (tmp <= 0) {
            if (isAutoLogin()) {
                tmp = getSavedUid();
                if (tmp > 0) {
                    return tmp;
                }
            }
            return 0;
        }

        return tmp;
    }

    protected int getUid() {
        return uid;
    }

    protected int getGuildId() {
        return guildId;
    }

    protected String getLoginKey() {
        return loginKey;
    }

    protected String getSessionId() {
        return sessionId;
    }

    /**
     * Empty string while no uid is set.
     */
    protected String getSessionKey() {
        return uid == 0 ? "" : YProtocol.b(2);
    }

    /**
     * Needs both a positive uid in memory and the saved auto_auth flag, so clearing the flag alone
     * makes this false.
     */
    protected boolean isLoggedIn() {
        return uid != 0 && isAutoLogin() && uid > 0;
    }

    /**
     * Resends only when the flag is set and either no login is up or the login key is empty, using
     * the saved account, type, password and third type, with 3 as accountLen and 30000 as flag.
     */
    protected void autoLogin() {
        Log.d(tag, "checkLogin, isLogin = " + isLoggedIn() + " , isAutoLogin = " + isAutoLogin());
        if ((!isLoggedIn() || loginKey == null || loginKey.equals(""))) {
            // 有自动登录标记, 但是没有登录或没有登录Key, 就发自动登录
            if (isAutoLogin()) {
                String password = getSavedPassword();
                Log.d(this, "auto Login");
                sendLoginImpl(getSavedAccount(), getSavedAccountType(), password, 3, 30000L, getSavedThirdType());
            }
        }
    }

    /**
     * Leaves sessionId, state and all saved preferences as they are.
     */
    protected synchronized void resetSession() {
        Log.w(tag, "reset uid");
        uid = 0;
        loginKey = "";
        guildId = 0;
    }

    private int sendLogin(String account, int accountType, String password, int accountLen, long flag) {
        return sendLoginImpl(account, accountType, password, accountLen, flag, 0);
    }

    /**
     * Saves account and password before sending so autoLogin can resend them, and resets the
     * session so the old uid is not reported while the new request is pending.
     */
    private int sendLoginImpl(String account, int accountType, String password, int accountLen, long flag, int thirdType) {
        Log.i(tag, "send login impl [%s], [%d], [%d]", account, accountType, accountLen);
        YProtocol.native_setSessionKey(password);

        SearchRequest msg = new SearchRequest();
        msg.baseReq = new BaseRequest();
        msg.keyword = account;
        msg.limit = accountType;
        msg.sortOrder = password;
        msg.offset = accountLen;
        // 1 when the version_updated preference is set, else 0.
        msg.minPrice = getVersionUpdatedFlag();
        msg.sortType = thirdType;
        msg.maxPrice = ChannelInfo2.getChannel();
        msg.remark = ChannelInfo2.getDistChannel();
        WeakReference<Context> contextHolder = ResourceHelper.getContextHolder();
        // Without a live Context the device id field is sent as an empty string.
        Context ctx = contextHolder == null ? null : contextHolder.get();
        msg.startDate = ctx == null ? "" : DeviceUtil.getDeviceID(ctx);

        saveLastAccount(account, accountType);
        savePassword(password);
        resetSession();

        int result = 0;
        // A flag of zero or below falls back to 30000 as the send argument.
        if (flag <= 0) {
            result = ConnectionCore.getInstance().sendData(10, MessageNano.toByteArray(msg), 30000L);
        } else {
            result = ConnectionCore.getInstance().sendData(10, MessageNano.toByteArray(msg), flag);
        }
        Log.w(tag, "sendLogin %s type %d seq %d", account, accountType, result);
        // Only a positive result moves state to LOGGING; a failed send leaves state as it was,
        // though the session has already been reset.
        if (result > 0) {
            state = LoginState.LOGGING;
        }

        return result;
    }

    /**
     * Used by the register and reset-account replies; stores account type 1.
     */
    private void setupAuthInfo(ArticleRecord record) {
        setupAuthInfo(record, 1);
    }

    private void setupAuthInfo(ArticleRecord record, int accountType) {
        Log.i(tag, "setupAuthInfo uid " + record.pageNumber + " guildid " + record.rank + " acc " + record.description + " accType " + accountType);
        // Auto-login first: ConnectionServiceConnection, on another thread, logs out a uid that it
        // sees without it.
        setAutoLogin(true);
        // saveUid below persists this same value, and migrateVersionPrefs keys its markers on it.
        uid = record.pageNumber;
        loginKey = record.author;
        guildId = record.rank;
        sessionId = record.tag;

        com.rennonix.ga.net.protocol.YProtocol.a(record.pageNumber);
        com.rennonix.ga.net.protocol.YProtocol.native_setSessionKey(record.imageUrl);
        com.rennonix.ga.net.protocol.YProtocol.a(record.pageNumber, record.timestamp, record.region);
        migrateVersionPrefs(record.pageNumber);
        // Type 2 accounts are saved under record.summary, all others under record.description.
        saveLastAccount(accountType == 2 ? record.summary : record.description, accountType);
        saveUid(uid);
        saveThirdType(record.version);

        // Set last, after every preference write has been issued.
        state = LoginState.LOGGED;
    }

    /**
     * 每个uid首次在本版本登录时, 按上一个版本号重置对应的同步key
     */
    private void migrateVersionPrefs(int uid) {
        // Each block below reads a marker "<threshold>_<uid>" that defaults to true and is set to
        // false on first read, so every block runs at most once per uid, even when no reset
        // happens.
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("version_login_history");

        Log.v(tag, "uid " + uid + "first login at this version.");
        // Stays 0 if the version lookup throws, which is below every threshold, so all listed sync
        // keys are reset.
        int lastVersion = 0;
        try {
            lastVersion = VersionHistory.getTrace().currentVersion.versionInBit;
        } catch (Exception e) {
            Log.e(tag, "fail to get last version bit.");
        }

        final String drop_contact_config = "17301504" + "_" + uid;
        // Example: uid 42 with last version 0 finds marker "17301504_42" unset, stores false and
        // zeroes key "2" in "sync_42".
        if (prefs.getBoolean(drop_contact_config, true)) {
            prefs.putBoolean(drop_contact_config, false);
            if (lastVersion < 17301504) {
                Log.v(tag, "drop contact and config.");
                ResourceHelper.PreferencesProxy syncHelper = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid));
                syncHelper.setAutocommit(false);
                syncHelper.putInt("2", 0);
                syncHelper.commit();
            }
        }

        final String drop_webapp = "17301505" + "_" + uid;
        if (prefs.getBoolean(drop_webapp, true)) {
            prefs.putBoolean(drop_webapp, false);

            if (lastVersion < 17301505) {
                ResourceHelper.PreferencesProxy syncHelper = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid));
                syncHelper.putInt("10", 0);
            }
        }

        final String fix_client_config = "33816576" + "_" + uid;
        if (prefs.getBoolean(fix_client_config, true)) {
            prefs.putBoolean(fix_client_config, false);

            if (lastVersion < 33816576) {
                ResourceHelper.PreferencesProxy syncHelper = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid));
                syncHelper.setAutocommit(false);
                syncHelper.putInt("8", 0);
                syncHelper.putInt("7", 0);
                syncHelper.commit();
            }
        }

        final String drop_gensync = "33882112" + "_" + uid;
        if (prefs.getBoolean(drop_gensync, true)) {
            prefs.putBoolean(drop_gensync, false);
            Log.i(tag, "drop general sync key for " + lastVersion);
            // This block compares with <= where the others use <, so a last version equal to its
            // threshold also resets key "8".
            if (lastVersion <= 33882112) {
                ResourceHelper.PreferencesProxy syncHelper = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid));
                syncHelper.setAutocommit(false);
                syncHelper.putInt("8", 0);
                syncHelper.commit();
            }
        }
    }

    /**
     * Kept in the "auth" preferences so it outlives the process; false when never written.
     */
    public boolean isAutoLogin() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getBoolean("auto_auth", false);
    }

    private boolean setAutoLogin(boolean autoLogin) {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.putBoolean("auto_auth", autoLogin);
    }

    private String getSavedAccount() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getString("acc", "");
    }

    private int getSavedAccountType() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getInt("acc_type", 0);
    }

    private int getSavedThirdType() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getInt("third_type", 0);
    }

    private String getSavedPassword() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getString("pwd", "");
    }

    private int getSavedUid() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.getInt("uid", 0);
    }

    private boolean saveUid(int uid) {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.putInt("uid", uid);
    }

    /**
     * Writes account and type in one commit with autocommit off, so the two are stored together;
     * returns false when the proxy is null.
     */
    private boolean saveLastAccount(String account, int type) {
        Log.d(tag, "setLastAcc %s, %d", account, type);
        boolean result = false;
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        if (prefs != null) {
            prefs.setAutocommit(false);
            prefs.putString("acc", account);
            prefs.putInt("acc_type", type);
            result = prefs.commit();
        }
        return result;
    }

    private boolean saveThirdType(int type) {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.putInt("third_type", type);
    }

    private boolean savePassword(String password) {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("auth");
        return prefs.putString("pwd", password);
    }

    private int getVersionUpdatedFlag() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("version_history");
        return prefs.getBoolean("version_updated", false) ? 1 : 0;
    }

    /**
     * Reads the uid field, so it must run after setupAuthInfo; the marker lives in "auth_<uid>",
     * so each uid gets this reset once.
     */
    private void initSyncFlags() {
        ResourceHelper.PreferencesProxy authProxy = ResourceHelper.getPreferencesProxy(String.format("auth_%d", uid));
        final String up_b_version = "up_b_version";

        if (!authProxy.getBoolean(up_b_version, false)) {
            // 首次登录本版本时重置部分同步key
            ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid));
            proxy.setAutocommit(false);
            proxy.putInt("5", 0);
            proxy.putInt("6", 0);
            proxy.putInt("7", 0);
            proxy.commit();
            // The marker is set only after the sync keys are committed.
            authProxy.putBoolean(up_b_version, true);
        }
    }

}
