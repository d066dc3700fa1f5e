/*
 * Client side of account sign-up over a command channel. register, regExistPhoneLogin,
 * regExistPhoneRest and registerByThirdParty each build a protobuf request and send it under
 * command 12, 19, 37 or 211, and onResp routes each reply to its handler. The first three keep
 * their MD5 hash in pendingPasswordMd5 so the matching handler can set it as the user model's
 * alias. On full success a handler builds a ContactInfo2, notifies ISignupEvent listeners with
 * onSuccess, then reports the code. On failure it reports the code with the server message, or
 * -100003 when parsing fails or the header is missing.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DeviceUtil;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.user.signup.ISignupEvent;

public class RegisterProtocol extends BaseManager implements PhoneRegisterService {
    private static final String TAG5 = RegisterProtocol.class.getSimpleName();
    /**
     * Supplies the device id, and in register and registerByThirdParty the installed package path
     * whose trailer is read.
     */
    Context context;
    /**
     * Hash of the password, or uid, from the last request method called. It is a single field, so
     * a reply is paired with whichever request wrote it last.
     */
    private String pendingPasswordMd5;

    @Override
    protected Integer[] responseCmd() {
        // Commands whose replies reach onResp; each one has a case in the switch there.
        return new Integer[]{12, 37, 19, 211};
    }

    public RegisterProtocol(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    @Override
    public void onMemoryLow() {

    }

    @Override
    protected void onResp(int cmd, byte[] header, byte[] body, ResultCallback callback) {
        super.onResp(cmd, header, body, callback);

        // Commands outside these four reach no handler and produce no callback.
        switch (cmd) {
            case 12:
                handleRegResp(body, callback);
                break;
            case 19:
                handleRegExistPhoneLoginResp(body, callback);
                break;
            case 37:
                handleRegExistPhoneRestResp(body, callback);
                break;
            case 211:
                handleThirdPartyRegResp(body, callback);
                break;
        }
    }

    /**
     * Handles the third-party sign-up reply (command 211). Code -115 is passed on to
     * handleThirdPartyReg with the raw body. Code 0 and the quick-join codes build a user model
     * whose alias, sex, rank, province, city and country come from ItemDetail's title, status,
     * count, url, iconUrl and description.
     */
    private void handleThirdPartyRegResp(byte[] body, ResultCallback callback) {
        String errMsg = "";
        // -100003 is the result for a body that fails to parse or carries no info header.
        int resCode = -100003;
        try {
            ItemDetail itemDetail = ItemDetail.parseFrom(body);
            if (itemDetail.info == null) {
                errMsg = "";
                resCode = -100003;
            } else {
                resCode = itemDetail.info.code;
                boolean success = resCode == 0 || isQuickJoinGuildError(resCode) || resCode == -115;
                if (resCode == -115) {
                    // The same body is parsed again there; its code is still -115, so that method
                    // takes its short path and returns the uid, avatar and display name.
                    handleThirdPartyReg(body, callback);
                    return;
                }
                if (success) {
                    ContactInfo2 userModel = new ContactInfo2();
                    userModel = LoginManager2.parseUserModel(itemDetail.detail);
                    userModel.alias = itemDetail.title;
                    userModel.sex = itemDetail.status;
                    userModel.rank = itemDetail.count;
                    userModel.province = itemDetail.url;
                    userModel.city = itemDetail.iconUrl;
                    userModel.country = itemDetail.description;
                    // Invite data is keyed by account: rank is stored as the guild, province as
                    // the inviter's account, city as the inviter's nick and country as the other
                    // invite code.
                    InviteInfoStore.setInviteGuild(userModel.account, userModel.rank);
                    InviteInfoStore.setInviteUserAccount(userModel.account, userModel.province);
                    InviteInfoStore.setInviteUserNick(userModel.account, userModel.city);
                    InviteInfoStore.setOtherInviteCode(userModel.account, userModel.country);
                    // Listeners hear onSuccess before the callback gets the code, which may be a
                    // quick-join code such as -506 rather than 0.
                    EventCenter.notifyClients(ISignupEvent.class, "onSuccess", userModel);
                    if (callback != null) {
                        callback.onResult(resCode, "");
                    }
                    return;
                }
                // Reached for any code other than 0, -115 and the quick-join codes; the server
                // message goes to the callback.
                Log.e(TAG5, "authResp ret < 0 !");
                errMsg = itemDetail.info.message;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            errMsg = "";
            resCode = -100003;
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
        }
    }

    @Override
    public void register(String account, String password, String nick, String phoneNum, int sex, String feature, ResultCallback callback) {
        // An empty or null account fails fast with -110 and nothing is sent. Spaces are stripped
        // only after this check, so "a b" is sent as "ab".
        if (TextUtils.isEmpty(account)) {
            callback.onResult(-110, "");
            return;
        }
        account = account.replace(" ", "");
        String passwordMd5 = DigestUtils.md5(password);
        SendRegisterResponse registerReq = getProtoReq(SendRegisterResponse.class);
        registerReq.account = account;
        registerReq.nickname = nick;
        registerReq.password = passwordMd5;
        registerReq.phone = phoneNum;
        registerReq.sex = sex;
        registerReq.deviceId = DeviceUtil.getDeviceID(context);
        // A null feature becomes "" so the request field is never null.
        if (feature == null) {
            feature = "";
        }
        registerReq.feature = feature;
        registerReq.apkTrailer = ApkFeatureReader.readTrailer(this.context.getPackageResourcePath());
        // With a positive channel app id the request is typed 1, and a non-blank channel feature
        // text replaces the caller's feature; otherwise it is typed 2 and keeps the caller's
        // feature.
        if (ChannelInfo2.getAppId() > 0) {
            registerReq.appIdType = 1;
            // The cast keeps the low 32 bits, so an app id of 4294967297 would be sent as 1.
            registerReq.appId = (int) ChannelInfo2.getAppId();
            if (!StringUtils.isBlank(ChannelInfo2.getFeatureInfoText())) {
                registerReq.feature = ChannelInfo2.getFeatureInfoText();
            }
        } else {
            registerReq.appIdType = 2;
        }
        registerReq.channel = ChannelInfo2.getChannel();
        registerReq.distChannel = ChannelInfo2.getDistChannel();
        // Set just before sending so handleRegResp can copy it onto the user model.
        this.pendingPasswordMd5 = passwordMd5;
        sendRequest(12, registerReq, callback);
    }

    /**
     * Trims the account and hashes the password as register does, but sends only account,
     * nickname, password and device id, under command 19.
     */
    @Override
    public void regExistPhoneLogin(int country, String account, String password, String nick, ResultCallback callback) {
        if (TextUtils.isEmpty(account)) {
            callback.onResult(-110, "");
            return;
        }
        account = account.replace(" ", "");
        String passwordMd5 = DigestUtils.md5(password);
        RegisterExistPhoneRequest doReq = getProtoReq(RegisterExistPhoneRequest.class);
        doReq.password = passwordMd5;
        doReq.account = account;
        doReq.nickname = nick;
        doReq.deviceId = DeviceUtil.getDeviceID(context);
        this.pendingPasswordMd5 = passwordMd5;
        sendRequest(19, doReq, callback);
    }

    @Override
    public void regExistPhoneRest(String imeiId, int country, String account, String uid, String nick, ResultCallback callback) {
        // Spaces are removed before the empty check, so a null or all-space account is rejected
        // with -110.
        account = account == null ? null : account.replace(" ", "");
        if (TextUtils.isEmpty(account)) {
            callback.onResult(-110, "");
            return;
        }
        // The uid argument, not a password, is hashed and sent as the password, and it becomes the
        // pending alias.
        String passwordMd5 = DigestUtils.md5(uid);
        ResetAccountRequest doReq = getProtoReq(ResetAccountRequest.class);
        doReq.imei = imeiId;
        doReq.account = account;
        doReq.nickname = nick;
        doReq.country = country;
        doReq.password = passwordMd5;
        // appId is written only for a positive channel app id; otherwise the request keeps its
        // default.
        if (ChannelInfo2.getAppId() > 0) {
            doReq.appId = (int) ChannelInfo2.getAppId();
        }
        this.pendingPasswordMd5 = passwordMd5;
        sendRequest(37, doReq, callback);
    }

    /**
     * Handles a third-party reply whose code is -115 or a success code. For -115 it returns only
     * uid, avatar and display name through the three-argument callback and notifies no listeners.
     * For 0 or a quick-join code it uses the pending hash as alias and takes rank, province, city
     * and country from ItemDetail.
     */
    void handleThirdPartyReg(byte[] body, ResultCallback callback) {
        String errMsg = "";
        int resCode = -100003;
        try {
            ItemDetail itemDetail = ItemDetail.parseFrom(body);
            if (itemDetail.info == null) {
                errMsg = "";
                resCode = -100003;
            } else {
                resCode = itemDetail.info.code;
                boolean success = resCode == 0 || isQuickJoinGuildError(resCode) || resCode == -115;
                if (success) {
                    ContactInfo2 userModel = new ContactInfo2();
                    // -115: only the existing account's uid, avatar and nickname are handed back
                    if (resCode == -115) {
                        userModel.uid = itemDetail.detail.pageNumber;
                        byte[] iconData = itemDetail.detail.thumbnail;
                        // An empty thumbnail leaves avatar unset; BitmapFactory returns null for
                        // bytes it cannot decode.
                        if (iconData.length != 0) {
                            userModel.avatar = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                        }
                        userModel.displayName = itemDetail.detail.title;
                        if (callback != null) {
                            callback.onResult(resCode, "", userModel);
                        }
                        return;
                    }
                    Log.i(TAG5, "Login success uid=%d account=%s phone=%s nickname=%s", Integer.valueOf(itemDetail.detail.pageNumber), itemDetail.detail.summary, itemDetail.detail.description, itemDetail.detail.title);
                    userModel = LoginManager2.parseUserModel(itemDetail.detail);
                    // Unlike handleThirdPartyRegResp, the alias here is the stored request hash
                    // rather than the item title.
                    userModel.alias = this.pendingPasswordMd5;
                    userModel.rank = itemDetail.count;
                    userModel.province = itemDetail.url;
                    userModel.city = itemDetail.iconUrl;
                    userModel.country = itemDetail.description;
                    InviteInfoStore.setInviteGuild(userModel.account, userModel.rank);
                    InviteInfoStore.setInviteUserAccount(userModel.account, userModel.province);
                    InviteInfoStore.setInviteUserNick(userModel.account, userModel.city);
                    InviteInfoStore.setOtherInviteCode(userModel.account, userModel.country);
                    EventCenter.notifyClients(ISignupEvent.class, "onSuccess", userModel);
                    // Both branches return, so the error callback at the end is reached only on
                    // failure.
                    if (callback != null) {
                        callback.onResult(resCode, "");
                        return;
                    }
                    return;
                }
                Log.e(TAG5, "authResp ret < 0 !");
                errMsg = itemDetail.info.message;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            errMsg = "";
            resCode = -100003;
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
        }
    }

    /**
     * Handles the reply to register (command 12) with the same three outcomes as
     * handleThirdPartyReg. The user comes from record, and rank, province, city and country come
     * from the response's own fields.
     */
    private void handleRegResp(byte[] body, ResultCallback callback) {
        String errMsg = "";
        int resCode = -100003;
        try {
            RegisterResponse regResp = RegisterResponse.parseFrom(body);
            // A missing header keeps -100003 with an empty message.
            if (regResp.header == null) {
                errMsg = "";
                resCode = -100003;
            } else {
                resCode = regResp.header.code;
                // -115 counts as success but takes the short path below, which returns only uid,
                // avatar and display name.
                boolean isSuccess = resCode == 0 || isQuickJoinGuildError(resCode) || resCode == -115;
                if (isSuccess) {
                    ContactInfo2 userModel = new ContactInfo2();
                    // -115: only the existing account's uid, avatar and nickname are handed back
                    if (resCode == -115) {
                        userModel.uid = regResp.record.pageNumber;
                        byte[] iconData = regResp.record.thumbnail;
                        if (iconData.length != 0) {
                            userModel.avatar = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                        }
                        userModel.displayName = regResp.record.title;
                        if (callback != null) {
                            callback.onResult(resCode, "", userModel);
                        }
                        return;
                    }
                    Log.i(TAG5, "Login success uid=%d account=%s phone=%s nickname=%s", Integer.valueOf(regResp.record.pageNumber), regResp.record.summary, regResp.record.description, regResp.record.title);
                    userModel = LoginManager2.parseUserModel(regResp.record);
                    userModel.alias = this.pendingPasswordMd5;
                    userModel.rank = regResp.rank;
                    userModel.province = regResp.province;
                    userModel.city = regResp.city;
                    userModel.country = regResp.country;
                    InviteInfoStore.setInviteGuild(userModel.account, userModel.rank);
                    InviteInfoStore.setInviteUserAccount(userModel.account, userModel.province);
                    InviteInfoStore.setInviteUserNick(userModel.account, userModel.city);
                    InviteInfoStore.setOtherInviteCode(userModel.account, userModel.country);
                    // Listeners are notified before the callback receives the code.
                    EventCenter.notifyClients(ISignupEvent.class, "onSuccess", userModel);
                    if (callback != null) {
                        callback.onResult(resCode, "");
                        return;
                    }
                    return;
                }
                Log.e(TAG5, "authResp ret < 0 !");
                errMsg = regResp.header.message;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            errMsg = "";
            resCode = -100003;
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
        }
    }

    /**
     * Every response handler here treats -501, -506 and -532 as success, so the user model is
     * still built and broadcast for them.
     */
    private boolean isQuickJoinGuildError(int code) {
        return code == -501 || code == -506 || code == -532;
    }

    /**
     * Handles the reply to regExistPhoneRest (command 37). Only 0 and the quick-join codes
     * succeed; -115 has no special path here, and no invite data is stored.
     */
    private void handleRegExistPhoneRestResp(byte[] body, ResultCallback callback) {
        String errMsg = "";
        int resCode = -100003;
        try {
            ResetAccountResponse regResp = ResetAccountResponse.parseFrom(body);
            if (regResp.header == null) {
                errMsg = "";
                resCode = -100003;
            } else {
                resCode = regResp.header.code;
                if (resCode == 0 || isQuickJoinGuildError(resCode)) {
                    Log.i(TAG5, "Login success uid=%d account=%s phone=%s nickname=%s", Integer.valueOf(regResp.record.pageNumber), regResp.record.summary,
                            regResp.record.description, regResp.record.title);

                    ContactInfo2 userModel = LoginManager2.parseUserModel(regResp.record);
                    userModel.alias = this.pendingPasswordMd5;
                    EventCenter.notifyClients(ISignupEvent.class, "onSuccess", userModel);
                    if (callback != null) {
                        callback.onResult(resCode, "");
                    }
                    return;
                } else {
                    errMsg = regResp.header.message;
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // A parse failure reports -100003 with an empty message.
            resCode = -100003;
            Log.e(className, e);
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
        }
    }

    /**
     * Handles the reply to regExistPhoneLogin (command 19) like the reset handler. A missing
     * header or a parse failure both leave -100003 and an empty message, since nothing is
     * reassigned on those paths.
     */
    private void handleRegExistPhoneLoginResp(byte[] body, ResultCallback callback) {
        String errMsg = "";
        int resCode = -100003;
        try {
            RegisterExistPhoneResponse regResp = RegisterExistPhoneResponse.parseFrom(body);
            if (regResp.header != null) {
                resCode = regResp.header.code;
                if (resCode == 0 || isQuickJoinGuildError(resCode)) {
                    Log.i(TAG5, "Login success uid=%d account=%s phone=%s nickname=%s", Integer.valueOf(regResp.record.pageNumber), regResp.record.summary,
                            regResp.record.description, regResp.record.title);

                    ContactInfo2 userModel = LoginManager2.parseUserModel(regResp.record);
                    userModel.alias = this.pendingPasswordMd5;
                    EventCenter.notifyClients(ISignupEvent.class, "onSuccess", userModel);
                    if (callback != null) {
                        callback.onResult(resCode, "");
                    }
                    return;
                } else {
                    errMsg = regResp.header.message;
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
        }
    }

    /**
     * Rejects an empty openId or token with -100004 before anything is sent. A null features
     * becomes "", and features follows the same channel override as register's feature.
     */
    @Override
    public void registerByThirdParty(int pvid, String openId, String token, String expiration, int platform, String features, ResultCallback callback) {
        if (features == null) {
            features = "";
        }
        if (StringUtils.isEmpty(openId) || StringUtils.isEmpty(token)) {
            callback.onResult(-100004, "");
            return;
        }
        ThirdPartyRegRequest doReq = getProtoReq(ThirdPartyRegRequest.class);
        doReq.pvid = pvid;
        doReq.openId = openId;
        doReq.token = token;
        doReq.expiration = expiration;
        doReq.platform = platform;
        doReq.deviceId = DeviceUtil.getDeviceID(this.context);
        doReq.apkTrailer = ApkFeatureReader.readTrailer(this.context.getPackageResourcePath());
        if (ChannelInfo2.getAppId() > 0) {
            doReq.appIdType = 1;
            doReq.appId = (int) ChannelInfo2.getAppId();
            if (!StringUtils.isBlank(ChannelInfo2.getFeatureInfoText())) {
                features = ChannelInfo2.getFeatureInfoText();
            }
        } else {
            doReq.appIdType = 2;
        }
        doReq.features = features;
        doReq.channel = ChannelInfo2.getChannel();
        doReq.distChannel = ChannelInfo2.getDistChannel();
        // The third-party token becomes the network session key before the request is sent.
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(token);
        sendRequest(211, doReq, callback);
    }
}
