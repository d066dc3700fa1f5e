/*
 * Sends profile changes to the server and applies them locally once accepted: account (17),
 * nickname (62), signature (63), contact remark (33), sex (80) and phone binding (402). Each
 * request method first stores the requested value in a field and then sends. onResp reads that
 * field back on success and passes AccountService a ContactInfo2 with just that one field set,
 * then notifies the matching handler. The fields hold only the latest request of each kind, so
 * overlapping requests of one kind report the later value.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager.IUserInfoModifyAccountHandler;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager.IUserInfoModifyNickNameHandler;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager.IUserInfoModifySexHandler;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager.IUserInfoModifySignTureHandler;

public class UserInfoModifier extends BaseManager implements IUserInfoModifyManager {
    /**
     * Holds the requested values between a request and its reply; each field is overwritten by the
     * next request of the same kind.
     */
    private String modifiedAccount;
    private String modifiedNickName;
    private String modifiedSignature;
    private int modifiedSex;
    // MD5 of a new password sent with a pending bind-phone request, null if none was set
    private String pendingPassword;
    /**
     * The space-free phone from the last bindPhone call, saved into account info and preferences
     * on success.
     */
    private String boundPhone;

    @Override
    protected Integer[] responseCmd() {
        // Six commands are handled; each maps to one case in onResp.
        return new Integer[]{17, 62, 63, 33, 80, 402};
    }

    @Override
    protected void onResp(int cmd, byte[] header, byte[] data, ResultCallback callback) {
        super.onResp(cmd, header, data, callback);
        switch (cmd) {
            case 17:
                ModifyAccountResponse modifyAccountResponse = parseRespData(ModifyAccountResponse.class, data);
                if (modifyAccountResponse != null) {
                    if (modifyAccountResponse.header.code == 0) {
                        ContactInfo2 lf = new ContactInfo2();
                        lf.nickName = this.modifiedAccount;
                        // The new account goes into the ContactInfo2 nickName field, the only
                        // field set here.
                        ManagerProxy.getManager(AccountService.class).updateUserInfo(lf);
                        EventCenter.notifyClients(IUserInfoModifyAccountHandler.class, "onModifyAccount", this.modifiedAccount);
                    }
                    // The callback receives the code and message whether or not the change
                    // succeeded.
                    if (callback != null) {
                        callback.onResult(modifyAccountResponse.header.code, modifyAccountResponse.header.message);
                        return;
                    }
                    return;
                }
                return;
            case 62:
                ModifyNickNameResponse modifyNickNameResponse = parseRespData(ModifyNickNameResponse.class, data);
                if (modifyNickNameResponse != null) {
                    int status = modifyNickNameResponse.header.code;
                    if (status == 0) {
                        ContactInfo2 info = new ContactInfo2();
                        info.displayName = this.modifiedNickName;
                        ManagerProxy.getManager(AccountService.class).updateUserInfo(info);
                        EventCenter.notifyClients(IUserInfoModifyNickNameHandler.class, "onModifyNickName", this.modifiedNickName);
                    }
                    String msg = modifyNickNameResponse.header.message;
                    if (callback != null) {
                        callback.onResult(status, msg);
                        return;
                    }
                    return;
                }
                return;
            case 33:
                // Parsed with parsePbData, unlike most cases. A remark changes no local state, so
                // only the callback is told.
                SetContactRemarkResponse setContactRemarkResponse = parsePbData(SetContactRemarkResponse.class, data);
                if (setContactRemarkResponse != null && callback != null) {
                    callback.onResult(setContactRemarkResponse.header.code, setContactRemarkResponse.header.message);
                    return;
                }
                return;
            case 63:
                ModifySignatureResponse modifySignature = parseRespData(ModifySignatureResponse.class, data);
                if (modifySignature != null) {
                    int msgCode = modifySignature.header.code;
                    if (msgCode == 0) {
                        ContactInfo2 info = new ContactInfo2();
                        info.namePinyin = this.modifiedSignature;
                        ManagerProxy.getManager(AccountService.class).updateUserInfo(info);
                        EventCenter.notifyClients(IUserInfoModifySignTureHandler.class, "onModifySignture", this.modifiedSignature);
                    }
                    if (callback != null) {
                        callback.onResult(msgCode, modifySignature.header.message);
                        return;
                    }
                    return;
                }
                return;
            case 80:
                // The sex reply is read as a HeaderRequest, and only its header code and message
                // are used.
                HeaderRequest statusResponse = parsePbData(HeaderRequest.class, data);
                if (statusResponse != null) {
                    int code = statusResponse.header.code;
                    if (code == 0) {
                        ContactInfo2 info = new ContactInfo2();
                        info.status = this.modifiedSex;
                        ManagerProxy.getManager(AccountService.class).updateUserInfo(info);
                        EventCenter.notifyClients(IUserInfoModifySexHandler.class, "onModifySex", this.modifiedSex);
                    }
                    if (callback != null) {
                        callback.onResult(code, statusResponse.header.message);
                        return;
                    }
                    return;
                }
                return;
            case 402:
                onBindPhone(data, callback);
                return;
            default:
                return;
        }
    }

    private void onBindPhone(byte[] data, ResultCallback callback) {
        // All work, including saving on success and clearing pendingPassword, happens only when a
        // callback exists and parsing succeeds.
        HeaderRequest response = parseRespData(HeaderRequest.class, data, callback);
        if (response != null && callback != null) {
            if (response.header.code == 0) {
                ContactInfo2 info;
                AccountService accountService = ManagerProxy.getManager(AccountService.class);
                // With no pending password, the alias comes from the hash already stored under
                // "pwd" in the "auth" preferences. Otherwise the new hash replaces that preference
                // first, so both places agree.
                if (TextUtils.isEmpty(this.pendingPassword)) {
                    info = accountService.getMyInfo();
                    info.alias = ResourceHelper.getPreferencesProxy("auth").getString("pwd");
                    info.remark = this.boundPhone;
                    new AccountStore().saveAccountInfo(ResourceHelper.getContextHolder().get(), info);
                } else {
                    ResourceHelper.getPreferencesProxy("auth").putString("pwd", this.pendingPassword);
                    info = accountService.getMyInfo();
                    info.alias = this.pendingPassword;
                    info.remark = this.boundPhone;
                    new AccountStore().saveAccountInfo(ResourceHelper.getContextHolder().get(), info);
                }
                PreferencesProxy lastuserlogin = ResourceHelper.getPreferencesProxy("lastuserlogin");
                // Autocommit is turned off so "passwordset" and "phone" are written together by
                // the single commit.
                lastuserlogin.setAutocommit(false);
                lastuserlogin.putBoolean("passwordset", true);
                lastuserlogin.putString("phone", this.boundPhone);
                lastuserlogin.commit();
            }
            // Cleared on failure too, so a retry must go through bindPhone again.
            this.pendingPassword = null;
            callback.onResult(response.header.code, response.header.message);
        }
    }

    public void userInfoAccountModify(String newAccount, ResultCallback callback) {
        this.modifiedAccount = newAccount;
        ModifyAccountRequest r = getProtoReq(ModifyAccountRequest.class);
        r.account = newAccount;
        sendRequest(17, r, callback);
    }

    @Override
    public void userInfoNickNameModify(String newNickName, ResultCallback callback) {
        // The trimmed name is both sent and later reported; a null argument throws here before
        // anything is sent.
        this.modifiedNickName = newNickName.trim();
        ModifyNickNameRequest r = getProtoReq(ModifyNickNameRequest.class);
        r.nickname = this.modifiedNickName;
        sendRequest(62, r, callback);
    }

    @Override
    public void userInfoSignTureModify(String newSignTrue, ResultCallback callback) {
        this.modifiedSignature = newSignTrue;
        ModifySignatureRequest ms = getProtoReq(ModifySignatureRequest.class);
        ms.signature = newSignTrue;
        sendRequest(63, ms, callback);
    }

    public void userInfoRemarkModify(String remarkName, String toId, ResultCallback callback) {
        SetContactRemarkRequest r = getProtoReq(SetContactRemarkRequest.class);
        r.uid = toId;
        r.remark = remarkName;
        sendRequest(33, r, callback);
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    public void userInfoSignTureSex(int sex, ResultCallback callback) {
        this.modifiedSex = sex;
        CountRequest r = getProtoReq(CountRequest.class);
        // The sex value travels in the count field of a CountRequest.
        r.count = this.modifiedSex;
        sendRequest(80, r, callback);
    }

    @Override
    public void bindPhone(String phone, String psd, String captcha, ResultCallback callback) {
        LoginRequest r = getProtoReq(LoginRequest.class);
        // Spaces are removed before sending and storing, e.g. "138 0000 0000" becomes
        // "13800000000".
        r.account = phone.replaceAll(" ", "");
        r.password = psd;
        // An account that already has a password sends it in a different field and keeps the stored one
        if (ManagerProxy.getManager(AccountService.class).getLastLoginInfo().selected) {
            this.pendingPassword = null;
            r.captcha = DigestUtils.md5(captcha);
        } else {
            // The same hash is kept as pendingPassword so onBindPhone can store it once the server
            // accepts.
            this.pendingPassword = DigestUtils.md5(captcha);
            r.deviceId = DigestUtils.md5(captcha);
        }
        this.boundPhone = r.account;
        sendRequest(402, r, callback);
    }
}
